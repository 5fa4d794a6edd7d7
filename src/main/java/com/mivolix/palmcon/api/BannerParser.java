/*
 * Turns a reply into a list of BannerItem: the "data" field is read from the message as a string
 * and deserialized through AbJsonUtil with a BannerListType token; messageId is not used.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class BannerParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;

	BannerParser(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
		String data = JsonUtils.getStringValue(message, "data");
		ArrayList items = (ArrayList) AbJsonUtil.fromJson(data, new BannerListType(this));
		return items;
	}
}
