package com.windmill.sdk.interstitial;

import java.util.Map;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMInterstitialAdRequest {
    final String placementId;

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
