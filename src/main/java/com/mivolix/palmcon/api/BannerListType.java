/*
 * Gson type token for an ArrayList of BannerItem, so BannerParser keeps the element type when
 * deserializing.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.BannerItem;

import java.util.ArrayList;

class BannerListType extends TypeToken<ArrayList<BannerItem>> {
	final BannerParser owner;
	
	BannerListType(BannerParser parser) {
		owner = parser;
	}
}
