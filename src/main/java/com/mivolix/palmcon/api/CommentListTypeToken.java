/*
 * Named Gson TypeToken subclass recording ArrayList<CommentItem>, built by CommentListParser for
 * each call.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CommentItem;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<CommentItem>> {
    CommentListTypeToken(CommentListParser owner) { this.owner = owner; }
    final CommentListParser owner;
}
