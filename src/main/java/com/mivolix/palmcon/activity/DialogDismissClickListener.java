/*
 * Handles the cancel button of the photo dialog built by PhotoPickerClickListener, and a click
 * only dismisses the dialog passed in at construction.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PhotoPickerClickListener parent;
    private final AlertDialog dialog;

    DialogDismissClickListener(PhotoPickerClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
