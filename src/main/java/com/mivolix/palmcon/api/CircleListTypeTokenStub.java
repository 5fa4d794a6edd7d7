/*
 * Named Gson TypeToken subclass recording ArrayList<CircleItem>, created by CircleListStubParser
 * and holding a reference to it.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

class CircleListTypeTokenStub extends TypeToken<ArrayList<CircleItem>> {
    CircleListTypeTokenStub(CircleListStubParser owner) { this.owner = owner; }
    final CircleListStubParser owner;
}
