/*
 * Any message clears MainActivity's static exitPrompted flag. A delayed message therefore closes
 * the double-back exit window.
 */
package com.mivolix.palmcon.main;

import android.os.Handler;
import android.os.Message;

class BackPressResetHandler extends Handler {
	final MainActivity	act;
	
	BackPressResetHandler(MainActivity activity) {
		act= activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MainActivity.exitPrompted = false;
	}
	

}
