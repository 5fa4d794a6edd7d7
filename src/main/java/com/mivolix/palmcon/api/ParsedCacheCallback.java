/*
 * Sends a reply to cb first as raw text and then as the parser's list, both under the stored code,
 * then writes the raw text to the owner's disk cache under key. Failures reach cb.onFailure with
 * neither parsing nor caching.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

import java.util.ArrayList;

class ParsedCacheCallback extends n {
    ParsedCacheCallback(RequestSender owner, boolean debug, int code, i cb, ResponseParsers.ResponseParser parser, String key) {
        this.owner = owner; this.debug = debug; this.code = code; this.cb = cb; this.parser = parser; this.key = key;
    }
    final RequestSender owner;
    private final boolean debug; private final int code; private final i cb; private final ResponseParsers.ResponseParser parser; private final String key;

    @Override public void a(int statusCode, String responseString) {
        if (debug) Log.i("dbg", "----result(Success) for " + code + "----" + responseString);
        // The raw string goes out before parse runs, so cb still gets it if parsing throws.
        cb.onSuccess(code, responseString);
        ArrayList<?> items = parser.parse(code, responseString);
        cb.onSuccess(code, items);
        // Caching depends only on owner.diskCache being non-null; there is no cacheEnabled flag as
        // in ConditionalCacheCallback.
        if (owner.diskCache != null) { owner.diskCache.put(key, responseString, 86400); }
    }
    @Override public void b() {}
    @Override public void c() {}
    @Override public void a(int statusCode, String content, Throwable error) {
        if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + content);
        cb.onFailure(code, content);
    }
}
