package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public interface BaiduNativeManager {
    public interface FeedAdListener {
        default void onLpClosed() { }
    default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> p0) { }
    default void onNativeFail(int p0, String p1, com.baidu.mobads.sdk.api.NativeResponse p2) { }
    default void onVideoDownloadSuccess() { }
    default void onVideoDownloadFailed() { }
    default void onNoAd(int p0, String p1, com.baidu.mobads.sdk.api.NativeResponse p2) { }
}
    public interface ExpressAdListener {
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> p0) { }
    default void onNativeFail(int p0, String p1, com.baidu.mobads.sdk.api.ExpressResponse p2) { }
    default void onNoAd(int p0, String p1, com.baidu.mobads.sdk.api.ExpressResponse p2) { }
}
    default void loadFeedAd(com.baidu.mobads.sdk.api.RequestParameters p0, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener p1) { }
}
