package com.sigmob.windad.newInterstitial;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindNewInterstitialAdRequest {
    final String placementId;

    public WindNewInterstitialAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }
}
