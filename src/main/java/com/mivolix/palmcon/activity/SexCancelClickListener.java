/*
 * Cancel-button handler for the sex dialog that only dismisses the dialog, leaving the activity's
 * sex text unchanged.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;

class SexCancelClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final BabySexDialogClickListener parent;

    SexCancelClickListener(BabySexDialogClickListener parent,AlertDialog dialog) {
        this.parent = parent;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
