package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.MainThread;

import java.util.Map;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the video to its end: start, end, rewarded, closed. */
    public void show(Activity activity, Map<String, Object> options) {
        ready = false;
        MainThread.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoAdPlayStart(request.placementId);
            listener.onVideoAdPlayEnd(request.placementId);
            listener.onVideoRewarded(request.placementId);
            listener.onVideoAdClosed(request.placementId);
        });
    }

    public void destroy() {
        listener = null;
    }
}
