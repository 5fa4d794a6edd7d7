/*
 * Finishes the ShowPictureActivity it was built for on any click of the view it is attached to.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class FrameLayoutClickListener implements View.OnClickListener {

    private final ShowPictureActivity activity;

    FrameLayoutClickListener(ShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
