package com.elvetor.ad.confusion;

public class AttributionApi {
    public static String getSourceName(int p0) { return null; }
    public static int application;
}
