/*
 * Implements ImageAdapter's image-selection callback for an ImageGridActivity and keeps a
 * reference to that activity.
 */
package com.mivolix.palmcon.activity;

import com.mivolix.palmcon.adapter.ImageAdapter;

class ImageSelectListener implements ImageAdapter.OnImageSelectListener {
    final ImageGridActivity activity;

    ImageSelectListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
    }
}
