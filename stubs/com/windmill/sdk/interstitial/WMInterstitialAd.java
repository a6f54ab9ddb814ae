package com.windmill.sdk.interstitial;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMInterstitialAd {
    public WMInterstitialAd() {}
    public WMInterstitialAd(android.app.Activity p0, com.windmill.sdk.interstitial.WMInterstitialAdRequest p1) {}
    public void setInterstitialAdListener(com.windmill.sdk.interstitial.WMInterstitialAdListener p0) { }
    public void loadAd() { }
}
