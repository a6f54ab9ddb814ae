package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public interface KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        default void onAdClicked() { }
    default void onPageDismiss() { }
    default void onRewardStepVerify(int p0, int p1) { }
    default void onRewardVerify() { }
    default void onVideoPlayEnd() { }
    default void onVideoPlayError(int p0, int p1) { }
    default void onVideoPlayStart() { }
    default void onVideoSkipToEnd(long p0) { }
    default void onRewardVerify(java.util.Map<String, Object> p0) { }
    default void onExtraRewardVerify(int p0) { }
}
    default boolean isAdEnable() { return false; }
    default void showRewardVideoAd(android.app.Activity p0, Object p1) { }
    default int getECPM() { return 0; }
    default void setRewardAdInteractionListener(com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener p0) { }
}
