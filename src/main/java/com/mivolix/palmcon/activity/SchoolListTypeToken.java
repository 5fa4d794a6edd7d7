/*
 * Subclassing TypeToken keeps the ArrayList<SchoolListItem> type available at run time, so
 * AbJsonUtil can parse a JSON array into typed items.
 */
package com.mivolix.palmcon.activity;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.SchoolListItem;

import java.util.ArrayList;

class SchoolListTypeToken extends TypeToken<ArrayList<SchoolListItem>> {
    final LiveListResponseHandler handler;

    SchoolListTypeToken(LiveListResponseHandler handler) {
        this.handler = handler;
    }
}
