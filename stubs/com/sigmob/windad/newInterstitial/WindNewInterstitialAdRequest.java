package com.sigmob.windad.newInterstitial;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindNewInterstitialAdRequest {
    public WindNewInterstitialAdRequest() {}
    public WindNewInterstitialAdRequest(String p0, Object p1, Object p2) {}
}
