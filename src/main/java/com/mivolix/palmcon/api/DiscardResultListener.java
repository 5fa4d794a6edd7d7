/*
 * Response parser that ignores the response body and always returns null. It keeps a reference to
 * its owning ApiClient2.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

/**
 * 忽略返回结果，不做解析
 */
class DiscardResultListener implements ResponseParsers.ResponseParser {
    final ApiClient2 owner;

    DiscardResultListener(ApiClient2 owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<?> parse(int postOrder, String value) {
        return null;
    }
}
