/*
 * Sets up a record-and-publish screen, registering this activity as the click listener on five
 * views and dispatching clicks by view id.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;

/**
 * 三线拍摄发布页面
 * 
 */
public class MusicRecordThreeActivity extends AbActivity implements
		View.OnClickListener {

	private Button backButton;
	private Button nextButton;
	// 图像按钮
	private ImageView picImage;
	// 视频录制按钮
	private Button recordButton;
	// 视频录制成功按钮
	private Button okButton;
	private ImageView cancelImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_record_three);
		backButton = (Button) findViewById(R.id.btn_back);
		nextButton = (Button) findViewById(R.id.btn_next);
		picImage = (ImageView) findViewById(R.id.iv_pic);
		recordButton = (Button) findViewById(R.id.btn_record);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelImage = (ImageView) findViewById(R.id.iv_cancel);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a case, which finishes the activity; clicks on the other views
		// match no case and change nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			// 回退
			finish();
			break;
		}

	}

}
