/*
 * Named Gson TypeToken subclass whose generic superclass records ArrayList<CircleItem>;
 * CircleListParser creates one per parse.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

class CircleListTypeToken extends TypeToken<ArrayList<CircleItem>> {
    CircleListTypeToken(CircleListParser owner) { this.owner = owner; }
    final CircleListParser owner;
}
