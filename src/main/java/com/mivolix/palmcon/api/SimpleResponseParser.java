/*
 * Parser used with the label request; it ignores the reply and always returns null, so no parsed
 * list results.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class SimpleResponseParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;

	SimpleResponseParser(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
        return null;
	}
}
