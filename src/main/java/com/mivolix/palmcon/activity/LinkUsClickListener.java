/*
 * Settings click handler that opens LinkUsActivity with a plain intent, passing no extras and
 * expecting no result.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LinkUsClickListener implements OnClickListener {

    final SetActivity activity;

    LinkUsClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent linkUsIntent = new Intent(activity, LinkUsActivity.class);
        activity.startActivity(linkUsIntent);
    }
}
