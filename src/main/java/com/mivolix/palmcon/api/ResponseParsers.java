package com.mivolix.palmcon.api;

import java.util.ArrayList;

/** Base class holding the response parser interface. */
public class ResponseParsers {
    /**
     * Turns the raw reply for request code id into a list; implementations may return null.
     */
    public interface ResponseParser { ArrayList<?> parse(int id, String rawData); }
}
