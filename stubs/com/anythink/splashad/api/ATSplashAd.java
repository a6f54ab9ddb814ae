package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATSplashAd {
    public void onDestory() { }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) { }
    public ATSplashAd() {}
    public ATSplashAd(android.app.Activity p0, String p1, com.anythink.splashad.api.ATSplashAdListener p2, int p3) {}
    public void loadAd() { }
}
