// Stand-in for the AndBase library's HTTP client (com.ab.d.l): GET a(..) and POST b(..) (form, or multipart with files) over HttpURLConnection on worker threads; callbacks b(), result, c() on the main thread.
package com.ab.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l {
    private static l instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private int timeout = 10000;

    public static synchronized l a(Context c) {
        if (instance == null) instance = new l();
        return instance;
    }

    public void a(int ms) {
        timeout = ms;
    }

    public void a(String url, m params, n listener) {
        String q = params == null ? "" : encode(params.fields);
        send(q.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + q, false, null, listener);
    }

    public void b(String url, m params, ResponseListener listener) {
        send(url, true, params, listener);
    }

    public void b(String url, n listener) {
        send(url, true, null, listener);
    }

    private static String encode(Map<String, String> f) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : f.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    private void send(final String url, final boolean post, final m params, final ResponseListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.b();
                pool.execute(new Runnable() {
                    public void run() { request(url, post, params, listener); }
                });
            }
        });
    }

    private void request(String url, boolean post, m params, final ResponseListener listener) {
        int code = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (params != null && !params.files.isEmpty()) writeMultipart(conn, params, listener);
                else {
                    byte[] body = (params == null ? "" : encode(params.fields)).getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            code = conn.getResponseCode();
            final int status = code;
            if (code / 100 != 2) {
                InputStream es = conn.getErrorStream();
                deliver(listener, status, es == null ? "" : new String(readAll(es, null, 0, listener), "UTF-8"), null);
            } else if (listener instanceof b_2) {
                final File f = ((b_2) listener).file;
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                readAll(conn.getInputStream(), new FileOutputStream(f), conn.getContentLength(), listener);
                done(listener, new Runnable() { public void run() { ((b_2) listener).a(status, f); } });
            } else {
                final String text = new String(readAll(conn.getInputStream(), null, 0, listener), "UTF-8");
                done(listener, new Runnable() { public void run() { ((n) listener).a(status, text); } });
            }
            conn.disconnect();
        } catch (Exception e) {
            deliver(listener, code, e.toString(), e);
        }
    }

    private void deliver(final ResponseListener listener, final int code, final String content, final Throwable error) {
        done(listener, new Runnable() { public void run() { listener.a(code, content, error); } });
    }

    private void done(final ResponseListener listener, final Runnable result) {
        main.post(new Runnable() {
            public void run() {
                try {
                    result.run();
                } finally {
                    listener.c();
                }
            }
        });
    }

    private void progress(final ResponseListener listener, final long done, final long total) {
        main.post(new Runnable() { public void run() { listener.a(done, total); } });
    }

    private byte[] readAll(InputStream in, OutputStream to, long total, ResponseListener listener) throws java.io.IOException {
        OutputStream out = to != null ? to : new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        long count = 0;
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
            count += r;
            if (to != null) progress(listener, count, total);
        }
        in.close();
        out.close();
        return to != null ? null : ((ByteArrayOutputStream) out).toByteArray();
    }

    private void writeMultipart(HttpURLConnection conn, m params, ResponseListener listener) throws java.io.IOException {
        String boundary = "----ab" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        long total = 0, sent = 0;
        for (File f : params.files.values()) total += f.length();
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        byte[] buf = new byte[8192];
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + e.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(e.getValue());
            for (int r; (r = in.read(buf)) > 0; ) {
                out.write(buf, 0, r);
                sent += r;
            }
            in.close();
            progress(listener, sent, total);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
