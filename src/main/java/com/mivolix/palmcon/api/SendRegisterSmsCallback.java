/*
 * Parser for the register-SMS reply; parse ignores its input and always returns null, storing only
 * the client.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class SendRegisterSmsCallback implements ResponseParsers.ResponseParser {
	
	final ApiClient apiClient;
	
	SendRegisterSmsCallback(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}
	
}
