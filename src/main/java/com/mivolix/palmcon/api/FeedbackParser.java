/*
 * Parser paired with feedback submissions; it ignores both arguments and always returns null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class FeedbackParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;

	FeedbackParser(ApiClient2 owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
        return null;
	}
}
