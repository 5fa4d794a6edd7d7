/*
 * Subclassing TypeToken keeps ArrayList<CircleItem> available at runtime for conversion; the field
 * only holds the callback that created it.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

@SuppressWarnings("serial")
class CirclePageTypeToken extends TypeToken<ArrayList<CircleItem>> {

	final CirclePageCallback parser;
	
	CirclePageTypeToken(CirclePageCallback parser) {
		super();
		this.parser = parser;
	}
	
}
