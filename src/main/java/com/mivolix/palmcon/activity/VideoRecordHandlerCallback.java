/*
 * Message 100, which RecordTimerRunnable sends at the time limit, stops recording. Every message
 * sets finished, and returning false lets the Handler run its own handleMessage too.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

class VideoRecordHandlerCallback implements Handler.Callback {
    final VideoRecordActivity activity;

    VideoRecordHandlerCallback(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean handleMessage(Message message) {
        if(message.what == 100)
            activity.stopRecording();
        activity.finished = true;
        return false;
    }
}
