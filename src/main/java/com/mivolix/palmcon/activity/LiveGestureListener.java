/*
 * Toggles LiveActivity's playback controls on a confirmed single tap and drives their auto-hide
 * timer through the activity's handler. Long press and double tap keep the default behaviour.
 */
package com.mivolix.palmcon.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LiveActivity activity;

    LiveGestureListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Hiding cancels the pending message 2, so an earlier show cannot hide the controls again
        // later. Showing queues message 2 for 5000 ms, which LiveMessageHandler turns into
        // hideControls.
        if (activity.controlsVisible) {
            activity.hideControls();
            if (activity.handler != null) {
                activity.handler.removeMessages(2);
            }
        } else {
            activity.showControls();
            if (activity.handler != null) {
                activity.handler.sendEmptyMessageDelayed(2, 5000L);
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
