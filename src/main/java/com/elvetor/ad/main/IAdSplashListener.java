package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

/**
 * Splash callbacks, in the order a source gives them: startRequestAd, adReady (or adFail),
 * adReadyShow, adShow, adTick while the skip countdown runs, adClick, adDismissed.
 */
public interface IAdSplashListener {
    void startRequestAd(int adType, SdkInfo sdkInfo, int timeOut);

    void adReady(int adType, SdkInfo sdkInfo);

    boolean adReadyShow(int adType, SdkInfo sdkInfo);

    void adShow(int adType, SdkInfo sdkInfo);

    void adTick(int adType, SdkInfo sdkInfo, View skipView, Long time);

    void adClick(int adType, SdkInfo sdkInfo);

    void adDismissed(int adType, boolean isTimeOut, SdkInfo sdkInfo);

    void adFail(int adType, SdkInfo sdkInfo, String msg);
}
