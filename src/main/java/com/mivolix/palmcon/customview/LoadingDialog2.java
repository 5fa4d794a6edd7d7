/*
 * A dialog in the given theme whose whole content is a single indeterminate ProgressBar.
 */
package com.mivolix.palmcon.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
