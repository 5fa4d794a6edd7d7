package com.mivolix.palmcon.api;

import java.util.ArrayList;

class RemoveUsersCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	RemoveUsersCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}
	
	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
