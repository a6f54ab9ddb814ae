package com.anythink.interstitial.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATInterstitialExListener {
    default void onInterstitialAdLoaded() { }
    default void onInterstitialAdLoadFail(com.anythink.core.api.AdError p0) { }
    default void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo p0) { }
    default void onInterstitialAdShow(com.anythink.core.api.ATAdInfo p0) { }
    default void onInterstitialAdClose(com.anythink.core.api.ATAdInfo p0) { }
    default void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo p0) { }
    default void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo p0) { }
    default void onInterstitialAdVideoError(com.anythink.core.api.AdError p0) { }
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo p0, boolean p1) { }
    default void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2) { }
}
