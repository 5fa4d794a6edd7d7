/*
 * Positive-button handler for DateTimePickerDialog. It copies the owner's current dateText into
 * the target EditText when the button is pressed; the dialog's change listeners keep that text up
 * to date.
 */
package com.mivolix.palmcon.utils;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmTextListener implements DialogInterface.OnClickListener {
    final DateTimePickerDialog owner;
    private final EditText editText;

    ConfirmTextListener(DateTimePickerDialog dateTimePickerDialog, EditText editText) {
        owner = dateTimePickerDialog;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editText.setText(owner.dateText);
    }

}
