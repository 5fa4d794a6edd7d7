/*
 * Seek-complete listener for LiveActivity's player. onSeekComplete does nothing, so finishing a
 * seek changes no state.
 */
package com.mivolix.palmcon.activity;

import io.vov.vitamio.MediaPlayer;

class LiveSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final LiveActivity activity;

    LiveSeekCompleteListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }
}
