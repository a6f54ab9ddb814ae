package com.sigmob.windad.natives;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindNativeAdRequest {
    final String placementId;
    final int adCount;

    public WindNativeAdRequest(String placementId, String userId, int adCount, java.util.Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }
}
