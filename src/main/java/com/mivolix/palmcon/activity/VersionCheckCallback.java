/*
 * Handles the version-check reply for SetActivity. On a success envelope it parses data into
 * VersonInfo and compares currentVersion with the server version using
 * SetActivity.compareVersions. A negative result opens the update dialog with the source URL,
 * while zero or positive shows an up-to-date toast. An error envelope shows nothing, and a network
 * failure shows a toast.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.VersonInfo;
import com.mivolix.palmcon.utils.JsonUtils;

class VersionCheckCallback extends com.ab.d.i {

    final SetActivity activity;
    // 判断版本号
    private final String currentVersion;

    VersionCheckCallback(final SetActivity activity,
                         final String currentVersion) {

        this.activity = activity;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (JsonUtils.isSuccess(content)) {
            String dataStr = JsonUtils.getStringValue(content, "data");
            VersonInfo versionInfo = (VersonInfo) AbJsonUtil.fromJson(
                    dataStr, VersonInfo.class);
            int compareResult = SetActivity.compareVersions(currentVersion,
                    versionInfo.getVersion());
            if (compareResult < 0) {
                activity.showUpdateDialog(versionInfo.getSourceUrl());

            } else if (compareResult >= 0) {
                AbToastUtil.showToast(activity
                        .getApplicationContext(), "当前是最新版本");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        AbToastUtil.showToast(activity.getApplicationContext(),
                "网络请求失败");
    }
}
