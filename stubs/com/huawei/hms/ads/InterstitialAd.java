package com.huawei.hms.ads;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public class InterstitialAd {
    public boolean isLoaded() { return false; }
    public void show(android.app.Activity p0) { }
    public void setAdId(String p0) { }
    public void setAdListener(com.huawei.hms.ads.AdListener p0) { }
    public InterstitialAd() {}
    public InterstitialAd(android.content.Context p0) {}
}
