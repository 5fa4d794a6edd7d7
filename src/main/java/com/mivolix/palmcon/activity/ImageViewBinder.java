/*
 * ImageLoadListener for the upload screen that puts each loaded bitmap straight into the ImageView
 * it was loaded for, with no scaling done here.
 */
package com.mivolix.palmcon.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivolix.palmcon.core.ImageLoadListener;

class ImageViewBinder implements ImageLoadListener {

    final UploadMorePicActivity activity;

    ImageViewBinder(UploadMorePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView view,
                  Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
