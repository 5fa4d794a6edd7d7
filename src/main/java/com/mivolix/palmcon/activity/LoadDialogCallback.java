/*
 * Callback for CityListActivity's load dialog; its a() runs loadCities.
 */
package com.mivolix.palmcon.activity;

import com.ab.fragment.AbDialogFragment;

class LoadDialogCallback implements AbDialogFragment.a_2 {
    final CityListActivity activity;

    LoadDialogCallback(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void a() {
        activity.loadCities();
    }
}
