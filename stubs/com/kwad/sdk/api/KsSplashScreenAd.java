package com.kwad.sdk.api;

import android.view.View;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public interface KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        default void onAdClicked() { }
    default void onAdShowEnd() { }
    default void onAdShowError(int p0, String p1) { }
    default void onAdShowStart() { }
    default void onDownloadTipsDialogCancel() { }
    default void onDownloadTipsDialogDismiss() { }
    default void onDownloadTipsDialogShow() { }
    default void onSkippedAd() { }
}
    default int getECPM() { return 0; }
    default View getView(android.content.Context p0, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener p1) { return null; }
}
