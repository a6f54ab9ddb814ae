/*
 * isNull trims the text and then treats null, an empty result or the word null in any case as
 * empty. notNull replaces those with the fallback, which defaults to the empty string.
 */
package com.elvetor.ad.utils;

/** Null-safe string helpers. */
public class StringUtil {
    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    public static String notNull(String value) {
        return notNull(value, "");
    }

    public static String notNull(String value, String fallback) {
        return isNull(value) ? fallback : value;
    }
}
