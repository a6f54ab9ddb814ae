package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdDismissed();
    }

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        BuildConfig.post(() -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    /** Plays the video to its end: presented, complete, rewarded, dismissed. */
    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        BuildConfig.post(() -> {
            listener.onAdPresent();
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
    }
}
