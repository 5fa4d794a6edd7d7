// Stand-in for the Umeng social SDK's listener holder (com.umeng.socialize.controller.listener.SocializeListeners),
// under the obfuscated method names the app implements.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;

import java.util.Map;

public class SocializeListeners {
    public interface UMAuthListener {
        void a(h platform);

        void a(a_2 error, h platform);

        void a(Bundle values, h platform);

        void b(h platform);
    }

    public interface UMDataListener {
        void a();

        void a(int status, Map<String, Object> info);
    }
}
