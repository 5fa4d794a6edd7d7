/*
 * Click listener that finishes the VideoActivity it was built with, whatever view was clicked.
 */
package com.mivolix.palmcon.main;

import android.view.View;

class VideoActivityLogoListener implements View.OnClickListener {
    final VideoActivity act;

    VideoActivityLogoListener(VideoActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View v) {
        act.finish();
    }
}
