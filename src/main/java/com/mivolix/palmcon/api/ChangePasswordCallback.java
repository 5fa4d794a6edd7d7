/*
 * Parser for the change-password reply; parse ignores both arguments and always returns null, the
 * client reference is merely kept.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class ChangePasswordCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	ChangePasswordCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
