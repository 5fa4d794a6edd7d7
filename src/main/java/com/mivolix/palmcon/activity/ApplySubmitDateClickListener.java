/*
 * Opens a DateTimePickerDialog seeded with the date field's current text and shows it against
 * dateEdit.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.mivolix.palmcon.utils.DateTimePickerDialog;

class ApplySubmitDateClickListener implements View.OnClickListener {
    private final ApplySubmitActivity activity;

    ApplySubmitDateClickListener(ApplySubmitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new DateTimePickerDialog(activity, activity.dateEdit.getText().toString()).showDialog(activity.dateEdit);
    }
}
