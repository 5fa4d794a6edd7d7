/*
 * Pulls the data field from the reply and converts it to a list of SearchItem through AbJsonUtil
 * and a SearchWordTypeToken, for CommunityApi.requestSearch.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class SearchWordParser implements ResponseParsers.ResponseParser {
    SearchWordParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<?> parse(int code, String text) {
        String data = JsonUtils.getStringValue(text, "data");
        return (ArrayList) AbJsonUtil.fromJson(data, new SearchWordTypeToken(this));
    }
}
