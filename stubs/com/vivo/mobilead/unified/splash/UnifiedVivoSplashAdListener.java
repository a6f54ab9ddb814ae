package com.vivo.mobilead.unified.splash;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public interface UnifiedVivoSplashAdListener {
    default void onADLoaded() { }
    default void onAdShow() { }
    default void onAdClick() { }
    default void onAdSkip() { }
    default void onAdDismissed() { }
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError p0) { }
}
