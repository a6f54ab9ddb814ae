package com.huawei.hms.ads;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public interface AdListener {
    default void onAdClosed() { }
    default void onAdOpened() { }
    default void onAdFailed(int p0) { }
    default void onAdLeave() { }
    default void onAdImpression() { }
    default void onAdClicked() { }
    default void onAdLoaded() { }
}
