/*
 * Completes the login registered by WeiboUserInfoListener, in the same way as
 * ThirdPartyLoginCallback. On success it sets loginType to 2 and calls login with the reply and 2;
 * on failure it shows a toast.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;

class WeiboLoginCallback extends com.ab.d.i {
    final WeiboUserInfoListener parent;

    WeiboLoginCallback(WeiboUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Always uses 2, whether the registration used type 3 or 5.
        parent.activity.loginType = 2;
        parent.activity.login(content, 2);
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(parent.activity.getApplicationContext(),
                "第三方登陆失败");
    }
}
