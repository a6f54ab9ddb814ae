/*
 * Receives show, click and close events for a loaded splash ad. Each event records a statistic
 * under the load listener's position and is reported onward. All state it reads belongs to the
 * SplashLoadListener that created it, including the SdkInfo it updates, so eCPM values written at
 * show time are seen by that same object.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.utils.XLog;

// 开屏广告交互类
class SplashInteractionListener implements CSJSplashAd.SplashAdListener {

    SplashInteractionListener(SplashLoadListener loadListener, CSJSplashAd csjSplashAd) {
        this.loadListener = loadListener;
        this.splashAd = csjSplashAd;
    }
    final SplashLoadListener loadListener;
    final CSJSplashAd splashAd;

    //展示上报
    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        XLog.e("TouTiaoAdFactory", "SplashAd onAdShow, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.recordStatistics(loadListener.position, 3);
        // Unlike the load step, this uses getShowEcpm, so sdkInfo ends up describing the ad
        // actually shown and the best-eCPM values set at load are overwritten.
        if (splashAd != null &&splashAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = splashAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "SplashAd onAdShow position = " + loadListener.position +
                        ", Ecpm = " + showEcpm.getEcpm() +
                        ", SdkName = " + showEcpm.getSdkName() +
                        ", SlotId = " + showEcpm.getSlotId() +
                        ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                loadListener.sdkInfo.setECPM(showEcpm.getEcpm());
                loadListener.sdkInfo.setGromoreSource(showEcpm.getSdkName());
                loadListener.sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                loadListener.sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                loadListener.sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }
        // The show is forwarded only when a splash listener is registered, while the statistic
        // above is recorded regardless.
        if (loadListener.factory.splashListener != null) {
            IAdSplashListener listener = loadListener.factory.splashListener;
            listener.adShow(loadListener.adSlot, loadListener.sdkInfo);
        }
    }
    //点击上报
    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        XLog.e("TouTiaoAdFactory", "TouTiaoAdFactory", "SplashAd onAdClicked, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.recordStatistics(loadListener.position, 5);
        if (loadListener.factory.splashListener != null) {
            IAdSplashListener listener = loadListener.factory.splashListener;
            listener.adClick(loadListener.adSlot, loadListener.sdkInfo);
        }
    }
    //广告关闭上报
    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        XLog.e("TouTiaoAdFactory", "SplashAd onAdSkip, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.recordStatistics(loadListener.position, 6);
        // Closing is routed through factory.notifyDismissed instead of the splash listener
        // directly, and the flag passed is true only when closeType equals 1.
        loadListener.factory.notifyDismissed(loadListener.adSlot, loadListener.sdkInfo, 1 == closeType);
    }
}
