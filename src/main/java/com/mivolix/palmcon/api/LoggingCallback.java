/*
 * Passes reply or failure text to cb tagged with the stored code, with debug-only logging; matches
 * LoggedCallback line for line.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

class LoggingCallback extends n {
    LoggingCallback(RequestSender owner, boolean debug, int code, i cb) { this.owner = owner; this.debug = debug; this.code = code; this.cb = cb; }
    final RequestSender owner; private final boolean debug; private final int code; private final i cb;
    /**
     * The HTTP status s is discarded; code is what cb receives.
     */
    @Override public void a(int s, String body) { if (debug) Log.i("dbg", "----result(Success) for " + code + "----" + body); cb.onSuccess(code, body);} 
    @Override public void b() {}
    @Override public void c() {}
    @Override public void a(int s, String b, Throwable e) { if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + b); cb.onFailure(code, b);} 
}
