/*
 * Runnable bound to one FocusImageView at construction; running it changes only that view's
 * visibility.
 */
package com.mivolix.palmcon.media.camera;

import android.view.View;

// Hides the focus view
class FocusHideTask implements Runnable {
	final FocusImageView view;

	FocusHideTask(FocusImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// GONE also frees the view's layout space. Views may only be changed on the thread that
		// owns them.
		view.setVisibility(View.GONE);
	}
}
