// Stand-in for the Umeng social SDK's QQ sign-in handler (com.umeng.socialize.sso.UMQQSsoHandler);
// i() registers QQ with the sign-in service.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;

public class UMQQSsoHandler {
    /**
     * The app id and key are ignored in this stub; Umeng's handler uses them to sign in with QQ.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void i() {
        UMServiceFactory.REGISTERED.add("qq");
    }
}
