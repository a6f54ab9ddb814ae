package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATSplashAdListener {
    default void onAdLoadTimeout() { }
    default void onAdClick(com.anythink.core.api.ATAdInfo p0) { }
    default void onAdDismiss(com.anythink.core.api.ATAdInfo p0, com.anythink.splashad.api.ATSplashAdExtraInfo p1) { }
    default void onAdLoaded(boolean p0) { }
    default void onAdShow(com.anythink.core.api.ATAdInfo p0) { }
    default void onNoAdError(com.anythink.core.api.AdError p0) { }
}
