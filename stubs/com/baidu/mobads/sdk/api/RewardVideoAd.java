package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class RewardVideoAd {
    public interface RewardVideoAdListener {
        default void onAdShow() { }
    default void onAdLoaded() { }
    default void onAdFailed(String p0) { }
    default void onAdClick() { }
    default void onAdSkip(float p0) { }
    default void onAdClose(float p0) { }
    default void onVideoDownloadSuccess() { }
    default void onVideoDownloadFailed() { }
    default void playCompletion() { }
    default void onRewardVerify(boolean p0) { }
}
    public String getECPMLevel() { return null; }
    public void load() { }
    public boolean isReady() { return false; }
    public void show() { }
    public RewardVideoAd() {}
    public RewardVideoAd(android.content.Context p0, String p1, RewardVideoAdListener p2, boolean p3) {}
}
