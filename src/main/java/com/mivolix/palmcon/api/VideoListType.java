/*
 * Gson type token for an ArrayList of VideoLiveItem, so VideoListParser keeps the element type
 * when deserializing.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.VideoLiveItem;

import java.util.ArrayList;

class VideoListType extends TypeToken<ArrayList<VideoLiveItem>> {
	final VideoListParser owner;
	
	VideoListType(VideoListParser parser) {
		owner = parser;
	}
}
