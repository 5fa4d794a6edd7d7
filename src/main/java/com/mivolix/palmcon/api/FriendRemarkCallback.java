/*
 * Parser for the friend-remark reply; parse ignores its input and always returns null, storing
 * only the client.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class FriendRemarkCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	FriendRemarkCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
