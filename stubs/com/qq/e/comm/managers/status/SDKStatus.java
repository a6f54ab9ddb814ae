package com.qq.e.comm.managers.status;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class SDKStatus {
    public static String getIntegrationSDKVersion() { return null; }
}
