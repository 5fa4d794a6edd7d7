/*
 * Subclassing TypeToken keeps ArrayList<CircleItem> available at runtime for the JSON conversion;
 * the parser field only holds the creating callback.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

@SuppressWarnings("serial")
class CirclePageCachedTypeToken extends TypeToken<ArrayList<CircleItem>> {

	final CirclePageCachedCallback parser;
	
	CirclePageCachedTypeToken(CirclePageCachedCallback parser) {
		super();
		this.parser = parser;
	}
	
}
