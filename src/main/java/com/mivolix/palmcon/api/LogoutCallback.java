package com.mivolix.palmcon.api;

import java.util.ArrayList;

class LogoutCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	LogoutCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
