/*
 * Gives cb the raw reply text and then the list the parser builds from it, both tagged with the
 * stored code, without touching any cache; failures pass only the text to onFailure.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

import java.util.ArrayList;

class ParsedResponseCallback extends n {
    ParsedResponseCallback(RequestSender owner, boolean debug, int code, i cb, ResponseParsers.ResponseParser parser) {
        this.owner = owner; this.debug = debug; this.code = code; this.cb = cb; this.parser = parser;
    }
    final RequestSender owner;
    private final boolean debug; private final int code; private final i cb; private final ResponseParsers.ResponseParser parser;

    @Override public void a(int statusCode, String responseString) {
        if (debug) Log.i("dbg", "----result(Success) for " + code + "----" + responseString);
        // Called before parse, so cb receives the text even when the parser yields null or throws.
        cb.onSuccess(code, responseString);
        ArrayList<?> items = parser.parse(code, responseString);
        // A second onSuccess call with the same code; cb tells the two apart by argument type.
        cb.onSuccess(code, items);
    }
    @Override public void b() {}
    @Override public void c() {}
    @Override public void a(int statusCode, String content, Throwable error) {
        if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + content);
        cb.onFailure(code, content);
    }
}
