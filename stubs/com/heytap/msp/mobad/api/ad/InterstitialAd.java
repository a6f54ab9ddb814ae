package com.heytap.msp.mobad.api.ad;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class InterstitialAd {
    public InterstitialAd() {}
    public InterstitialAd(android.app.Activity p0, String p1) {}
    public void setAdListener(com.heytap.msp.mobad.api.listener.IInterstitialAdListener p0) { }
    public void loadAd() { }
}
