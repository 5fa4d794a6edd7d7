/*
 * Settings click handler that opens UseragreementActivity with a plain intent, passing no extras
 * and expecting no result.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserAgreementClickListener implements OnClickListener {

    final SetActivity activity;

    UserAgreementClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent useIntent = new Intent(activity, UseragreementActivity.class);
        activity.startActivity(useIntent);
    }
}
