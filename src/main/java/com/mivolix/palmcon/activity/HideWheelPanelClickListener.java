/*
 * Click handler that plays BabyInformationActivity's out animation on the picker panel while the
 * panel is visible; a click while it is hidden does nothing.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class HideWheelPanelClickListener implements View.OnClickListener {
    final BabyInformationActivity activity;

    HideWheelPanelClickListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pickerLayout.getVisibility() == View.VISIBLE) {
            activity.pickerLayout.startAnimation(activity.outAnim);
        }
    }
}
