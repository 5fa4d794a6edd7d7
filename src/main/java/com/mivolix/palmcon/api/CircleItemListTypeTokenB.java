package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<CircleItem> available to Gson at runtime.
 */
class CircleItemListTypeTokenB extends TypeToken<ArrayList<CircleItem>> {
    final CircleItemListParserB owner;

    CircleItemListTypeTokenB(CircleItemListParserB assistor) {
        super();
        this.owner = assistor;
    }

}
