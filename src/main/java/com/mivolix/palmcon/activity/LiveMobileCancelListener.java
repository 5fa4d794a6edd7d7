/*
 * Negative button of the mobile-data warning that LiveVideoUrlHandler builds. It closes
 * LiveActivity, reached through the handler's activity field, so playback never starts.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class LiveMobileCancelListener implements DialogInterface.OnClickListener {
    private final LiveVideoUrlHandler handler;

    LiveMobileCancelListener(LiveVideoUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
}
