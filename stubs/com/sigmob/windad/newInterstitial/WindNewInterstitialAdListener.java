package com.sigmob.windad.newInterstitial;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public interface WindNewInterstitialAdListener {
    default void onInterstitialAdLoadSuccess(String p0) { }
    default void onInterstitialAdPlayStart(String p0) { }
    default void onInterstitialAdPlayEnd(String p0) { }
    default void onInterstitialAdClicked(String p0) { }
    default void onInterstitialAdLoadError(com.sigmob.windad.WindAdError p0, String p1) { }
    default void onInterstitialAdPlayError(com.sigmob.windad.WindAdError p0, String p1) { }
}
