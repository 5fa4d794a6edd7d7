/*
 * Receives the user-info map that follows ThirdPartyAuthListener's completed authorization. When
 * the map holds an openid, it registers the third-party account through userApi.
 * ThirdPartyLoginCallback then logs in with the server reply. The no-argument callback only shows
 * a start toast.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class PlatformDataListener implements SocializeListeners.UMDataListener {
    final ThirdPartyAuthListener authListener;
    private final int loginType;

    PlatformDataListener(ThirdPartyAuthListener authListener, int loginType) {
        this.authListener = authListener;
        this.loginType = loginType;
    }

    @Override
    public void a() {
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map and openid goes on; anything else returns quietly
        // with no toast.
        if (status == 200 && info != null && info.get("openid") != null) {
            // A missing nickname, headimgurl, province or city becomes an empty string, so
            // registerThirdParty never receives null for these fields.
            String nickName = info.get("nickname") == null ? "" : info.get("nickname").toString();
            String headImgUrl = info.get("headimgurl") == null ? "" : info.get("headimgurl").toString();
            String province = info.get("province") == null ? "" : info.get("province").toString();
            String city = info.get("city") == null ? "" : info.get("city").toString();

            String openId = info.get("openid").toString();
            authListener.activity.userApi.registerThirdParty(nickName, headImgUrl, province, city,
                    openId, loginType, new ThirdPartyLoginCallback(this), true);

        } else {
            return;
        }
    }
}
