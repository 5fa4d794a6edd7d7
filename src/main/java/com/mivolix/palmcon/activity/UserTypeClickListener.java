/*
 * Opens UserTypeActivity for a result under REQUEST_USER_TYPE and passes the current selection as
 * the "user_userType" extra.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class UserTypeClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    UserTypeClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                UserTypeActivity.class);
        // The index is recomputed from the displayed text just before launch, so the picker starts
        // on what the screen shows; it can be negative when indexOfUserType finds no match.
        activity.userType = activity.indexOfUserType(activity.userTypeText.getText().toString().trim());
        intent.putExtra("user_userType", activity.userType);
        activity.startActivityForResult(intent, PersonalDataActivity.REQUEST_USER_TYPE);
	}
}
