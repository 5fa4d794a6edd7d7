/*
 * A ResponseParser for ApiClient whose parse always returns null, whatever status and text it
 * receives.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class ContactInfoCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	ContactInfoCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
