// Stand-in for the AndBase library's text response listener (com.ab.d.n): a(status, body) on success.
package com.ab.d;

public abstract class n extends ResponseListener {
    public abstract void a(int statusCode, String content);
}
