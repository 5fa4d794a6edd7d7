/*
 * On any player error, shows a non-cancelable dialog whose only button closes LiveActivity through
 * LiveErrorDialogListener.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;

import io.vov.vitamio.MediaPlayer;

class LiveErrorListener implements MediaPlayer.OnErrorListener {
    final LiveActivity activity;

    LiveErrorListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any exception from building or showing the dialog is printed and swallowed, so the
        // method still returns.
        try {
            new AlertDialog.Builder(activity).setMessage("视频播放失败")
                    .setPositiveButton("确定", new LiveErrorDialogListener(this))
                    .setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true reports the error to the player as handled.
        return true;
    }
}
