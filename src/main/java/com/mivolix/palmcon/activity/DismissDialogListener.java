/*
 * Settings dialog button handler that dismisses the dialog it is attached to and takes no other
 * action.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    DismissDialogListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
