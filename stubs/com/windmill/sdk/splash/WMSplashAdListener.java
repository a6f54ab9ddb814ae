package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface WMSplashAdListener {
    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(WindMillError error, String placementId);

    void onSplashAdSuccessPresent(String placementId);

    void onSplashAdClicked(String placementId);

    void onSplashClosed(String placementId);
}
