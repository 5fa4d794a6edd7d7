/*
 * Once the player is prepared, starts playback, launches an OpenTimeCheckThread when openTime is
 * set, and stops and hides the loading animation.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class LivePreparedListener implements MediaPlayer.OnPreparedListener {
    final LiveActivity activity;

    LivePreparedListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoView.start();
        if (activity.openTime != null) {
            OpenTimeCheckThread check = new OpenTimeCheckThread(this);
            check.start();
        }
        if (activity.loadingAnimation != null && activity.loadingAnimation.isRunning()) {
            activity.loadingAnimation.stop();
        }
        // The loading layout is hidden even when no animation was running.
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
