package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class SplashAd {
    public String getECPMLevel() { return null; }
    public void loadAndShow(android.view.ViewGroup p0) { }
    public SplashAd() {}
    public SplashAd(android.content.Context p0, String p1, com.baidu.mobads.sdk.api.SplashInteractionListener p2) {}
}
