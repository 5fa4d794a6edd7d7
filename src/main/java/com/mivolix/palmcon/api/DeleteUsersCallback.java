package com.mivolix.palmcon.api;

import java.util.ArrayList;

class DeleteUsersCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	DeleteUsersCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}
	
	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
