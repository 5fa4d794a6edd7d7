/*
 * A callback that receives a loaded Bitmap together with the ImageView it was requested for.
 */
package com.mivolix.palmcon.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
