// Stand-in for the Umeng social SDK's service interface (com.umeng.socialize.controller.UMSocialService):
// a(.., UMAuthListener) authorises, a(.., UMDataListener) fetches the platform's user profile.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

public interface UMSocialService {
    void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

    void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
