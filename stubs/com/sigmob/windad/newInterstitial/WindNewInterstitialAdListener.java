package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface WindNewInterstitialAdListener {
    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdLoadError(WindAdError error, String placementId);

    void onInterstitialAdPlayError(WindAdError error, String placementId);
}
