/*
 * Settings-screen click handler that opens the imported BlacklistActivity with a plain intent,
 * passing no extras and expecting no result.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.easemob.chatuidemo.activity.BlacklistActivity;

class BlacklistClickListener implements OnClickListener {

    final SetActivity activity;

    BlacklistClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent blackIntent = new Intent(activity, BlacklistActivity.class);
        activity.startActivity(blackIntent);
    }
}
