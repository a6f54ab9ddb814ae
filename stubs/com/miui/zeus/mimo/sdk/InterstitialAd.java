package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();
    }

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        BuildConfig.post(() -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    /** Is seen, then closed. */
    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        BuildConfig.post(() -> {
            listener.onAdShow();
            listener.onAdClosed();
        });
    }

    public void destroy() {
    }
}
