/*
 * Holds a single compile-time flag, enabled, which is set to true.
 */
package com.mivolix.palmcon;

public final class AppFlags {

    public static final boolean enabled = true;

}
