/*
 * Relays a response to cb, replacing the HTTP status with the request code it was built with, and
 * logs each outcome only when debug is true.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

class AnswerCallback extends n {
    AnswerCallback(RequestSender owner, boolean debug, i cb, int code) {
        this.owner = owner; this.debug = debug; this.cb = cb; this.code = code;
    }
    final RequestSender owner; private final boolean debug; private final i cb; private final int code;

    /**
     * statusCode is not passed on, so a caller tells replies apart only by the stored code.
     */
    @Override public void a(int statusCode, String responseString) {
        if (debug) Log.i("dbg", "----result(Success) for http://api.example/Interfaces/Answer/----" + responseString);
        cb.onSuccess(code, responseString);
    }
    @Override public void b() {}
    @Override public void c() {}

    /**
     * The Throwable is dropped; cb.onFailure receives just code and content.
     */
    @Override public void a(int statusCode, String content, Throwable error) {
        if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + content);
        cb.onFailure(code, content);
    }
}
