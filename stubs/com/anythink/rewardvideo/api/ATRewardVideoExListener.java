package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface ATRewardVideoExListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ATAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(ATAdInfo adInfo);

    void onReward(ATAdInfo adInfo);

    void onRewardFailed(ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo);

    void onAgainReward(ATAdInfo adInfo);

    void onAgainRewardFailed(ATAdInfo adInfo);

    void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);
}
