package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATNativeEventListener {
    default void onAdImpressed(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1) { }
    default void onAdClicked(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1) { }
    default void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView p0) { }
    default void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView p0) { }
    default void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView p0, int p1) { }
}
