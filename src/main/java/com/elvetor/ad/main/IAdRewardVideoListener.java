package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/**
 * The app's reward video callbacks, in order: startRequestAd, adSuccess (or adFail), adShow,
 * adClick, adSkip, adRewardVerify once the reward is earned, adClose.
 */
public interface IAdRewardVideoListener {
    void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode);

    void adSuccess(SdkInfo sdkInfo, int requestCode, YyAd yyAd);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adSkip(SdkInfo sdkInfo, int requestCode);

    void adRewardVerify(SdkInfo sdkInfo, int requestCode, List<?> rewardItems);

    void adClose(SdkInfo sdkInfo, int requestCode);

    void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg);
}
