// Stand-in for the maker's common SDK (com.yoyo.common), not rebuilt here: lenient type parsing.
package com.yoyo.common.utils;

public class TypeUtils {
    public static boolean getBoolean(String value) {
        return value != null && (Boolean.parseBoolean(value.trim()) || "1".equals(value.trim()));
    }
}
