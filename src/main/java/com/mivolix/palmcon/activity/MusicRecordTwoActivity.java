/*
 * Records a voice clip to go with a picture, loaded from the path in the "PATH" extra, and hands
 * both to PublishActivity. onCreate decodes the picture and closes the screen if it cannot.
 * onTouch drives the AudioRecorder while the record image is held, and onClick stops the recorder
 * and forwards what it returns. The recorder is created once in onCreate and shared by all these
 * handlers, and onDestroy stops it as well.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.media.AudioRecorder;

import java.io.File;

public class MusicRecordTwoActivity extends AbActivity implements View.OnClickListener, View.OnTouchListener {
	private Button backButton, nextButton;
	private ImageView pictureView, recordButton, recordingView;
	private AnimationDrawable recordingAnimation;
	private AudioRecorder recorder;
	private boolean sdCardMounted;
	private String filePath;
	private boolean isRecording;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_record_two);
		backButton = (Button) findViewById(R.id.btn_back);
		nextButton = (Button) findViewById(R.id.btn_next);
		pictureView = (ImageView) findViewById(R.id.iv_pic);
		recordButton = (ImageView) findViewById(R.id.iv_record);
		recordingView = (ImageView) findViewById(R.id.iv_recording);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		recordButton.setOnTouchListener(this);
		// The layout must give the recording image an AnimationDrawable. It is stopped here so
		// that it only runs while the record button is pressed.
		recordingAnimation = (AnimationDrawable) recordingView.getDrawable();
		recordingAnimation.stop();
		recorder = new AudioRecorder(this);
		// Storage state is read once here, and every press in onTouch checks this cached flag
		// instead of asking again.
		sdCardMounted = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		filePath = getIntent().getStringExtra("PATH");
		File file = new File(filePath);
		// A failed decode shows the same toast and finishes the activity, whether it returns null
		// or throws.
		try {
			Bitmap bm = AbFileUtil.getBitmapFromSD(file, 1, 500, 500);
			if (bm == null) {
				Toast.makeText(MusicRecordTwoActivity.this, "没有找到图片",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				pictureView.setImageBitmap(bm);
			}
		} catch (Exception e) {
			Toast.makeText(MusicRecordTwoActivity.this, "没有找到图片",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recorder.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_next:
			// Whatever recorder.stop() returns is sent on as "SOURCE_URL", with TYPE 3 and the
			// picture path this screen was opened with.
			String url = recorder.stop();
			Intent i = new Intent(MusicRecordTwoActivity.this,
					PublishActivity.class);
			i.putExtra("TYPE", 3);
			i.putExtra("SOURCE_URL", url);
			i.putExtra("PATH", filePath);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.iv_record) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!sdCardMounted) {
					Toast.makeText(this, "sd卡没插好！读取文件失败！",
							Toast.LENGTH_SHORT).show();
					// Returning false declines the gesture, so the matching ACTION_UP never
					// reaches this listener and no togglePause runs for it.
					return false;
				}
				// The first press starts the recorder. Every release and every later press calls
				// togglePause, so sound is taken only while the button is held. For example,
				// press, release, press gives start, togglePause, togglePause.
				if (isRecording) {
					recorder.togglePause();
				} else {
					recorder.start();
					isRecording = true;
				}
				recordingAnimation.start();
				recordButton.setImageDrawable(getResources().getDrawable(
						R.drawable.record_press));
				break;
			case MotionEvent.ACTION_UP:
				recorder.togglePause();
				recordingAnimation.stop();
				recordButton.setImageDrawable(getResources().getDrawable(
						R.drawable.record_normal));
				break;
			default:
				break;
			}
		}
		// Every event on any view ends here reporting true, except a press refused for missing
		// storage.
		return true;
	}
}
