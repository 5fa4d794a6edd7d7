/*
 * Plays one stream full screen in an RtspView, taking the source URL and title from the intent
 * extras "SOURCE_URL" and "TITLE". The player is put into full screen, its cover is hidden, and
 * playback starts at once. On destroy, the player that RtspView reports as current is paused.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.media.RtspView;

public class FullscreenLiveActivity extends AbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String sourceUrl = intent.getStringExtra("SOURCE_URL");
		String title = intent.getStringExtra("TITLE");
		
		setAbContentView(R.layout.activity_fullscreen_live);
		
		RtspView rtspView = (RtspView) findViewById(R.id.rv_video);
		rtspView.setUrl(sourceUrl);
		rtspView.setTitle(title);
		rtspView.enterFullscreen(true, this);
		rtspView.hideCover();
        rtspView.play();
	}
	
	@Override
    protected void onDestroy() {
        // getCurPlaying is static, so the null check covers the case where nothing is playing when
        // the screen closes.
        if (RtspView.getCurPlaying() != null) {
        	RtspView.getCurPlaying().pausePlayer();
        }
        super.onDestroy();
    }

}
