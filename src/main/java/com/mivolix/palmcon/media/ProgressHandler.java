/*
 * Applies ProgressTask's ticks on the Looper of the thread that built the controller, away from
 * the Timer thread. It copies the shared player's position and duration into the controller, and
 * only a positive duration moves the seek bar and calls the listener.
 */
package com.mivolix.palmcon.media;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final PlaybackController controller;
	
	ProgressHandler(PlaybackController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		controller.currentMs = controller.mediaPlayer.getCurrentPosition();
		controller.totalMs = controller.mediaPlayer.getDuration();
		if (controller.totalMs > 0) {
			// Example: max 100 and 30000 of 120000 ms give 25.
			long pos = controller.seekBar.getMax() * controller.currentMs / controller.totalMs;
			controller.seekBar.setProgress((int) pos);
			if (controller.listener != null) {
				controller.listener.onTimeUpdate();
			}
		}
	}
}
