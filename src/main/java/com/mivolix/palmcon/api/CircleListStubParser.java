/*
 * Mirrors CircleListParser by reading the data field and building a CircleListTypeTokenStub, yet
 * parse hands back null for every input; CommunityApi uses it for the 1009 request.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class CircleListStubParser implements ResponseParsers.ResponseParser {
    CircleListStubParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<CircleItem> parse(int code, String text) {
        String data = JsonUtils.getStringValue(text, "data");
        TypeToken<ArrayList<CircleItem>> tt = new CircleListTypeTokenStub(this);
        return null;
    }
}
