/*
 * Handles a click for preset label index 3: an unchecked labelCheckBox4 is only checked, and a
 * click while it is already checked passes index 3 to addLabel.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AddTableTag3ClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTag3ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!activity.labelCheckBox4.isChecked())
        {
            activity.labelCheckBox4.setChecked(true);
        } else
        {
            activity.addLabel(3);
        }
    }
}
