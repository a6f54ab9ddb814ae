package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public interface SplashInteractionListener {
    default void onAdExposed() { }
    default void onAdCacheSuccess() { }
    default void onAdCacheFailed() { }
    default void onAdPresent() { }
    default void onAdFailed(String p0) { }
    default void onAdDismissed() { }
    default void onAdSkip() { }
    default void onLpClosed() { }
    default void onADLoaded() { }
    default void onAdClick() { }
}
