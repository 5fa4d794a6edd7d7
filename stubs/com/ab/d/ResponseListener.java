// Stand-in for the AndBase library's HTTP listener base (unnamed in the app): start b(), failure, finish c(), progress; called on the main thread.
package com.ab.d;

public abstract class ResponseListener {
    public abstract void b();

    public abstract void c();

    public abstract void a(int statusCode, String content, Throwable error);

    public void a(long written, long total) {
    }
}
