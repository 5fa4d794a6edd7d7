/*
 * Completes the login started by PlatformDataListener. On success it sets LoginActivity.loginType
 * to 2 and passes the reply to login with type 2; on failure it only shows a toast.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;

class ThirdPartyLoginCallback extends com.ab.d.i {
    final PlatformDataListener parent;

    ThirdPartyLoginCallback(PlatformDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Always uses 2, whatever loginType the registration request was sent with.
        parent.authListener.activity.loginType = 2;
        parent.authListener.activity.login(content, 2);
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(parent.authListener.activity.getApplicationContext(),
                "第三方登陆失败");
    }
}
