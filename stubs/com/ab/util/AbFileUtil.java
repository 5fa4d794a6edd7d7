// Stand-in for the AndBase library's file helper (com.ab.util.AbFileUtil): cache dir, assets, bitmaps on storage.
package com.ab.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AbFileUtil {
    public static String getCacheDownloadDir(Context c) {
        File d = c.getExternalCacheDir() != null ? c.getExternalCacheDir() : c.getCacheDir();
        File dir = new File(d, "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean isCanUseSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String readAssetsByName(Context c, String name, String encoding) {
        try {
            return new String(readAll(c.getAssets().open(name)), encoding);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] getByteArrayFromSD(String path) {
        try {
            return readAll(new FileInputStream(path));
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    public static void writeBitmapToSD(String path, Bitmap bitmap, boolean png) {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
        }
    }

    public static Bitmap getBitmapFromSD(File file, int type, int w, int h) {
        if (file == null || !file.exists()) return null;
        // The type argument is ignored and the file is always shrunk by a power of two, while
        // AndBase uses type to choose a cut, scaled or full-size bitmap.
        return decode(file.getPath(), w, h);
    }

    static Bitmap decode(String path, int w, int h) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int s = 1;
        while (w > 0 && h > 0 && (o.outWidth / (s * 2) >= w || o.outHeight / (s * 2) >= h)) s *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = s;
        return BitmapFactory.decodeFile(path, o);
    }
}
