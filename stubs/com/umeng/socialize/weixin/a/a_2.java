// Stand-in for the Umeng social SDK's obfuscated WeChat handler (com.umeng.socialize.weixin.a.a_2);
// i() registers WeChat with the sign-in service.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.controller.UMServiceFactory;

public class a_2 {
    /**
     * The app id and secret are ignored in this stub; Umeng's handler uses them to sign in with
     * WeChat.
     */
    public a_2(Context context, String appId, String appSecret) {
    }

    public void i() {
        UMServiceFactory.REGISTERED.add("weixin");
    }
}
