package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class ExpressInterstitialAd {
    public ExpressInterstitialAd() {}
    public ExpressInterstitialAd(Object p0, String p1) {}
    public String getECPMLevel() { return null; }
    public void setLoadListener(com.baidu.mobads.sdk.api.ExpressInterstitialListener p0) { }
    public void load() { }
    public boolean isReady() { return false; }
    public void show(android.app.Activity p0) { }
}
