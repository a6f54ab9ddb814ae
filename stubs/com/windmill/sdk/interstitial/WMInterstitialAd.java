package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.MainThread;

import java.util.Map;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the ad: start, end, closed. */
    public void show(Activity activity, Map<String, Object> options) {
        ready = false;
        MainThread.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdPlayStart(request.placementId);
            listener.onInterstitialAdPlayEnd(request.placementId);
            listener.onInterstitialAdClosed(request.placementId);
        });
    }

    public void destroy() {
        listener = null;
    }
}
