package com.sigmob.windad.Splash;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindSplashAdRequest {
    final String placementId;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }
}
