package com.mivolix.palmcon.activity;

import android.view.View;

class InputToggleClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    InputToggleClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.uploading) {
            activity.closeInput(v);
            activity.uploading = false;
        } else {
            activity.openInput(v);
            activity.uploading = true;
        }
    }
}
