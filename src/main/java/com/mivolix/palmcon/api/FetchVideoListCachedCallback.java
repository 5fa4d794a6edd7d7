/*
 * Parser paired with fetchIndexVideos; parse ignores the message type and body and always returns
 * null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class FetchVideoListCachedCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	FetchVideoListCachedCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
