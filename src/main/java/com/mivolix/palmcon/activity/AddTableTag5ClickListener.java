/*
 * Handles a click for preset label index 5: an unchecked labelCheckBox6 is only checked, and a
 * click while it is already checked passes index 5 to addLabel.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AddTableTag5ClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTag5ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!activity.labelCheckBox6.isChecked())
        {
            activity.labelCheckBox6.setChecked(true);
        } else
        {
            activity.addLabel(5);
        }
    }
}
