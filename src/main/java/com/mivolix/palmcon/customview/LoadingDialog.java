/*
 * A themed dialog that shows the given layout at a fixed size given in dp.
 */
package com.mivolix.palmcon.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sizes are converted from dp to pixels. For example, width 120 at density 2.0 gives 240
        // px, and any fraction is cut off by the int cast.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        getWindow().setAttributes(params);
    }
}
