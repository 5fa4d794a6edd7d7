/*
 * Download callback for the update APK. Starting the download lets the launcher move on to its
 * next screen, and completion hands the saved file to the launcher's install step.
 */
package com.mivolix.palmcon.main;

import java.io.File;

class ApkDownloadHandler extends com.ab.d.b_2 {
	final UpdateConfirmListener updateListener;
	private final File apkFile;
	
	ApkDownloadHandler(UpdateConfirmListener updateConfirmListener,File targetFile,File apkFile) {
		super(targetFile);
		this.updateListener=updateConfirmListener;
		this.apkFile=apkFile;
	}


	@Override
	public void c() {
	}

	@Override
	public void b() {
		com.umeng.socialize.utils.i.d("sssss", "开始下载");
		updateListener.activity.startNextScreen();
	}

	@Override
	public void a(int statusCode, File file) {
		// Installs the apkFile field, not the file argument. UpdateConfirmListener passes the same
		// File for both.
		updateListener.activity.installApk(apkFile);
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {

	}

}
