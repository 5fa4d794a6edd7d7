// Stand-in for the AndBase library's app helper (com.ab.util.AbAppUtil): display metrics and package info.
package com.ab.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

public class AbAppUtil {
    public static DisplayMetrics getDisplayMetrics(Context c) {
        return c.getResources().getDisplayMetrics();
    }

    public static PackageInfo getPackageInfo(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
