/*
 * Click handler for the first label option of AddTableActivity. A click on an unchecked box only
 * checks it; only a click on an already checked box calls addLabel(0).
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AddTableTag0ClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTag0ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.labelCheckBox1.isChecked()) {
            activity.labelCheckBox1.setChecked(true);
            return;
        }
        activity.addLabel(0);
    }
}
