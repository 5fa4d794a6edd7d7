/*
 * After a successful autofocus, clears any pending one-shot preview callback on the camera; a
 * failed focus changes nothing.
 */
package com.mivolix.palmcon.activity;

import android.hardware.Camera;

class AutoFocusCallbackListener implements android.hardware.Camera.AutoFocusCallback {
    final VideoRecordActivity activity;

    AutoFocusCallbackListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    public void onAutoFocus(boolean flag, Camera camera) {
        if(flag)
            camera.setOneShotPreviewCallback(null);
    }
}
