/*
 * Receives a loaded image for one folder row of ImageFileAdapter, stores it in the adapter's
 * bitmaps cache at the position fixed when the listener was made, and shows it.
 */
package com.mivolix.palmcon.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivolix.palmcon.core.ImageLoadListener;

class PositionedImageListener implements ImageLoadListener {
    final ImageFileAdapter adapter;
    private final int position;

    PositionedImageListener(ImageFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        // Cached first, so the next getView for this position sets the bitmap directly and starts
        // no new load.
        adapter.bitmaps[position] = bitmap;
        imageView.setImageBitmap(bitmap);
    }
}
