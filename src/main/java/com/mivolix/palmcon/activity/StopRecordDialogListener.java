/*
 * Confirming the stop dialog stops the recorder if one exists, stops the camera preview and closes
 * VideoRecordActivity.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class StopRecordDialogListener implements DialogInterface.OnClickListener {
    final VideoRecordActivity activity;

    StopRecordDialogListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(activity.recorder != null) {
            // MediaRecorder.stop throws IllegalStateException when the recorder is not recording.
            // It is only logged, so the preview still stops and the activity still finishes.
            try
            {
                activity.recorder.stop();
            }
            catch(IllegalStateException e)
            {
                e.printStackTrace();
            }
        }
        activity.camera.stopPreview();
        activity.finish();
    }
}
