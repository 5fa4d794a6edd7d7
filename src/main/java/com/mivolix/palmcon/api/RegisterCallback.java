/*
 * Parser for the register reply; parse ignores the message type and body and always returns null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class RegisterCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	RegisterCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
