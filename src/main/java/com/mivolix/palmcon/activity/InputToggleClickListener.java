/*
 * Toggles the soft input, and activity.inputOpen is its only record of whether input is open.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class InputToggleClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    InputToggleClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips after each call, so code elsewhere that opens or closes input must keep
        // inputOpen in step for the next click to act correctly.
        if (activity.inputOpen) {
            activity.closeInput(v);
            activity.inputOpen = false;
        } else {
            activity.openInput(v);
            activity.inputOpen = true;
        }
    }
}
