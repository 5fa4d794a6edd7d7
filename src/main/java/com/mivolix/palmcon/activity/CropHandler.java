/*
 * Handler bound to CropImageActivity whose handleMessage has no cases, so it ignores every message
 * it receives.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

class CropHandler extends Handler {

    final CropImageActivity activity;

    CropHandler(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
