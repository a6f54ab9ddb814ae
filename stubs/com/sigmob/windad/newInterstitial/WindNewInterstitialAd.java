package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAds;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.post(() -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the ad: start, then end. */
    public void show(java.util.Map<String, Object> options) {
        ready = false;
        WindAds.post(() -> {
            listener.onInterstitialAdPlayStart(request.placementId);
            listener.onInterstitialAdPlayEnd(request.placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
