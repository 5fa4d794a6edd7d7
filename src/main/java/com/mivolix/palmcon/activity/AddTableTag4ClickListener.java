/*
 * Handles a click for preset label index 4: an unchecked labelCheckBox5 is only checked, and a
 * click while it is already checked passes index 4 to addLabel.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AddTableTag4ClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTag4ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!activity.labelCheckBox5.isChecked())
        {
            activity.labelCheckBox5.setChecked(true);
        } else
        {
            activity.addLabel(4);
        }
    }
}
