/*
 * Reports the active connection as "none" when there is none or it is not connected, "mobile" for
 * the mobile type, and "wifi" for every other connected type.
 */
package com.mivolix.palmcon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "wifi";
    }
}
