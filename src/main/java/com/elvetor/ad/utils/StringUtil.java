package com.elvetor.ad.utils;

public class StringUtil {
    public static String notNull(String p0) { return null; }
    public static String notNull(String p0, String p1) { return null; }
}
