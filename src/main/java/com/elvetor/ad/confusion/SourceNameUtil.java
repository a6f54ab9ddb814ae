package com.elvetor.ad.confusion;

public class SourceNameUtil {
    public static String nameOf(int p0) { return null; }
}
