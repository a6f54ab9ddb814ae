package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public interface KsLoadManager {
    public interface SplashScreenAdListener {
        default void onError(int p0, String p1) { }
    default void onRequestResult(int p0) { }
    default void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd p0) { }
}
    public interface NativeAdListener {
        default void onNativeAdLoad(java.util.List<com.kwad.sdk.api.KsNativeAd> p0) { }
}
    public interface FullScreenVideoAdListener {
        default void onFullScreenVideoAdLoad(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> p0) { }
    default void onFullScreenVideoResult(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> p0) { }
}
    public interface FeedAdListener {
        default void onFeedAdLoad(java.util.List<com.kwad.sdk.api.KsFeedAd> p0) { }
}
    public interface RewardVideoAdListener {
        default void onRewardVideoAdLoad(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) { }
    default void onRewardVideoResult(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) { }
}
    default void loadSplashScreenAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener p1) { }
    default void loadFullScreenVideoAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener p1) { }
    default void loadRewardVideoAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener p1) { }
    default void loadConfigFeedAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.FeedAdListener p1) { }
    default void loadNativeAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.NativeAdListener p1) { }
}
