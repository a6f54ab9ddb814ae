package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardAd {
    private RewardAdListener listener = new RewardAdListener();
    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId, AdParam param) {
        HwAds.post(() -> {
            loaded = true;
            listener.onRewardAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays the video to its end: opened, started, completed, rewarded, closed. */
    public void show(Activity activity) {
        loaded = false;
        HwAds.post(() -> {
            listener.onRewardAdOpened();
            listener.onRewardAdStarted();
            listener.onRewardAdCompleted();
            listener.onRewarded(new Reward("", 1));
            listener.onRewardAdClosed();
        });
    }

    public void destroy() {
        listener = new RewardAdListener();
    }
}
