package com.elvetor.ad.utils;

public class DensityUtil {
    public static int dp2px(android.content.Context p0, int p1) { return 0; }
    public static int px2dp(android.content.Context p0, int p1) { return 0; }
    public static int dp2px(android.content.Context p0, float p1) { return 0; }
}
