/*
 * Turns a reply's data field into a list of CommentItem via AbJsonUtil and a CommentListTypeToken;
 * CommunityApi.requestCommentList supplies it for code 3005.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.model.CommentItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class CommentListParser implements ResponseParsers.ResponseParser {
    CommentListParser(CommunityApi owner) { this.owner = owner; }
    final CommunityApi owner;
    @Override public ArrayList<CommentItem> parse(int code, String text) {
        String data = JsonUtils.getStringValue(text, "data");
        // Raw cast lets the fromJson result fit the ArrayList<CommentItem> return type.
        return (ArrayList) AbJsonUtil.fromJson(data, new CommentListTypeToken(this));
    }
}
