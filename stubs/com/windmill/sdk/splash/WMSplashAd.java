package com.windmill.sdk.splash;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMSplashAd {
    public void destroy() { }
    public WMSplashAd() {}
    public WMSplashAd(android.app.Activity p0, com.windmill.sdk.splash.WMSplashAdRequest p1, com.windmill.sdk.splash.WMSplashAdListener p2) {}
    public void loadAdOnly() { }
}
