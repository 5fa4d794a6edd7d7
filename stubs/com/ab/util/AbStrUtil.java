// Stand-in for the AndBase library's string helper (com.ab.util.AbStrUtil).
package com.ab.util;

public class AbStrUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
