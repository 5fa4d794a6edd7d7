/*
 * Turns ApiClient2 response text into an ArrayList of CircleItem via AbJsonUtil. The first
 * argument plays no part in the result, which depends only on the text.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;

import java.util.ArrayList;

import com.mivolix.palmcon.utils.JsonUtils;

/**
 * 将data字段解析为CircleItem列表
 */
class CircleItemListParser implements ResponseParsers.ResponseParser {
    final ApiClient2 owner;

    CircleItemListParser(ApiClient2 owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<?> parse(int postOrder, String value) {
        // Parses only the "data" field of the response; the type token tells Gson to build
        // ArrayList<CircleItem>.
        return (ArrayList<?>) AbJsonUtil.fromJson(JsonUtils.getStringValue(value, "data"), new CircleItemListTypeToken(this));
    }
}
