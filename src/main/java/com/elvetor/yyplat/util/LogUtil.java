package com.elvetor.yyplat.util;

public class LogUtil {
    public static void log(String p0) { }
    public static void d(String p0, String p1) { }
    public static void w(String p0, String p1) { }
}
