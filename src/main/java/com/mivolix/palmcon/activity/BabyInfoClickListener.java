/*
 * Opens BabyInformationActivity for a result under REQUEST_BABY, so PersonalDataActivity's
 * onActivityResult can tell this reply apart from the city and user-type requests.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class BabyInfoClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    BabyInfoClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                BabyInformationActivity.class);
        activity.startActivityForResult(intent, PersonalDataActivity.REQUEST_BABY);
    }
}
