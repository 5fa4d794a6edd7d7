// Stand-in for the AndBase library's crop helper (com.ab.view.cropimage.a_2): starts the crop box, rotates, cuts the bitmap and saves it.
package com.ab.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;

import com.ab.util.AbFileUtil;

import java.io.File;

public class a_2 {
    private final Context context;
    private final CropImageView view;

    public a_2(Context c, CropImageView view, Handler handler) {
        context = c;
        this.view = view;
    }

    public void a(Bitmap b) {
        view.a(b, true);
        float side = Math.min(b.getWidth(), b.getHeight()) * 0.8f;
        float l = (b.getWidth() - side) / 2, t = (b.getHeight() - side) / 2;
        view.crop = new RectF(l, t, l + side, t + side);
        view.invalidate();
    }

    public void a(float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap b = view.bitmap;
        a(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
    }

    public Bitmap a() {
        RectF r = view.crop;
        return Bitmap.createBitmap(view.bitmap, (int) r.left, (int) r.top, Math.max(1, (int) r.width()), Math.max(1, (int) r.height()));
    }

    public String c(Bitmap b) {
        String path = AbFileUtil.getCacheDownloadDir(context) + File.separator + "crop_" + System.currentTimeMillis() + ".jpg";
        AbFileUtil.writeBitmapToSD(path, b, false);
        return path;
    }
}
