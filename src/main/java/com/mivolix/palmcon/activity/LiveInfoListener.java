/*
 * Info listener for LiveActivity's player. It returns true for every info event and takes no other
 * action.
 */
package com.mivolix.palmcon.activity;

import io.vov.vitamio.MediaPlayer;

class LiveInfoListener implements MediaPlayer.OnInfoListener {
    final LiveActivity activity;

    LiveInfoListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
