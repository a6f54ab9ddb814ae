package com.windmill.sdk.interstitial;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMInterstitialAdRequest {
    public WMInterstitialAdRequest() {}
    public WMInterstitialAdRequest(String p0, String p1, java.util.Map<String,Object> p2) {}
}
