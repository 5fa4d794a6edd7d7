/*
 * Text watcher on CityListActivity's search field that filters the list by the trimmed text and
 * reloads the full list once the field is empty.
 */
package com.mivolix.palmcon.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CityListActivity activity;

    SearchTextWatcher(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read again rather than using s, and trimming means that text of only spaces
        // counts as empty.
        String str = activity.searchEdit.getText().toString().trim();
        if (str.length() > 0) {
            activity.filterCities(str);
        } else {
            activity.loadCities();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
