/*
 * Handler for the sex dialog's woman button; it writes 公主 into the activity's sex text, which the
 * save handler later parses into a sex value, and closes the dialog.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;

class SexWomanClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final BabySexDialogClickListener parent;

    SexWomanClickListener(BabySexDialogClickListener parent,AlertDialog dialog) {
        this.parent = parent;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.sexText.setText("公主");
        dialog.dismiss();
    }
}
