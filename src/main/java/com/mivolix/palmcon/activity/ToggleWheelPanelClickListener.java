/*
 * Click handler that hides the keyboard and toggles BabyInformationActivity's picker panel. A
 * visible panel plays the out animation, and a hidden one is made visible and then plays the in
 * animation.
 */
package com.mivolix.palmcon.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleWheelPanelClickListener implements View.OnClickListener {
    final BabyInformationActivity activity;

    ToggleWheelPanelClickListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.nickEdit.getWindowToken(), 0);
        if (activity.pickerLayout.getVisibility() == View.VISIBLE) {
            activity.pickerLayout.startAnimation(activity.outAnim);
            return;
        }
        // Visibility is set before the in animation starts, so the animation runs on a panel that
        // is already shown.
        activity.pickerLayout.setVisibility(View.VISIBLE);
        activity.pickerLayout.startAnimation(activity.inAnim);
    }
}
