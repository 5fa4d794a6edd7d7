/*
 * Settings-screen click handler that opens the AgainSetPassword screen with a plain intent,
 * passing no extras and expecting no result back.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AgainPasswordClickListener implements OnClickListener {

    final SetActivity activity;

    AgainPasswordClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent passwordIntent = new Intent(activity, AgainSetPassword.class);
        activity.startActivity(passwordIntent);
    }
}
