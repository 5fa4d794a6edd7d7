/*
 * Positive button of the mobile-data warning. It sends message 0 to LiveActivity's handler, which
 * LiveMessageHandler turns into playback of the stored videoUrl. Without a handler, nothing
 * happens.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class LiveMobileContinueListener implements DialogInterface.OnClickListener {
    private final LiveVideoUrlHandler handler;

    LiveMobileContinueListener(LiveVideoUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler.activity.handler != null) {
            handler.activity.handler.sendEmptyMessage(0);
        }
    }
}
