package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleWheelPanelClickListener implements View.OnClickListener {
    final BabyInformationActivity activity;

    ToggleWheelPanelClickListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.bottomInput.getWindowToken(), 0);
        // When visible, only the hide animation starts and visibility is not changed here.
        if (this.activity.wheelPanel.getVisibility() == 0) {
            this.activity.wheelPanel.startAnimation(this.activity.hideAnim);
            return;
        }
        // The panel is made VISIBLE before animating, because an animation on a gone view is not
        // drawn.
        this.activity.wheelPanel.setVisibility(0);
        this.activity.wheelPanel.startAnimation(this.activity.showAnim);
    }
}
