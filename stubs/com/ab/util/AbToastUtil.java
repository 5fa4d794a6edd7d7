// Stand-in for the AndBase library's toast helper (com.ab.util.AbToastUtil): short toasts, shown on the main thread.
package com.ab.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AbToastUtil {
    public static void showToast(final Context c, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { Toast.makeText(c, text, Toast.LENGTH_SHORT).show(); }
        });
    }
}
