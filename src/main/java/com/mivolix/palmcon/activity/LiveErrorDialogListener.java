/*
 * Button handler for the playback-error dialog that LiveErrorListener builds. It closes the
 * LiveActivity, which it reaches through that listener's activity field.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class LiveErrorDialogListener implements DialogInterface.OnClickListener {
    private final LiveErrorListener listener;

    LiveErrorDialogListener(LiveErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.finish();
    }
}
