package com.vivo.mobilead.unified.nativead;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public class UnifiedVivoNativeExpressAd {
    public void loadAd() { }
}
