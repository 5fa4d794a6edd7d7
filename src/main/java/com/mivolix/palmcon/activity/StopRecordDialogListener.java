package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class StopRecordDialogListener implements DialogInterface.OnClickListener {
    final VideoRecordActivity activity;

    StopRecordDialogListener(VideoRecordActivity videorecordactivity) {
        super();
        activity = videorecordactivity;
    }

    /**
     * Stops the recorder if one exists. An IllegalStateException from stop is only logged, so the
     * preview still stops and the activity closes.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        if(activity.recorder != null) {
            try
            {
                activity.recorder.stop();
            }
            catch(IllegalStateException illegalstateexception)
            {
                illegalstateexception.printStackTrace();
            }
        }
        activity.camera.stopPreview();
        activity.finish();
    }
}
