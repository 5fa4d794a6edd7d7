/*
 * Handles authorization for LoginActivity, and only the callback that takes a Bundle does any
 * work. That callback shows a success toast, reads "uid" as the open ID and passes it with the
 * platform and loginType to authThirdParty, or shows an auth-failure toast when the uid is
 * missing. The other three callbacks are empty.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;
    private final int loginType;

    LoginAuthListener(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void a(h platform) {

    }

    @Override
    public void a(a_2 error, h platform) {

    }

    @Override
    public void a(Bundle values, h platform) {
        Toast.makeText(activity, "登录成功！", Toast.LENGTH_SHORT).show();
        String openId = values.getString("uid");
        // TextUtils.isEmpty covers both a missing "uid" key, which reads as null, and an empty
        // value.
        if (!TextUtils.isEmpty(openId)) {
            activity.authThirdParty(platform, openId, loginType);
        } else
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(h platform) {

    }

}
