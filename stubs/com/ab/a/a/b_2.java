// Stand-in for the AndBase library's bitmap memory cache (com.ab.a.a.b_2), shared with the image loader.
package com.ab.a.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static b_2 a() { return INSTANCE; }

    public Bitmap a(String key) { return key == null ? null : cache.get(key); }

    public void a(String key, Bitmap bitmap) { cache.put(key, bitmap); }
}
