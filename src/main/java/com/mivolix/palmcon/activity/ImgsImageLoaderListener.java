package com.mivolix.palmcon.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivolix.palmcon.core.ImageLoadListener;

class ImgsImageLoaderListener
    implements ImageLoadListener
{
    final ImgsActivity owner;

    ImgsImageLoaderListener(ImgsActivity imgsactivity)
    {
        super();
        owner = imgsactivity;
    }

    public void onImageLoaded(ImageView imageview, Bitmap bitmap)
    {
        imageview.setImageBitmap(bitmap);
    }
}
