/*
 * Records an MP4 clip from the camera into a preview surface and hands the file to
 * PublishActivity. The camera is opened and previewing in surfaceCreated and freed in
 * surfaceDestroyed. A click starts recording when no recorder exists and stops it while recording,
 * and stopping opens the publish screen and ends this activity. While recording, Back asks for
 * confirmation instead of leaving.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolix.palmcon.R;

import java.io.File;

public class VideoRecordActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * recording is true only from a successful recorder.start() until stopRecording or
     * surfaceDestroyed clears it.
     */
    boolean recording, finished;
    Handler timerHandler;
    int seconds, minutes;
    TextView timeText;
    ProgressBar progressBar;
    MediaRecorder recorder;
    Camera camera;
    private SurfaceHolder holder;
    private Button recordButton;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_recorder);
        timeText = (TextView) findViewById(R.id.vr_time);
        progressBar = (ProgressBar) findViewById(R.id.vr_progress);
        recordButton = (Button) findViewById(R.id.vr_record);
        recordButton.setOnClickListener(this);
        holder = ((SurfaceView) findViewById(R.id.vr_preview)).getHolder();
        holder.addCallback(this);
        timerHandler = new Handler(new VideoRecordHandlerCallback(this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Any failure while opening or previewing the camera, including no camera being
            // available, shows a toast and closes the screen.
            camera = Camera.open();
            // The preview is turned 90 degrees for portrait, and startRecording sets the same hint
            // on the output file.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            camera.autoFocus(new AutoFocusCallbackListener(this));
        } catch (Exception e) {
            Toast.makeText(this, "无法打开摄像头", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The recorder is released without stop() and recording is cleared, so the publish
        // hand-off is skipped when the surface goes away mid-recording.
        if (recorder != null) {
            recording = false;
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (recording) {
            stopRecording();
        } else if (recorder == null) {
            startRecording();
        }
    }

    private void startRecording() {
        // Clips go to palmcon/video on external storage, named video_<millis>.mp4. The mkdirs
        // result is not checked, so a missing directory shows up as a prepare() failure below.
        File dir = new File(Environment.getExternalStorageDirectory(), "palmcon/video");
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera is unlocked before setCamera. Sources come before the output format,
            // encoders after it, and prepare before start, which is the order MediaRecorder
            // requires.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.setOrientationHint(90);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the partial recorder is released and the camera is locked back, so a
            // later click can try again.
            if (recorder != null) recorder.release();
            recorder = null;
            if (camera != null) camera.lock();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        seconds = 0;
        minutes = 0;
        recordButton.setText("停止录制");
        // The first timer tick is posted one second after a successful start. Nothing is posted
        // when start fails.
        timerHandler.postDelayed(new RecordTimerRunnable(this), 1000L);
    }

    void stopRecording() {
        recording = false;
        try {
            // stop() throws when no valid data was recorded, for example after an immediate stop.
            // The error is logged and the file is still handed on.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // Locking the camera again undoes the unlock done in startRecording before the preview
        // stops.
        camera.lock();
        camera.stopPreview();
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("TYPE", 4);
        intent.putExtra("SOURCE_URL", videoFile.getAbsolutePath());
        intent.putExtra("PATH", videoFile.getParent() + "/");
        startActivity(intent);
        finish();
    }

    String formatTime(int value) {
        // Pads to two digits, so 7 gives "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during recording is consumed and opens a confirm dialog. In every other case the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && recording) {
            new AlertDialog.Builder(this).setMessage("是否放弃录制？")
                    .setPositiveButton("确定", new StopRecordDialogListener(this))
                    .setNegativeButton("取消", new VideoRecordCancelDialogListener(this)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
