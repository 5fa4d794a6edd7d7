/*
 * Delivers a reply to cb twice, first as raw text and then as the list the parser builds from it,
 * both tagged with the stored code, and may keep the raw text in the owner's disk cache under key.
 * Failure text goes to onFailure with no parsing or caching.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

import java.util.ArrayList;

class ConditionalCacheCallback extends n {
    ConditionalCacheCallback(RequestSender owner, boolean debug, int code, i cb, ResponseParsers.ResponseParser parser, boolean cacheEnabled, String key) {
        this.owner = owner; this.debug = debug; this.code = code; this.cb = cb; this.parser = parser; this.cacheEnabled = cacheEnabled; this.key = key;
    }
    final RequestSender owner;
    private final boolean debug; private final int code; private final i cb; private final ResponseParsers.ResponseParser parser; private final boolean cacheEnabled; private final String key;

    @Override public void a(int statusCode, String responseString) {
        if (debug) Log.i("dbg", "----result(Success) for " + code + "----" + responseString);
        // Raw text is sent before parsing, so cb has it even if parse throws or returns null.
        cb.onSuccess(code, responseString);
        ArrayList<?> items = parser.parse(code, responseString);
        cb.onSuccess(code, items);
        // Storing needs both cacheEnabled and a non-null owner.diskCache; the raw string, not the
        // parsed list, is put, with 86400 as the third argument.
        if (cacheEnabled && owner.diskCache != null) { owner.diskCache.put(key, responseString, 86400); }
    }
    @Override public void b() {}
    @Override public void c() {}
    @Override public void a(int statusCode, String content, Throwable error) {
        if (debug) Log.i("dbg", "----result(Failure) for " + code + "----" + content);
        cb.onFailure(code, content);
    }
}
