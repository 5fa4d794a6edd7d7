/*
 * Parser for the reset-SMS reply; parse ignores its input and always returns null, storing only
 * the client.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class SendResetSmsCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	SendResetSmsCallback(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}
	
}
