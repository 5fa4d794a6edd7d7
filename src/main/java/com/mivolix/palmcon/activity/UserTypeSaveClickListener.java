/*
 * Returns the activity's selectedType to the caller as RESULT_OK under the extra user_userType,
 * then closes the activity.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserTypeSaveClickListener implements OnClickListener {

    final UserTypeActivity activity;

    UserTypeSaveClickListener(UserTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("user_userType", activity.selectedType);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
