/*
 * Puts each loaded bitmap into the ImageView the loader hands back, so the grid cell shows its
 * image once the bitmap arrives.
 */
package com.mivolix.palmcon.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivolix.palmcon.core.ImageLoadListener;

class ImgsImageLoaderListener
    implements ImageLoadListener
{
    final ImgsActivity owner;

    ImgsImageLoaderListener(ImgsActivity owner)
    {
        this.owner = owner;
    }

    public void onImageLoaded(ImageView view, Bitmap bitmap)
    {
        view.setImageBitmap(bitmap);
    }
}
