package com.elvetor.ad.utils;

public class AdQuotaManager {
    public static class AdQuotaData {
    }
    public static boolean isAllowRequestAd(android.content.Context p0, int p1, com.elvetor.ad.confusion.AdFactoryImpl p2, AdQuotaData p3) { return false; }
    public static void recordAdAction(android.content.Context p0, int p1, int p2, int p3) { }
    public static void isOverClickTimes(android.content.Context p0, int p1, int p2, int p3) { }
    public static void recordAdAction(android.content.Context p0, int p1, int p2, int p3, int p4) { }
}
