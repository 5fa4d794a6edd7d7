/*
 * Named Gson TypeToken subclass recording ArrayList<SearchItem>, created by SearchWordParser on
 * each parse.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.SearchItem;

import java.util.ArrayList;

class SearchWordTypeToken extends TypeToken<ArrayList<SearchItem>> {
    SearchWordTypeToken(SearchWordParser owner) { this.owner = owner; }
    final SearchWordParser owner;
}
