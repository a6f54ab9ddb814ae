package com.windmill.sdk.natives;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMNativeAdRequest {
    public WMNativeAdRequest() {}
    public WMNativeAdRequest(String p0, String p1, int p2, java.util.Map<String,Object> p3) {}
}
