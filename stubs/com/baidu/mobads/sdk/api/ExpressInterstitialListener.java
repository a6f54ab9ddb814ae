package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public interface ExpressInterstitialListener {
    default void onAdCacheSuccess() { }
    default void onADLoaded() { }
    default void onAdCacheFailed() { }
    default void onADExposed() { }
    default void onADExposureFailed() { }
    default void onAdClick() { }
    default void onAdFailed(int p0, String p1) { }
    default void onAdClose() { }
    default void onLpClosed() { }
    default void onVideoDownloadSuccess() { }
    default void onVideoDownloadFailed() { }
    default void onNoAd(int p0, String p1) { }
}
