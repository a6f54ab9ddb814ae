package com.sigmob.windad.newInterstitial;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindNewInterstitialAd {
    public WindNewInterstitialAd() {}
    public WindNewInterstitialAd(com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest p0) {}
    public void setWindNewInterstitialAdListener(com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener p0) { }
    public void loadAd() { }
    public void destroy() { }
    public boolean isReady() { return false; }
    public void show(Object p0) { }
}
