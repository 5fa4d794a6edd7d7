/*
 * Turns a live-video reply into a list of VideoLiveItem by reading the "data" field as a string
 * and deserializing it through AbJsonUtil with a VideoListType token; messageId is not used.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class VideoListParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;

	VideoListParser(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
		String data = JsonUtils.getStringValue(message, "data");
		ArrayList items = (ArrayList)AbJsonUtil.fromJson(data, new VideoListType(this));
		return items;
	}
}
