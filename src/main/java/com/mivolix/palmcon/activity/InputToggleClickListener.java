package com.mivolix.palmcon.activity;

import android.view.View;

class InputToggleClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    InputToggleClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.uploading) {
            activity.closeInput(arg0);
            activity.uploading = false;
        } else {
            activity.openInput(arg0);
            activity.uploading = true;
        }
    }
}
