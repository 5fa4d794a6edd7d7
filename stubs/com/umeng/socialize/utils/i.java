// Stand-in for the Umeng social SDK's obfuscated log utility (com.umeng.socialize.utils.i).
package com.umeng.socialize.utils;

import android.util.Log;

public class i {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
