package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/** Reward video callbacks from a source to the mediation layer, with the request id. */
public interface IAdSourceRewardVideoListener {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd yyAd);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestId);

    void adSkip(SdkInfo sdkInfo, int requestCode, long requestId);

    void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> rewardItems);

    void adClose(SdkInfo sdkInfo, int requestCode, long requestId);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg);
}
