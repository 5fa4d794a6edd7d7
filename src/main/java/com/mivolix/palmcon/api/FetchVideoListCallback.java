/*
 * Parser paired with fetchVideoList; parse ignores its arguments and always returns null, keeping
 * only the client.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class FetchVideoListCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	FetchVideoListCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
