package com.vivo.mobilead.unified.splash;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public class UnifiedVivoSplashAd {
    public void loadAd() { }
}
