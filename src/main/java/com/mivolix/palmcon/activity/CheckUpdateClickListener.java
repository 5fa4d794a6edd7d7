/*
 * Forwards a click on its view to SetActivity.checkUpdate.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CheckUpdateClickListener implements OnClickListener {

    final SetActivity activity;

    CheckUpdateClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
