package com.windmill.sdk.splash;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMSplashAdRequest {
    public void setDisableAutoHideAd(boolean p0) { }
    public WMSplashAdRequest() {}
    public WMSplashAdRequest(String p0, String p1, java.util.Map<String,Object> p2) {}
}
