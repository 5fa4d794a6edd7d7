/*
 * Reads the trimmed text of the activity's business phone field each time the attached view is
 * clicked.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

/**
 * Keeps the activity so a click can read its business phone field.
 */
class LinkUsPhoneClickListener implements View.OnClickListener {
    private final LinkUsActivity activity;

    LinkUsPhoneClickListener(final LinkUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNum = activity.businessPhoneView.getText().toString().trim();
    }
}
