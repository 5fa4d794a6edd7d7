/*
 * Listener for the launcher's scale animation. MainActivity is started as soon as the animation
 * begins, and the launcher finishes only when it ends, so the splash keeps animating while the
 * main screen opens.
 */
package com.mivolix.palmcon.main;

import android.content.Intent;
import android.view.animation.Animation;

class WelcomeAnimListener implements Animation.AnimationListener {
	final LauncherActivity act;
	
	WelcomeAnimListener(LauncherActivity activity) {
		act = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Intent intent = new Intent();
		intent.setClass(act, MainActivity.class);
		act.startActivity(intent);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Finishing here removes the launcher from the back stack, so Back from MainActivity does
		// not reopen the splash.
		act.finish();
	}
	

}
