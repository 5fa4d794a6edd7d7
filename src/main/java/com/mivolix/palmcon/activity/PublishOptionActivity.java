/*
 * Offers four ways to publish (video, voice, picture, text) plus cancel, with animated entry and
 * exit. Each start method loads four fresh animations into the shared fields and then posts
 * message 1 to its handler after 100 ms. The handlers are built on this activity and act on that
 * message. A choice starts its recording, picking or writing screen and finishes this one, while
 * cancel only starts the exit sequence.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.customview.PublishOptionItem;

public class PublishOptionActivity extends AbActivity implements View.OnClickListener {
	
	/**
	 * Each option gets its own Animation instance even when loaded from the same resource. Both
	 * start methods overwrite these fields, so anything that reads them later sees the most
	 * recently loaded set.
	 */
	Animation videoAnim;
	Animation voiceAnim;
	Animation picAnim;
	Animation txtAnim;
	
	PublishOptionItem videoOption;
	PublishOptionItem voiceOption;
	PublishOptionItem picOption;
	PublishOptionItem txtOption;
	
	private Button cancelButton;
	
	/**
	 * Both handlers are built on this activity; inHandler serves the entry sequence and outHandler
	 * the exit one.
	 */
	@SuppressLint("HandlerLeak")
	Handler inHandler = new PublishInHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler outHandler = new PublishOutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_option);
		
		videoOption = (PublishOptionItem) findViewById(R.id.poi_video);
		voiceOption = (PublishOptionItem) findViewById(R.id.poi_voice);
		picOption = (PublishOptionItem) findViewById(R.id.poi_pic);
		txtOption = (PublishOptionItem) findViewById(R.id.poi_txt);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		
		videoOption.setOnClickListener(this);
		voiceOption.setOnClickListener(this);
		picOption.setOnClickListener(this);
		txtOption.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		startEnterAnimation();
	}
	
	private void startEnterAnimation() {
		videoAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_in);
		voiceAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_in);
		picAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_in);
		txtAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_in);
		// Only the message is sent here. What happens to the options 100 ms later is up to
		// inHandler's handling of what == 1.
		Message msg = Message.obtain();
		msg.what = 1;
		inHandler.sendMessageDelayed(msg, 100);
	}
	
	private void startExitAnimation() {
		videoAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_out);
		voiceAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_out);
		picAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_out);
		txtAnim = AnimationUtils.loadAnimation(this, R.anim.anim_publish_out);
		// Each of the four exit animations gets its own PublishOptionExitListener instance.
		voiceAnim.setAnimationListener(new PublishOptionExitListener(this));
		videoAnim.setAnimationListener(new PublishOptionExitListener(this));
		txtAnim.setAnimationListener(new PublishOptionExitListener(this));
		picAnim.setAnimationListener(new PublishOptionExitListener(this));
		Message msg = Message.obtain();
		msg.what = 1;
		outHandler.sendMessageDelayed(msg, 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				// Cancel does not finish directly; the exit animations and their listeners come
				// first.
				startExitAnimation();
				break;
			case R.id.poi_video:
				this.startActivity(new Intent(this, VideoRecordActivity.class));
				this.finish();
				break;
			case R.id.poi_voice:
				this.startActivity(new Intent(this, MusicRecordOneActivity.class));
				this.finish();
				break;
			case R.id.poi_pic:
				this.startActivity(new Intent(this, ImageGridActivity.class));
				this.finish();
				break;
			case R.id.poi_txt:				
				// The text option is TYPE 1, while ImageGridActivity opens PublishActivity with
				// TYPE 2 and an image path.
				Intent intent = new Intent(this, PublishActivity.class);
				intent.putExtra("TYPE", 1);
				this.startActivity(intent);
				this.finish();
				break;
		}
	}

}
