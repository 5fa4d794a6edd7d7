/*
 * Records microphone audio as AMR-NB into a new file in the app's external files directory, named
 * with the current time. start must come first. If start failed or was never called, togglePause
 * and stop leave the recorder alone.
 */
package com.mivolix.palmcon.media;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

public class AudioRecorder {
    private Context context;
    private MediaRecorder recorder;
    private String path;
    private boolean paused;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    public void start() {
        path = new File(context.getExternalFilesDir(null), "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    public void togglePause() {
        if (recorder == null) {
            return;
        }
        if (paused) {
            recorder.resume();
        } else {
            recorder.pause();
        }
        paused = !paused;
    }

    public String stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
        }
        paused = false;
        return path;
    }
}
