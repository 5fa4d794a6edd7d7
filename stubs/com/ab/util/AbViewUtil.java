// Stand-in for the AndBase library's view-size helper (com.ab.util.AbViewUtil): dip and design-pixel scaling.
package com.ab.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbViewUtil {
    public static float dip2px(Context c, float dp) {
        return dp * c.getResources().getDisplayMetrics().density;
    }

    public static int scaleValue(Context c, float value) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return Math.round(value * Math.min(dm.widthPixels / 720f, dm.heightPixels / 1280f));
    }
}
