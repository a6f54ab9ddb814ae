package com.huawei.hms.ads.reward;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardAdListener {
    public void onRewardAdLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewardAdStarted() {
    }

    public void onRewardAdCompleted() {
    }

    public void onRewarded(Reward reward) {
    }

    public void onRewardAdLeftApp() {
    }

    public void onRewardAdClosed() {
    }
}
