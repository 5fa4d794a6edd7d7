/*
 * Removes a preset label's tag view from tagContainer when it is tapped, unchecks the matching
 * checkbox, decrements tagCount and drops its text from selectedLabels.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.mivolix.palmcon.customview.CustomTableView;

class AddTableTagViewRemoveClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTagViewRemoveClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.tagContainer.removeView(view);
        // getTags() values 0 to 5 map to labelCheckBox1 through labelCheckBox6. Any other value
        // leaves every checkbox as it was, but the count and the label list are still updated.
        switch(((CustomTableView)view).getTags())
        {
        case 0:
            activity.labelCheckBox1.setChecked(false);
            break;

        case 1:
            activity.labelCheckBox2.setChecked(false);
            break;

        case 2:
            activity.labelCheckBox3.setChecked(false);
            break;

        case 3:
            activity.labelCheckBox4.setChecked(false);
            break;

        case 4:
            activity.labelCheckBox5.setChecked(false);
            break;

        case 5:
            activity.labelCheckBox6.setChecked(false);
            break;
        }
        activity.tagCount--;
        activity.selectedLabels.remove(((CustomTableView)view).getTextViewText());
    }
}
