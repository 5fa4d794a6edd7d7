/*
 * Parser attached to the checked post request. It ignores the reply, returns null, and holds only
 * its creating PostImageUploadCheckedCallback.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

class PostUploadCheckedDiscardListener implements ResponseParsers.ResponseParser {

    final PostImageUploadCheckedCallback owner;

    PostUploadCheckedDiscardListener(PostImageUploadCheckedCallback owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<?> parse(int postOrder, String value) {
        return null;
    }
}
