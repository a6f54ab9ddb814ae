package com.elvetor.ad.utils;

public class SPUtils {
    public static Object get(android.content.Context p0, String p1, String p2, String p3) { return null; }
    public static void put(android.content.Context p0, String p1, String p2, String p3) { }
}
