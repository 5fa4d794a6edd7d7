/*
 * Runs off the main thread to write activity.avatarBitmap into a headImg folder under the app's
 * files directory and records that folder under "filepath". It then posts the image path to
 * avatarHandler, which starts the upload.
 */
package com.mivolix.palmcon.activity;

import android.os.Message;

import com.ab.util.AbSharedUtil;

import java.io.File;

class HeadImageSaveThread extends Thread {
    final PersonalDataActivity activity;

    HeadImageSaveThread(PersonalDataActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String filePath = activity.getFilesDir().getAbsolutePath()
                + File.separator + "headImg" + File.separator;
        PersonalDataActivity.saveBitmap(filePath, activity.avatarBitmap);
        AbSharedUtil
                .putString(activity.getApplication(), "filepath", filePath);
        Message message = new Message();
        // The posted path is the folder plus the fixed name "yass.jpg", and AvatarUploadHandler
        // casts obj back to String.
        message.obj = filePath + "yass" + ".jpg";
        activity.avatarHandler.sendMessage(message);
    }
}
