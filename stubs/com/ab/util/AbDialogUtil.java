// Stand-in for the AndBase library's dialog helper (com.ab.util.AbDialogUtil): shows the loading dialog.
package com.ab.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ab.fragment.AbLoadDialogFragment;

public class AbDialogUtil {
    public static AbLoadDialogFragment showLoadDialog(Context c, int iconRes, String msg) {
        AbLoadDialogFragment f = new AbLoadDialogFragment();
        f.icon = iconRes;
        f.message = msg;
        f.show(((FragmentActivity) c).getSupportFragmentManager(), "ab_load");
        return f;
    }
}
