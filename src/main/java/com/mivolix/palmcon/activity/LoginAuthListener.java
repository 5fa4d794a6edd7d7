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
    public void a(h arg0) {

    }

    @Override
    public void a(a_2 arg0, h arg1) {

    }

    @Override
    public void a(Bundle arg0, h arg1) {
        Toast.makeText(activity, "登录成功！", Toast.LENGTH_SHORT).show();
        String openId = arg0.getString("uid");
        if (!TextUtils.isEmpty(openId)) {
            activity.authThirdParty(arg1, openId, loginType);
        } else
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(h arg0) {

    }

}
