package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATNativeDislikeListener {
    default void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1) { }
}
