/*
 * Turns a platform's user-info map into registration fields and registers the account under the
 * open ID given at construction. Login type 5 reads one space-separated "location" value, while
 * type 3 reads separate province and city keys. Registration is always sent, with empty strings
 * when the status is not 200 or the type is neither 3 nor 5. WeiboLoginCallback handles the reply.
 */
package com.mivolix.palmcon.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeiboUserInfoListener implements SocializeListeners.UMDataListener {
    final LoginActivity activity;
    private final int loginType;
    private final String openId;

    WeiboUserInfoListener(LoginActivity activity, int loginType, String openId) {
        this.activity = activity;
        this.loginType = loginType;
        this.openId = openId;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        String nickName = "";
        String headImgUrl = "";
        String province = "";
        String city = "";
        if (status == 200 && loginType == 5) {
            nickName = info.get("screen_name").toString();
            headImgUrl = info.get("profile_image_url").toString();
            String location = info.get("location").toString();
            // For example, location "广东 深圳" gives province 广东 and city 深圳, a single word fills
            // only province, and "其它" leaves both empty.
            String[] lo = location.split(" ");
            if (!"其它".equals(location)) {
                province = lo[0];
                if (lo.length > 1) {
                    province = lo[0];
                    city = lo[1];
                }
            }
        } else if (status == 200 && loginType == 3) {
            nickName = info.get("screen_name").toString();
            headImgUrl = info.get("profile_image_url").toString();
            province = info.get("province").toString();
            city = info.get("city").toString();
        }

        // Runs for every status and type, so a failed lookup still registers, with empty profile
        // fields.
        activity.userApi.registerThirdParty(nickName, headImgUrl, province, city, openId,
                loginType, new WeiboLoginCallback(this), true);

    }
}
