/*
 * Positive button of the update dialog. It makes sure palmcon4android.apk exists under the "file"
 * subfolder of the app's directory. It then calls b on the object from com.ab.d.l.a, passing the
 * update URL and an ApkDownloadHandler bound to that file.
 */
package com.mivolix.palmcon.main;

import android.content.DialogInterface;

import com.mivolix.palmcon.utils.FileUtils;

import java.io.File;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	private final String apkUrl;
	
	UpdateConfirmListener(LauncherActivity launcherActivity, String versonUrl) {
		activity=launcherActivity;
		apkUrl=versonUrl;
	}


	@Override
	public void onClick(DialogInterface dialog, int id) {
		com.ab.d.l httpUtil = com.ab.d.l.a(activity.getApplicationContext());
		String filePath = FileUtils.getPalmconSubDir("file")
				+ "palmcon4android.apk";
		File apkFile = new File(filePath);
		try {
			// Creates the parent folders, then an empty file. Any failure here is only printed,
			// and the request below still goes ahead.
			if (!apkFile.getParentFile().exists()) {
				apkFile.getParentFile().mkdirs();
			}
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same File goes to the handler twice: as the constructor target passed to its
		// superclass, and as the file later given to installApk.
		httpUtil.b(apkUrl, null, new ApkDownloadHandler(this,apkFile,apkFile));

	}
	
}
