package com.vivo.mobilead.unified.interstitial;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public interface UnifiedVivoInterstitialAdListener {
    default void onAdReady() { }
    default void onAdClick() { }
    default void onAdClose() { }
    default void onAdShow() { }
    default void onNoAd(com.vivo.mobilead.unified.base.VivoAdError p0) { }
    default void onVideoStart() { }
    default void onVideoPlay() { }
    default void onVideoPause() { }
    default void onVideoError(com.vivo.mobilead.unified.base.VivoAdError p0) { }
}
