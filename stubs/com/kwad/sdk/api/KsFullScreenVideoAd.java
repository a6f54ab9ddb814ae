package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public interface KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        default void onAdClicked() { }
    default void onPageDismiss() { }
    default void onSkippedVideo() { }
    default void onVideoPlayEnd() { }
    default void onVideoPlayError(int p0, int p1) { }
    default void onVideoPlayStart() { }
}
    default boolean isAdEnable() { return false; }
    default void showFullScreenVideoAd(android.app.Activity p0, Object p1) { }
    default int getECPM() { return 0; }
    default void setFullScreenVideoAdInteractionListener(com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener p0) { }
}
