package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class MobadsPermissionSettings {
    public static void setPermissionAppList(boolean p0) { }
    public static void setPermissionLocation(boolean p0) { }
    public static void setPermissionReadDeviceID(boolean p0) { }
    public static void setPermissionOAID(boolean p0) { }
    public static void setPermissionDeviceInfo(boolean p0) { }
    public static void setPermissionStorage(boolean p0) { }
}
