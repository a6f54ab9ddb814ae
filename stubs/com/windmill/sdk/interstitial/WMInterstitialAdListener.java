package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface WMInterstitialAdListener {
    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdLoadError(WindMillError error, String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);

    void onInterstitialAdPlayError(WindMillError error, String placementId);
}
