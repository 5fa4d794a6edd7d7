// Stand-in for the AndBase library's shared-preferences helper (com.ab.util.AbSharedUtil): one preferences file for the app.
package com.ab.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AbSharedUtil {
    private static SharedPreferences sp(Context c) {
        return c.getApplicationContext().getSharedPreferences("ab_shared", Context.MODE_PRIVATE);
    }

    public static int getInt(Context c, String k) { return sp(c).getInt(k, -1); }

    public static long getLong(Context c, String k) { return sp(c).getLong(k, -1L); }

    public static String getString(Context c, String k) { return sp(c).getString(k, null); }

    public static boolean getBoolean(Context c, String k, boolean def) { return sp(c).getBoolean(k, def); }

    public static void putInt(Context c, String k, int v) { sp(c).edit().putInt(k, v).commit(); }

    public static void putLong(Context c, String k, long v) { sp(c).edit().putLong(k, v).commit(); }

    public static void putString(Context c, String k, String v) { sp(c).edit().putString(k, v).commit(); }

    public static void putBoolean(Context c, String k, boolean v) { sp(c).edit().putBoolean(k, v).commit(); }
}
