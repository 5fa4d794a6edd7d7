/*
 * Reads the data field from the text but returns null for every input; CommunityApi uses it for
 * the 3021 comment request.
 */
package com.mivolix.palmcon.api;

import com.mivolix.palmcon.model.UserInfo;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class UserListStubParser implements ResponseParsers.ResponseParser {
    UserListStubParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<UserInfo> parse(int code, String text) {
        String data = JsonUtils.getStringValue(text, "data");
        return null;
    }
}
