package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoRewarded(String placementId);

    void onVideoAdClosed(String placementId);

    void onVideoAdPlayError(WindMillError error, String placementId);
}
