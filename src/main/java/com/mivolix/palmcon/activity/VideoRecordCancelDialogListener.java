/*
 * Only cancels the dialog it is attached to; the recording, the camera and the activity are left
 * as they are.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class VideoRecordCancelDialogListener implements DialogInterface.OnClickListener {
    final VideoRecordActivity activity;

    VideoRecordCancelDialogListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
