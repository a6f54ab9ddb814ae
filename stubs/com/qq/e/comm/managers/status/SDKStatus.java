package com.qq.e.comm.managers.status;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "4.500";
    }
}
