/*
 * Opens ForgetPasswordOneActivity on click and clears LoginActivity's loginInProgress flag, so
 * LoginSubmitListener accepts the next submit instead of ignoring it.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    ForgetPasswordClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ForgetPasswordOneActivity.class);
		activity.startActivity(intent);
		activity.loginInProgress = false;
    }
}
