package com.anythink.interstitial.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATInterstitial {
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void setAdListener(com.anythink.interstitial.api.ATInterstitialExListener p0) { }
    public void load() { }
    public boolean isAdReady() { return false; }
    public void show(android.app.Activity p0) { }
    public ATInterstitial() {}
    public ATInterstitial(android.content.Context p0, String p1) {}
}
