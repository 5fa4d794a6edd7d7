/*
 * Reads the reply's "data" value with JsonUtils.getStringValue and lets AbJsonUtil.fromJson build
 * an ArrayList of CircleItem through CirclePageTypeToken.
 */
package com.mivolix.palmcon.api;

import com.ab.util.AbJsonUtil;

import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class CirclePageCallback implements ApiClient.ResponseParser {

	final ApiClient apiClient;
	
	CirclePageCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public ArrayList<?> parse(int i, String s) {
		return (ArrayList<?>) AbJsonUtil.fromJson(JsonUtils.getStringValue(s, "data"), new CirclePageTypeToken(this));
	}

}
