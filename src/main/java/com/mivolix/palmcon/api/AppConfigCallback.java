/*
 * Parser for the app-config reply that ignores its input and always returns null; the client
 * reference is only stored.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class AppConfigCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	AppConfigCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}
	
	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
