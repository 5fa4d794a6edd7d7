/*
 * Handler that redraws ImageGridActivity's grid on any message, ignoring the message's contents,
 * and skips the redraw while the adapter is still null.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

class ImageGridHandler extends Handler {
    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
