/*
 * Holds the ApiClient it was made for and gives ResponseParsers a parser that produces no list
 * from any response.
 */
package com.mivolix.palmcon.api;

import java.util.ArrayList;

/** Parser returning null. */
class EmptyListParser implements ResponseParsers.ResponseParser {
    EmptyListParser(ApiClient owner) { this.owner = owner; }
    final ApiClient owner;
    /**
     * Always returns null whatever the code or text, so callers must accept a null list.
     */
    @Override public ArrayList<?> parse(int code, String text) { return null; }
}
