/*
 * Turns a reply into a list of CircleItem by pulling out its data field with JsonUtils and handing
 * that, with a new CircleListTypeToken, to AbJsonUtil.fromJson.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.model.CircleItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

/** Parser producing CircleItem list. */
class CircleListParser implements ResponseParsers.ResponseParser {
    CircleListParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<CircleItem> parse(int code, String text) {
        String data = JsonUtils.getStringValue(text, "data");
        // The result is cast to a raw ArrayList to fit the declared ArrayList<CircleItem> return
        // type.
        return (ArrayList) AbJsonUtil.fromJson(data, new CircleListTypeToken(this));
    }
}
