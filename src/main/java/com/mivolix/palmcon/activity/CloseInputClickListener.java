/*
 * Forwards the clicked view to PersonalDataActivity.closeInput and leaves alone the inputOpen flag
 * that InputToggleClickListener keeps.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class CloseInputClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    CloseInputClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeInput(v);
    }
}
