/*
 * Tests whether the whole input matches the regex, not just part of it.
 */
package com.mivolix.palmcon.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    public static boolean matches(String input, String regex) {
        return Pattern.matches(regex, input);
    }
}
