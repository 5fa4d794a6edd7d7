// Stand-in for the AndBase library's crop view (com.ab.view.cropimage.CropImageView): shows a bitmap with a crop box the user moves or resizes.
package com.ab.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    Bitmap bitmap;
    RectF crop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), shade = new Paint();
    private float lastX, lastY;
    private boolean resize;

    public CropImageView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        shade.setColor(0x88000000);
    }

    public void c() {
        bitmap = null;
        crop = null;
        setImageBitmap(null);
    }

    public void a(Bitmap b, boolean reset) {
        bitmap = b;
        setImageBitmap(b);
        if (reset) crop = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (crop == null) return;
        RectF r = new RectF(crop);
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, r.top, shade);
        canvas.drawRect(0, r.bottom, w, h, shade);
        canvas.drawRect(0, r.top, r.left, r.bottom, shade);
        canvas.drawRect(r.right, r.top, w, r.bottom, shade);
        canvas.drawRect(r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (crop == null || bitmap == null) return false;
        Matrix inv = new Matrix();
        getImageMatrix().invert(inv);
        float[] pt = {e.getX() - getPaddingLeft(), e.getY() - getPaddingTop()};
        inv.mapPoints(pt);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float corner = Math.min(crop.width(), crop.height()) / 4;
                resize = Math.abs(pt[0] - crop.right) < corner && Math.abs(pt[1] - crop.bottom) < corner;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = pt[0] - lastX, dy = pt[1] - lastY;
                if (resize) {
                    crop.right = Math.max(crop.left + 20, Math.min(bitmap.getWidth(), crop.right + dx));
                    crop.bottom = Math.max(crop.top + 20, Math.min(bitmap.getHeight(), crop.bottom + dy));
                } else {
                    crop.offset(Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx)), Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy)));
                }
                invalidate();
                break;
        }
        lastX = pt[0];
        lastY = pt[1];
        return true;
    }
}
