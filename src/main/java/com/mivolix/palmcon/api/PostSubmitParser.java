/*
 * Parser for the final 3000 post request of the video chain; it ignores the reply and always
 * returns null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class PostSubmitParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final PostSubmitListener owner;

	PostSubmitParser(PostSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public ArrayList<?> parse(int messageId, String message) {
        return null;
	}
}
