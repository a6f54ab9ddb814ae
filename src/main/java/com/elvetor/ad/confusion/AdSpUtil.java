package com.elvetor.ad.confusion;

public class AdSpUtil {
    public static long getTimeoutMs(android.content.Context p0) { return 0L; }
}
