/*
 * Handles authorization for LoginActivity and shows a toast at each stage. On completion it calls
 * umengService.a with h.WEIXIN and a PlatformDataListener carrying loginType, which registers the
 * account from the returned user info.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;
    private final int loginType;

    ThirdPartyAuthListener(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void a(h platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(a_2 error, h platform) {
        Toast.makeText(activity, "授权错误",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Bundle bundle, h platform) {
        Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
        // The platform passed on is always h.WEIXIN, whatever platform argument this callback
        // received.
        activity.umengService.a(activity, h.WEIXIN, new PlatformDataListener(this, loginType));
    }

    @Override
    public void b(h platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();

    }
}
