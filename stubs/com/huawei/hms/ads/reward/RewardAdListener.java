package com.huawei.hms.ads.reward;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public interface RewardAdListener {
    default void onRewardAdOpened() { }
    default void onRewardAdStarted() { }
    default void onRewardAdCompleted() { }
    default void onRewarded(com.huawei.hms.ads.reward.Reward p0) { }
    default void onRewardAdLeftApp() { }
    default void onRewardAdClosed() { }
    default void onRewardAdFailedToLoad(int p0) { }
    default void onRewardAdLoaded() { }
}
