/*
 * Shows a single BRecordFragment in fl_container under a title bar whose right-hand edit icon is
 * added but kept invisible. While the fragment is in full-screen playback, Back leaves full screen
 * and pauses the current RtspView instead of closing the activity. onDestroy pauses any current
 * RtspView before teardown.
 */
package com.mivolix.palmcon.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.BRecordFragment;
import com.mivolix.palmcon.media.RtspView;

public class VideoActivity3 extends AbActivity implements View.OnClickListener{
	
	private AbTitleBar titleBar;
	
	public int currentPage = 0;
	
	private BRecordFragment recordFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_video3);
		recordFragment = new BRecordFragment();
		// The fragment is kept in a field so onKeyDown can query and control it directly.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_container,recordFragment).commit();
		initTitleBar();		
	}

	/**
	 * 方法说明：初始化标题栏
	 */
	private void initTitleBar(){
		titleBar = this.getTitleBar();
		titleBar.setTitleText("实时监控");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.drawable.bg_tab_top);
		titleBar.a(10,0,0,0);
		titleBar.c();
		
		//右侧的发表 
		ImageView editView = new ImageView(this);
		editView.setId(R.id.global_iv_edit);
		editView.setImageResource(R.drawable.ic_fabiao);
		int padding = (int) this.getResources().getDimension(R.dimen.common_margin_padding_12dp);
		editView.setPadding(padding,padding,padding,padding);
		editView.setOnClickListener(this);
		titleBar.a(editView);
		// INVISIBLE keeps the icon's space in the bar but stops it receiving taps, and its onClick
		// case does nothing anyway.
		editView.setVisibility(View.INVISIBLE);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.global_iv_edit:

			break;

		default:
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK&&recordFragment.isFullscreen()){
			recordFragment.exitFullscreen();
			// exitFullscreen only hides the player, so the pause here is what stops playback.
			RtspView.getCurPlaying().pause();
			// super.onKeyDown is skipped for this Back press, so the activity's default Back
			// handling does not run.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// getCurPlaying() is checked for null here before pausePlayer() is called.
		if(RtspView.getCurPlaying()!=null)
		RtspView.getCurPlaying().pausePlayer();
		super.onDestroy();
	}
	
}
