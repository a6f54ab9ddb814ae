package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAds;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.post(() -> {
            ready = true;
            listener.onVideoAdPreLoadSuccess(request.placementId);
            listener.onVideoAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the video to its end: start, end, reward, closed. */
    public void show(java.util.Map<String, Object> options) {
        ready = false;
        WindAds.post(() -> {
            WindRewardInfo info = new WindRewardInfo(true);
            listener.onVideoAdPlayStart(request.placementId);
            listener.onVideoAdPlayEnd(request.placementId);
            listener.onReward(info, request.placementId);
            listener.onVideoAdClosed(info, request.placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
