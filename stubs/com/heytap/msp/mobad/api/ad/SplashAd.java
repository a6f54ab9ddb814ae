package com.heytap.msp.mobad.api.ad;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class SplashAd {
    public void destroyAd() { }
    public SplashAd() {}
    public SplashAd(android.app.Activity p0, String p1, com.heytap.msp.mobad.api.listener.ISplashAdListener p2, com.heytap.msp.mobad.api.params.SplashAdParams p3) {}
}
