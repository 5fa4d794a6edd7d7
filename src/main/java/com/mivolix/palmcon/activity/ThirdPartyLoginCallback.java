package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;

class ThirdPartyLoginCallback extends com.ab.d.i {
    final PlatformDataListener parent;

    ThirdPartyLoginCallback(PlatformDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int arg0, String arg1) {
        parent.authListener.activity.loginType = 2;
        parent.authListener.activity.login(arg1, 2);
    }

    @Override
    public void onFailure(int arg0, String arg1) {
        AbToastUtil.showToast(parent.authListener.activity.getApplicationContext(),
                "第三方登陆失败");
    }
}
