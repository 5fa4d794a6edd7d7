/*
 * Handles the app config response from LauncherActivity.checkVersion. The update dialog appears
 * only when a success response parses into a VersonInfo whose version is higher than the installed
 * one. Every other outcome continues startup through startNextScreen, and a failed request also
 * shows a toast.
 */
package com.mivolix.palmcon.main;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.VersonInfo;
import com.mivolix.palmcon.utils.JsonUtils;

class VersionCheckCallback extends com.ab.d.i {
	final LauncherActivity act;
	private final String version;
	
	
	VersionCheckCallback(LauncherActivity launcherActivity, String version) {
		this.act=launcherActivity;
		this.version=version;
	}


	@Override
	public void onSuccess(int statusCode, String content) {
		if (JsonUtils.isSuccess(content)) {			
			String versionJson = JsonUtils.getStringValue(content, "data");
			VersonInfo versonInfo = AbJsonUtil.fromJson(versionJson,
					VersonInfo.class);
			// Starts at 0 so that a "data" field that does not parse skips the dialog. Example:
			// installed "1.2" against server "1.3" gives a negative result and opens the dialog.
			int cmp = 0; 
			if(versonInfo != null)
				cmp = LauncherActivity.compareVersions(version, versonInfo.getVersion());
			if (cmp < 0) {
				act.showUpdateDialog(versonInfo.getSourceUrl());
			} else {
				act.startNextScreen();
			}
		} else {
			act.startNextScreen();
		}

	}

	@Override 
	public void onFailure(int statusCode, String content) {
		AbToastUtil.showToast(act.getApplicationContext(), "检查更新失败！");
		act.startNextScreen();
	}

	

}
