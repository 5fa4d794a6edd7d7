/*
 * Background thread that writes the activity's avatarBitmap into the headImg directory under the
 * app's private files through saveAvatar. It then posts message 1, carrying the path dir plus
 * yass.jpg, to the activity's handler.
 */
package com.mivolix.palmcon.activity;

import android.os.Message;

import java.io.File;

class ApplySubmitAvatarThread extends Thread {
    private final ApplySubmitActivity activity;

    ApplySubmitAvatarThread(ApplySubmitActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String dir = activity.getFilesDir().getAbsolutePath() + File.separator + "headImg" + File.separator;
        activity.saveAvatar(dir, activity.avatarBitmap);
        activity.handler.sendMessage(Message.obtain(activity.handler, 1, dir + "yass.jpg"));
    }
}
