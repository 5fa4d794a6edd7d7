/*
 * Parser for the post request sent by PostImageUploadCallback; it discards the reply and returns
 * null.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class PostUploadDiscardListener implements ResponseParsers.ResponseParser {

    final PostImageUploadCallback owner;

    PostUploadDiscardListener(PostImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<?> parse(int postOrder, String value) {
        return null;
    }
}
