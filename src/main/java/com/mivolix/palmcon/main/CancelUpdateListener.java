/*
 * Negative button of the update dialog. It dismisses the dialog and lets LauncherActivity carry on
 * to its next screen without updating.
 */
package com.mivolix.palmcon.main;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final LauncherActivity act;
	
	
	CancelUpdateListener(LauncherActivity launcherActivity) {
		this.act=launcherActivity;
	}


	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		act.startNextScreen();
	}
	

}
