package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class VideoRecordCancelDialogListener implements DialogInterface.OnClickListener {
    final VideoRecordActivity activity;

    VideoRecordCancelDialogListener(VideoRecordActivity videorecordactivity) {
        super();
        activity = videorecordactivity;
    }

    /**
     * The cancel button just dismisses the dialog and leaves the recording state untouched.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
