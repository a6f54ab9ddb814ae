package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

/** The app's interstitial callbacks: request started, ready, shown, clicked, dismissed or failed. */
public interface IAdInteractionListener {
    void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode);

    void adReady(SdkInfo sdkInfo, int requestCode, YyAd yyAd);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adDismissed(SdkInfo sdkInfo, int requestCode);

    void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg);
}
