/*
 * Hands body text to cb.onSuccess and failure text to cb.onFailure, both under the constructor's
 * code, with optional debug logging.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

class AnswerListCallback extends n {
    AnswerListCallback(RequestSender owner, boolean debug, i cb, int code) {
        this.owner = owner; this.debug = debug; this.cb = cb; this.code = code;
    }
    final RequestSender owner; private final boolean debug; private final i cb; private final int code;
    @Override public void a(int s, String body) { if (debug) Log.i("dbg", "----result(Success) for http://api.example/Interfaces/Answer/----" + body); cb.onSuccess(code, body);} 
    @Override public void b() {}
    @Override public void c() {}
    /**
     * The error object e is not logged or forwarded; only the text b reaches cb.
     */
    @Override public void a(int s, String b, Throwable e) { if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + b); cb.onFailure(code, b);} 
}
