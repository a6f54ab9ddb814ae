package com.elvetor.ad.confusion;

public class SdkSourceNames {
    public static String getName(int p0) { return null; }
}
