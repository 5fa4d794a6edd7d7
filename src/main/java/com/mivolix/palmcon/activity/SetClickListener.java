package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SetClickListener implements OnClickListener {

    final SetActivity activity;

    SetClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
