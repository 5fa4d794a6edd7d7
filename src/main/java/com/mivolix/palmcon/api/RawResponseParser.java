/*
 * Parser used for video node requests; it ignores messageId and message and always returns null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class RawResponseParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;

	RawResponseParser(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
        return null;
	}
}
