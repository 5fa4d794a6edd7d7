/*
 * Negative-button handler for the clear-cache prompt that cancels the dialog and deletes nothing.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener owner;

    CancelDialogListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
