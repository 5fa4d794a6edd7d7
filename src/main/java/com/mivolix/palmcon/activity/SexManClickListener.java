/*
 * Handler for the sex dialog's man button; it writes 王子 into the activity's sex text, which the
 * save handler later parses into a sex value, and closes the dialog.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;

class SexManClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final BabySexDialogClickListener parent;

    SexManClickListener(BabySexDialogClickListener parent,AlertDialog dialog) {
        this.parent = parent;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.sexText.setText("王子");
        dialog.dismiss();
    }
}
