/*
 * Another ApiClient ResponseParser whose parse ignores both arguments and always yields null
 * instead of a list.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class UserProfilesCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	UserProfilesCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}
	
	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
