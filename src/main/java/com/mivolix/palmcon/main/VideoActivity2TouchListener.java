/*
 * Touch listener whose onTouch returns true for every event, consuming it so the view's own touch
 * handling never runs.
 */
package com.mivolix.palmcon.main;

import android.view.MotionEvent;
import android.view.View;

class VideoActivity2TouchListener implements View.OnTouchListener {
    final VideoActivity2 act;

    VideoActivity2TouchListener(VideoActivity2 activity) {
        act = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
