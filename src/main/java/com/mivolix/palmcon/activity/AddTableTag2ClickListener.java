/*
 * Handles a click for preset label index 2: an unchecked labelCheckBox3 is only checked, and a
 * click while it is already checked passes index 2 to addLabel.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AddTableTag2ClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTag2ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!activity.labelCheckBox3.isChecked())
        {
            activity.labelCheckBox3.setChecked(true);
        } else
        {
            activity.addLabel(2);
        }
    }
}
