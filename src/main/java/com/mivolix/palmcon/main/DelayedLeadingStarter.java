/*
 * Runnable that startLeadingScreen posts with an 1800 ms delay. It opens LeadingActivity and
 * finishes the launcher, so Back does not return to the splash.
 */
package com.mivolix.palmcon.main;

import android.content.Intent;

import com.mivolix.palmcon.activity.LeadingActivity;

class DelayedLeadingStarter implements Runnable {
	final LauncherActivity act;
	
	
	DelayedLeadingStarter(LauncherActivity launcherActivity) {
		this.act=launcherActivity;
	}


	public void run() {
		Intent intent = new Intent();
		intent.setClass(act, LeadingActivity.class);
		act.startActivity(intent);
		act.finish();
	}

}
