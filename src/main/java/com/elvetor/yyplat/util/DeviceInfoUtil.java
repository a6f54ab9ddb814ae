package com.elvetor.yyplat.util;

public class DeviceInfoUtil {
    public static String getImei(android.content.Context p0) { return null; }
    public static String getUserAgent(android.content.Context p0) { return null; }
    public static Integer getCarrier(android.content.Context p0) { return null; }
    public static String getModel() { return null; }
    public static int getOsSdkInt() { return 0; }
    public static String getOsVersion() { return null; }
    public static String getAndroidId(android.content.Context p0) { return null; }
    public static String getSerialNo(android.content.Context p0) { return null; }
    public static String getBrand() { return null; }
    public static String getVendor() { return null; }
    public static String getOaid() { return null; }
}
