/*
 * Cancel-button handler for the dialog built by MorePicPickerClickListener that only dismisses the
 * given AlertDialog and changes no picture selection.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelPhotoClickListener implements OnClickListener {

    final MorePicPickerClickListener owner;
    private final AlertDialog dialog;

    CancelPhotoClickListener(MorePicPickerClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
