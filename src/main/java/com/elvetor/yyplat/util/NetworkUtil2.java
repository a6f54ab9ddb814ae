package com.elvetor.yyplat.util;

public class NetworkUtil2 {
    public static Integer getNetType(android.content.Context p0) { return null; }
    public static String getMacAddress() { return null; }
}
