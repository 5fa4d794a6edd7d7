package com.mivolix.palmcon.api;

import java.util.ArrayList;

/** Parser returning null. */
class EmptyListParserC implements ResponseParsers.ResponseParser {
    /**
     * Always returns null whatever the code or text, so callers must accept a null list.
     */
    EmptyListParserC(ApiClient owner) { this.owner = owner; }
    final ApiClient owner;
    @Override public ArrayList<?> parse(int code, String text) { return null; }
}
