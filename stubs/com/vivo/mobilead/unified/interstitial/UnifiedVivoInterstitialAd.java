package com.vivo.mobilead.unified.interstitial;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public class UnifiedVivoInterstitialAd {
    public void setMediaListener(com.vivo.mobilead.unified.base.callback.MediaListener p0) { }
    public void loadAd() { }
    public void loadVideoAd() { }
}
