package com.elvetor.ad.utils;

public class XSystemUtil {
    public static String getAndroidId(android.content.Context p0) { return null; }
}
