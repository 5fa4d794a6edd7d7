/*
 * Closes LoginActivity on click without setting a result or clearing loginInProgress.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginCancelListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
