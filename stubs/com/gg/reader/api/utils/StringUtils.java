// Stand-in for the reader SDK's StringUtils helper (com.gg.reader.api.utils).
package com.gg.reader.api.utils;

public class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isNullOfEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
