/*
 * Parser whose parse ignores code and text and returns null; CommunityApi pairs it with the 1007
 * request.
 */
package com.mivolix.palmcon.api;

import com.mivolix.palmcon.model.UserInfo;

import java.util.ArrayList;

class UserListEmptyParser implements ResponseParsers.ResponseParser {
    UserListEmptyParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<UserInfo> parse(int code, String text) { return null; }
}
