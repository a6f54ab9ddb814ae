package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAds;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** Loads, presents, and closes when the splash time is over. */
    public void loadAd() {
        WindAds.post(() -> {
            listener.onSplashAdSuccessLoad(request.placementId);
            listener.onSplashAdSuccessPresent(request.placementId);
            listener.onSplashAdClose(request.placementId);
        });
    }
}
