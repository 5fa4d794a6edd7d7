/*
 * Runs on the controller's Timer thread every second and posts a tick to progressHandler only
 * while the shared player is playing, a seek bar is bound and the user is not pressing it, so a
 * drag in progress is not overwritten.
 */
package com.mivolix.palmcon.media;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

	final PlaybackController controller;
	
	ProgressTask(PlaybackController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		if (controller.mediaPlayer != null && controller.mediaPlayer.isPlaying()
				&& controller.seekBar != null && !controller.seekBar.isPressed()) {
			controller.progressHandler.sendEmptyMessage(0);
		}
	}
}
