/*
 * Touch listener that consumes every event by returning true, so the attached view's own touch
 * handling never runs.
 */
package com.mivolix.palmcon.main;

import android.view.MotionEvent;
import android.view.View;

class VideoActivityTouchListener implements View.OnTouchListener {
    final VideoActivity act;

    VideoActivityTouchListener(VideoActivity activity) {
        act = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
