// Stand-in for the AndBase library's log helper (com.ab.util.AbLogUtil): marks the start of a timed step.
package com.ab.util;

import android.util.Log;

public class AbLogUtil {
    public static void prepareLog(Class<?> cls) {
        Log.d(cls.getSimpleName(), "start " + System.currentTimeMillis());
    }
}
