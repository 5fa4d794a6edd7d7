/*
 * Completion listener for LiveActivity's player. onCompletion does nothing, so the end of playback
 * leaves the screen and controls unchanged.
 */
package com.mivolix.palmcon.activity;

import io.vov.vitamio.MediaPlayer;

class LiveCompletionListener implements MediaPlayer.OnCompletionListener {
    final LiveActivity activity;

    LiveCompletionListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
