/*
 * Receives the avatar file path posted by HeadImageSaveThread and starts the upload on this
 * handler's thread, with AvatarUploadCallback handling the reply.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AvatarUploadHandler extends Handler {
    final PersonalDataActivity activity;

    AvatarUploadHandler(PersonalDataActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // msg.obj must be a String path, because any other type throws ClassCastException at this
        // cast.
        String filePath = (String) msg.obj;
        Log.v("PersonalDataActivity", filePath);
        activity.profileHelper.uploadImage(filePath, new AvatarUploadCallback(this), true);
    }

}
