/*
 * Two separate caches: a static in-memory Bitmap map shared by every instance, and a per-instance
 * folder of text entries that expire. Each text entry is a file named from Md5Utils.md5Hash of the
 * key. The file holds an expiry time on its first line and the value after it.
 */
package com.mivolix.palmcon.utils;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class BitmapCache {

    private static final HashMap<String, Bitmap> BITMAPS = new HashMap<String, Bitmap>();

    private File dir;

    public void saveBitmap(String key, Bitmap bitmap) {
        synchronized (BITMAPS) {
            // Stores an immutable ARGB_8888 copy, so later changes to the caller's bitmap do not
            // reach the cache.
            BITMAPS.put(key, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    public Bitmap getBitmap(String key) {
        synchronized (BITMAPS) {
            return BITMAPS.get(key);
        }
    }

    public static BitmapCache create(File dir) {
        dir.mkdirs();
        BitmapCache cache = new BitmapCache();
        cache.dir = dir;
        return cache;
    }

    private File fileOf(String key) {
        return new File(dir, Md5Utils.md5Hash(key));
    }

    public void put(String key, String value, int seconds) {
        try {
            FileOutputStream out = new FileOutputStream(fileOf(key));
            // 1000L keeps the product long, since 3,000,000 seconds would overflow int; 60 seconds
            // stored at time T gives an expiry of T + 60000.
            out.write(((System.currentTimeMillis() + seconds * 1000L) + "\n" + value).getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            long expiry = Long.parseLong(in.readLine());
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
            in.close();
            // Expired files are deleted on read; missing, expired or unreadable entries all return
            // null.
            if (System.currentTimeMillis() < expiry) {
                return sb.toString();
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
