/*
 * Forwards reply body or failure text to cb under the stored code, logging both outcomes with no
 * debug check.
 */
package com.mivolix.palmcon.api;

import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;

import java.net.URLEncoder;

class VideoForwardCallback extends n {
    VideoForwardCallback(RequestSender owner, int code, String param, i cb) { this.owner = owner; this.code = code; this.param = param; this.cb = cb; }
    final RequestSender owner; private final int code; private final String param; private final i cb;
    /**
     * The success log records the URL-encoded param rather than the body; the body itself still
     * goes to cb.onSuccess.
     */
    @Override public void a(int s, String body) {Log.i("dbg", "----result(Success) for " + code + "----http://api.example/Interfaces/Video/videoForward/param/" + URLEncoder.encode(param)); cb.onSuccess(code, body);} 
    @Override public void b() {}
    @Override public void c() {}
    @Override public void a(int s, String b, Throwable e) {Log.i("dbg", "----result(Failure) for " + code + "----" + b); cb.onFailure(code, b);} 
}
