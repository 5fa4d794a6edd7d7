// Stand-in for the AndBase library's image loader (com.ab.e.a_2): URL or file into an ImageView, decoded off the main thread, set on it.
package com.ab.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ab.a.a.b_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static a_2 shared;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Map<ImageView, String> TARGETS = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private int maxW, maxH, loadingRes, errorRes, emptyRes;

    public a_2(Context c) {
    }

    public static synchronized a_2 a(Context c) {
        if (shared == null) shared = new a_2(c);
        return shared;
    }

    public void e(int px) { maxW = px; }

    public void f(int px) { maxH = px; }

    public void a(int res) { loadingRes = res; }

    public void b(int res) { errorRes = res; }

    public void c(int res) { emptyRes = res; }

    public void b(boolean flag) {
    }

    public void a(ImageView view, View loadingView, String url) {
        a(view, url);
    }

    public void a(final ImageView view, final String url) {
        TARGETS.put(view, url);
        if (url == null || url.trim().length() == 0) {
            if (emptyRes != 0) view.setImageResource(emptyRes);
            return;
        }
        Bitmap cached = b_2.a().a(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingRes != 0) view.setImageResource(loadingRes);
        POOL.execute(new Runnable() {
            public void run() {
                final Bitmap bm = load(url);
                if (bm != null) b_2.a().a(url, bm);
                main.post(new Runnable() {
                    public void run() {
                        if (!url.equals(TARGETS.get(view))) return;
                        if (bm != null) view.setImageBitmap(bm);
                        else if (errorRes != 0) view.setImageResource(errorRes);
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        try {
            byte[] data;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                InputStream in = conn.getInputStream();
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
                in.close();
                conn.disconnect();
                data = out.toByteArray();
            } else {
                data = com.ab.util.AbFileUtil.getByteArrayFromSD(url.startsWith("file://") ? url.substring(7) : url);
                if (data == null) return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            int s = 1;
            while (maxW > 0 && maxH > 0 && (o.outWidth / (s * 2) >= maxW || o.outHeight / (s * 2) >= maxH)) s *= 2;
            o.inJustDecodeBounds = false;
            o.inSampleSize = s;
            return BitmapFactory.decodeByteArray(data, 0, data.length, o);
        } catch (Exception e) {
            return null;
        }
    }
}
