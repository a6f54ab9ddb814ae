/*
 * Handles the result of a splash ad request for one ad place. A failed load, or a success with a
 * null ad, records a statistic, stamps the request end time and reports adFail. A successful load
 * reports adReady, copies the best eCPM bidding details into sdkInfo and attaches a
 * SplashInteractionListener. It then asks the splash listener through adReadyShow whether to
 * display, and only after that puts the splash view into the container. The render callbacks do
 * nothing.
 */
package com.elvetor.ad.toutiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    SplashLoadListener(TouTiaoAdFactory factory, String adPlaceId, SdkInfo sdkInfo, int i, int adSlot, ViewGroup container) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.sdkInfo = sdkInfo;
        this.position = i;
        this.adSlot = adSlot;
        this.container = container;
    }

    final TouTiaoAdFactory factory;
    final String adPlaceId;
    final SdkInfo sdkInfo;
    final int position;
    final int adSlot;
    final ViewGroup container;

    @Override
    public void onSplashLoadFail(CSJAdError adError) {
        // A null error still yields a failure report, using a fixed default message instead of
        // adError.getMsg().
        String message = "未知错误";
        if (adError != null) {
            message = adError.getMsg();
        }
        XLog.e("TouTiaoAdFactory","SplashAd onError " + message + ", adPlaceId " + adPlaceId);
        factory.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.splashListener != null) {
            factory.splashListener.adFail(adSlot, sdkInfo, message);
        }
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError adError) {

    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        XLog.e("TouTiaoAdFactory","SplashAd onSplashAdLoad ad = " + ad + ", adPlaceId " + adPlaceId);
        // The end time is stamped before the null check, so both the failure path and the success
        // path carry it.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (ad == null) {
            factory.recordStatistics(position, 4);
            if (factory.splashListener != null) {
                factory.splashListener.adFail(adSlot, sdkInfo, "no adv");
            }
            return;
        }
        // adReady is sent before the eCPM fields are filled in, so the listener sees sdkInfo
        // without them at that moment.
        if (factory.splashListener != null) {
            factory.splashListener.adReady(adSlot, sdkInfo);
        }
        if (ad.getMediationManager() != null) {
            MediationAdEcpmInfo bestEcpm = ad.getMediationManager().getBestEcpm();
            if (bestEcpm != null) {
                XLog.d("TouTiaoAdFactory", "SplashAd onSplashAdLoad position = " + position +
                        ", Ecpm = " + bestEcpm.getEcpm() +
                        ", SdkName = " + bestEcpm.getSdkName() +
                        ", SlotId = " + bestEcpm.getSlotId() +
                        ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                sdkInfo.setECPM(bestEcpm.getEcpm());
                sdkInfo.setGromoreSource(bestEcpm.getSdkName());
                sdkInfo.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(bestEcpm.getSlotId());
                sdkInfo.setGromoreBiddingType(bestEcpm.getReqBiddingType());
            }
        }
        // The interaction listener is attached before the show decision, so it is in place even
        // when the method returns early below.
        ad.setSplashAdListener(new SplashInteractionListener(this, ad));
        // With no splash listener the ad is shown; with one, a false from adReadyShow stops here
        // without recording the statistic or adding the view.
        if (factory.splashListener != null && !factory.splashListener.adReadyShow(adSlot, sdkInfo)) {
            XLog.e("TouTiaoAdFactory","SplashAd 不需要展示, adPlaceId " + adPlaceId);
            return;
        }
        factory.recordStatistics(position, 11);
        View view = ad.getSplashView();
        if (container != null) {
            // Existing children of the container are removed so that only the splash view remains
            // in it.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

    }

}
