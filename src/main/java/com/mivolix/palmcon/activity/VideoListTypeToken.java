/*
 * Subclasses TypeToken so that its generic superclass records ArrayList<VideoItem>, which Gson
 * needs to build a list of typed elements.
 */
package com.mivolix.palmcon.activity;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.VideoItem;

import java.util.ArrayList;

class VideoListTypeToken extends TypeToken<ArrayList<VideoItem>>
{
    final VideoListCallback owner;

    VideoListTypeToken(VideoListCallback owner)
    {
        super();
        this.owner = owner;
    }
}
