/*
 * Opens CityListActivity for a result under REQUEST_CITY, so any reply reaches
 * PersonalDataActivity's onActivityResult under that code and not this listener.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class CityPickClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    CityPickClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                CityListActivity.class);
        activity.startActivityForResult(intent, PersonalDataActivity.REQUEST_CITY);
    }
}
