package com.kwad.sdk.api;

import android.view.View;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public class KsFeedAd {
    public interface AdInteractionListener {
        default void onAdClicked() { }
    default void onAdShow() { }
    default void onDislikeClicked() { }
    default void onDownloadTipsDialogShow() { }
    default void onDownloadTipsDialogDismiss() { }
}
    public View getFeedView(android.content.Context p0) { return null; }
    public int getECPM() { return 0; }
    public void setAdInteractionListener(AdInteractionListener p0) { }
}
