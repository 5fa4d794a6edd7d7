/*
 * Parser for the image-upload reply; parse ignores both arguments and always returns null, keeping
 * the client.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class UploadImageCallback implements ResponseParsers.ResponseParser {

	final ApiClient apiClient;
	
	UploadImageCallback(ApiClient apiClient) {
		super();
		this.apiClient = apiClient;
	}

	@Override
	public ArrayList<?> parse(int i, String s) {
		return null;
	}

}
