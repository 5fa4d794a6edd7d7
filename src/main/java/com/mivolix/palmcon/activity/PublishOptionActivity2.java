/*
 * Shows three ways to start a post (video, picture, text) plus a cancel button, with entry and
 * exit animations. startEnterAnimation and startExitAnimation load fresh animations into the three
 * shared fields. Each then sends a message after 100 ms to a handler built with this activity:
 * what 1 for entering, 2 for leaving. Picking a choice opens the matching screen and closes this
 * one at once. Cancel closes the screen only when an exit animation ends.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.customview.PublishOptionItem;

/**
* <p>Title: PublishOptionActivity2.java</p>
* <p>Description: 选择分享文字、图片、视频</p>
*/
public class PublishOptionActivity2 extends AbActivity implements View.OnClickListener {

	private Button cancelButton;
	PublishOptionItem videoItem;
	PublishOptionItem picItem;
	PublishOptionItem textItem;
	Animation videoAnim;
	Animation picAnim;
	Animation textAnim;
	
	/**
	 * Built with this activity; startEnterAnimation sends it the entry message, what 1.
	 */
	@SuppressLint("HandlerLeak")
	Handler showHandler = new PublishOptionAnimationHandler(this);
	
	/**
	 * Built with this activity; startExitAnimation sends it the exit message, what 2.
	 */
	@SuppressLint("HandlerLeak")
	Handler hideHandler = new AnimationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_option2);
		
		videoItem = (PublishOptionItem) findViewById(R.id.poi_video);
		picItem = (PublishOptionItem) findViewById(R.id.poi_pic);
		textItem = (PublishOptionItem) findViewById(R.id.poi_txt);
		cancelButton=(Button) findViewById(R.id.btn_cancel);
		
		videoItem.setOnClickListener(this);
		picItem.setOnClickListener(this);
		textItem.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		startEnterAnimation();
	}
	
	private void startEnterAnimation( ){
		// Three separate instances are loaded from one resource, one for each item field.
		videoAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_in);
		picAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_in);
		textAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_in);
		
		Message msg = Message.obtain();
		msg.what = 1;
		// The delayed send makes the entry step run from the message queue after onCreate has
		// returned, not during it.
		showHandler.sendMessageDelayed(msg, 100);
	}
	
	private void startExitAnimation( ){
		// Reassigns the same three fields, so any code that reads them after the 100 ms delay gets
		// the out animations instead of the entry ones.
		videoAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_out);
		picAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_out);
		textAnim = AnimationUtils.loadAnimation(this,R.anim.anim_publish_out);
		// Each of the three listeners finishes the activity when its animation ends.
		// overridePendingTransition(0,0) turns off the system close transition, so only the custom
		// animation is seen.
		videoAnim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(0,0);
			}
		});
		textAnim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(0,0);
			}
		});
		picAnim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(0,0);
			}
		});
		
		Message msg = Message.obtain();
		msg.what = 2;
		hideHandler.sendMessageDelayed(msg, 100);
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			// Cancel waits for the exit animation; the three choices below finish immediately
			// without one.
			startExitAnimation();
			break;
		case R.id.poi_video:
			startActivity(new Intent(this,VideoRecordActivity.class));
			finish();
			break;
		case R.id.poi_pic:
			startActivity(new Intent(this,UploadMorePicActivity.class));
			finish();
			break;
		case R.id.poi_txt:
			// Text goes straight to PublishActivity with TYPE 1, which hides its thumbnail area;
			// video and picture first open their own capture or selection screens.
			Intent intent=new Intent(this, PublishActivity.class);
			intent.putExtra("TYPE", 1);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
