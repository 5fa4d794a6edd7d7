/*
 * Gson type token for reading a JSON array as an ArrayList of strings; the subclass keeps the
 * generic type for AbJsonUtil.fromJson.
 */
package com.mivolix.palmcon.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CityNameListTypeToken extends TypeToken<ArrayList<String>> {
    final CityLoadCallback parent;

    CityNameListTypeToken(CityLoadCallback parent) {
        this.parent = parent;
    }
}
