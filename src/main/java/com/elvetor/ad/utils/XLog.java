package com.elvetor.ad.utils;

public class XLog {
    public static void d(String p0, String p1) { }
    public static void e(String p0, String p1) { }
    public static void e(String p0) { }
    public static void e(String p0, String p1, String p2) { }
    public static void i(String p0, String p1) { }
    public static void i(String p0) { }
    public static void e(String p0, Object p1) { }
}
