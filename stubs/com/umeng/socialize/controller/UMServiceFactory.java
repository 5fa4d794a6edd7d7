// Stand-in for the Umeng social SDK's service factory (com.umeng.socialize.controller.UMServiceFactory):
// a plain sign-in service that grants the authorisation of a registered platform and answers with the
// profile held in SETTINGS under "<platform>.<key>" (e.g. "qq.uid", "weixin.nickname"); callbacks on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class UMServiceFactory {
    public static final Properties SETTINGS = new Properties();
    public static final Set<String> REGISTERED = new HashSet<String>();

    static {
        String[] defaults = {"qq.uid", "qq-openid-1", "qq.screen_name", "QQ用户", "qq.profile_image_url", "",
                "qq.province", "北京", "qq.city", "北京", "weixin.uid", "wx-openid-1", "weixin.openid", "wx-openid-1",
                "weixin.nickname", "微信用户", "weixin.headimgurl", "", "weixin.province", "北京", "weixin.city", "北京"};
        for (int i = 0; i < defaults.length; i += 2) SETTINGS.setProperty(defaults[i], defaults[i + 1]);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            public void a(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener l) {
                MAIN.post(new Runnable() {
                    public void run() {
                        h p = (h) platform;
                        l.a(p);
                        if (!REGISTERED.contains(p.toString())) {
                            l.a(new a_2("platform not registered: " + p), p);
                            return;
                        }
                        Bundle values = new Bundle();
                        // The uid comes from the fixed SETTINGS table with no real sign-in, unlike
                        // Umeng's service, which authorises through the platform itself.
                        values.putString("uid", SETTINGS.getProperty(p + ".uid"));
                        l.a(values, p);
                    }
                });
            }

            public void a(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener l) {
                MAIN.post(new Runnable() {
                    public void run() {
                        l.a();
                        Map<String, Object> info = new HashMap<String, Object>();
                        String prefix = platform + ".";
                        for (String key : SETTINGS.stringPropertyNames())
                            if (key.startsWith(prefix)) info.put(key.substring(prefix.length()), SETTINGS.getProperty(key));
                        // Status 200 is always reported here, unlike Umeng, where it comes from
                        // the platform's answer.
                        l.a(200, info);
                    }
                });
            }
        };
    }
}
