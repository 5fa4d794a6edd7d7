/*
 * A ResponseParser for ApiClient that builds nothing from the response. parse gives null for every
 * status and body.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class UserProfileCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	UserProfileCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}
	
	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
