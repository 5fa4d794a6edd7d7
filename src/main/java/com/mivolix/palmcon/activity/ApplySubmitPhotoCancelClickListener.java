/*
 * Cancel button of the photo-source dialog; it only dismisses the dialog it was built with.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;

class ApplySubmitPhotoCancelClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    ApplySubmitPhotoCancelClickListener(ApplySubmitPhotoDialogClickListener parent, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
