/*
 * Subclassing TypeToken keeps the generic ArrayList<AnswerItem> type at runtime for
 * AbJsonUtil.fromJson in ApplyForJiniResponseHandler.
 */
package com.mivolix.palmcon.activity;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.AnswerItem;

import java.util.ArrayList;

class AnswerItemListTypeToken extends TypeToken<ArrayList<AnswerItem>> {
    final ApplyForJiniResponseHandler parent;

    AnswerItemListTypeToken(ApplyForJiniResponseHandler parent) {
        this.parent = parent;
    }
}
