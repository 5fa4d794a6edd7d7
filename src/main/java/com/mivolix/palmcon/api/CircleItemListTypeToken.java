/*
 * Carries the type ArrayList<CircleItem> for CircleItemListParser's Gson call. Each parse creates
 * a fresh token that refers to its parser.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<CircleItem> available to Gson at runtime.
 */
class CircleItemListTypeToken extends TypeToken<ArrayList<CircleItem>> {
    final CircleItemListParser owner;

    CircleItemListTypeToken(CircleItemListParser owner) {
        super();
        this.owner = owner;
    }

}
