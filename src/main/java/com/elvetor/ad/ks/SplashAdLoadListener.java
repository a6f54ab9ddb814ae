/*
 * Handles the response of a splash request from KsAdProvider.getSplashAd. The splashListener can
 * veto display through adReadyShow; otherwise the ad's view is created with a
 * SplashAdInteractionListener and added to frameLayout, filling it. A null ad is routed into
 * onError with the message "no ad", so both failure routes record statistic 4 and call adFail.
 */
package com.elvetor.ad.ks;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

class SplashAdLoadListener implements KsLoadManager.SplashScreenAdListener {
    final KsAdProvider provider;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final View proView;
    final ViewGroup frameLayout;

    SplashAdLoadListener(KsAdProvider provider, int position, SdkInfo sdkInfo, int adType, View proView, ViewGroup frameLayout) {
        this.provider = provider;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.proView = proView;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onError(int i, String s) {
        XLog.e(provider.tag, "onError " + s);
        provider.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (provider.splashListener != null) {
            provider.splashListener.adFail(adType, sdkInfo, s);
        }
    }

    @Override
    public void onRequestResult(int i) {
        // The fill count is only logged; loading continues in onSplashScreenAdLoad.
        XLog.e(provider.tag, "开屏广告请求填充 " + i);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (provider.splashListener != null) {
            // When adReadyShow returns false, the method returns before the end time is set, the
            // view is built or any callback fires. With no splashListener, loading continues.
            if (!provider.splashListener.adReadyShow(adType, sdkInfo)) {
                XLog.e(provider.tag, "getSplashAd 不需要展示");
                return;
            }
        }
        if (ksSplashScreenAd != null) {
            // eCPM is read before the null check; for a null ad the read is skipped and the error
            // path below follows.
            sdkInfo.setECPM(String.valueOf(ksSplashScreenAd.getECPM()));
        }
        XLog.e(provider.tag, "onADLoaded " + ksSplashScreenAd);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (ksSplashScreenAd == null) {
            // onError sets the end time again, overwriting the one recorded just above.
            onError(0, "no ad");
            return;
        }
        if (provider.splashListener != null) {
            // adReady fires before the view is created or attached.
            provider.splashListener.adReady(adType, sdkInfo);
        }
        View view = ksSplashScreenAd.getView(provider.context, new SplashAdInteractionListener(this, ksSplashScreenAd));
        if (frameLayout != null) {
            // Existing children are removed first so the splash view is the container's only
            // child. With a null frameLayout the view and its interaction listener are still
            // created but never attached.
            frameLayout.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(view);
        }
    }
}
