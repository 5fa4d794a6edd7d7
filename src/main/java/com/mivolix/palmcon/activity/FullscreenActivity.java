/*
 * Plays a video full screen from intent extras: a source URL, a first-frame picture URL and a
 * resume position. The VideoView gets every setting and shows its loading state before playback is
 * started.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.media.VideoView;

public class FullscreenActivity extends AbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String videoSource = intent.getStringExtra("SOURCE_URL");
		String firstFrame = intent.getStringExtra("PIC_URL");
		 
		// Passed to setResumePosition below; a missing extra gives 0.
		int size = intent.getIntExtra("POST_SIZE", 0);
		
		setAbContentView(R.layout.activity_fullscreen);
		
		VideoView videoView = (VideoView) findViewById(R.id.vv_video);
		videoView.setSourceUrl(videoSource);
		videoView.setFirstFrame(firstFrame);
		videoView.setFullscreen(true, this);
		videoView.setResumePosition(size);
		videoView.showLoading();
		
		videoView.startPlayback();
	}
}
