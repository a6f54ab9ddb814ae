package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATNativeNetworkListener {
    default void onNativeAdLoaded() { }
    default void onNativeAdLoadFail(com.anythink.core.api.AdError p0) { }
}
