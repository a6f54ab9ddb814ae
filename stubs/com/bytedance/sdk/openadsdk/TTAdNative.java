package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface TTAdNative {
    public interface NativeExpressAdListener {
        default void onError(int p0, String p1) { }
    default void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> p0) { }
}
    public interface RewardVideoAdListener {
        default void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd p0) { }
    default void onRewardVideoCached() { }
    default void onRewardVideoCached(com.bytedance.sdk.openadsdk.TTRewardVideoAd p0) { }
}
    public interface FullScreenVideoAdListener {
        default void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd p0) { }
    default void onFullScreenVideoCached() { }
    default void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd p0) { }
}
    public interface FeedAdListener {
        default void onFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTFeedAd> p0) { }
}
    public interface CSJSplashAdListener {
        default void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError p0) { }
    default void onSplashRenderFail(com.bytedance.sdk.openadsdk.CSJSplashAd p0, com.bytedance.sdk.openadsdk.CSJAdError p1) { }
    default void onSplashLoadSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd p0) { }
    default void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd p0) { }
}
}
