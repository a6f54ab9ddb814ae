/*
 * Receives click, show and render events for one express ad from a loaded batch. Each event
 * records a statistic under the load listener's position, and show and click are also forwarded to
 * the factory's shared adView and to the ad's own TouTiaoAd wrapper. The slot and start time it
 * reports come from the parent ExpressLoadListener, while sdkInfo is the ad's own copy created at
 * load time.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.XLog;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    ExpressInteractionListener(ExpressLoadListener parentListener, SdkInfo sdkInfo, TouTiaoAd statsListener, TTNativeExpressAd expressAd) {
        this.loadListener = parentListener;
        this.sdkInfo = sdkInfo;
        this.statsListener = statsListener;
        this.expressAd = expressAd;
    }
    final ExpressLoadListener loadListener;
    final SdkInfo sdkInfo;
    final TouTiaoAd statsListener;
    final TTNativeExpressAd expressAd;


    @Override
    public void onAdClicked(View view, int i) {
        // The statistic is recorded before the null checks, so it is counted even when there is no
        // adView or wrapper.
        loadListener.factory.recordStatistics(loadListener.position, 5);
        if (loadListener.factory.adView != null) {
            IAdView adView = loadListener.factory.adView;
            adView.onAdClick(sdkInfo, loadListener.adSlot, loadListener.startTime, view);
        }
        if (statsListener != null) {
            statsListener.setAdClicked(sdkInfo, loadListener.adSlot, loadListener.startTime, view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.factory.recordStatistics(loadListener.position, 3);
        // At show time the eCPM info is read again from getShowEcpm, which replaces the load-time
        // best-eCPM values in this ad's SdkInfo with those of the ad actually shown.
        if (expressAd != null && expressAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = expressAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "ExpressAd onAdShow position = " + loadListener.position +
                        ", Ecpm = " + showEcpm.getEcpm() +
                        ", SdkName = " + showEcpm.getSdkName() +
                        ", SlotId = " + showEcpm.getSlotId() +
                        ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                sdkInfo.setECPM(showEcpm.getEcpm());
                sdkInfo.setGromoreSource(showEcpm.getSdkName());
                sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }
        if (loadListener.factory.adView != null) {
            IAdView adView = loadListener.factory.adView;
            adView.adShow(sdkInfo, loadListener.adSlot, loadListener.startTime);
        }
        if (statsListener != null) {
            statsListener.setAdShow(sdkInfo, loadListener.adSlot, loadListener.startTime);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // A render failure only records a statistic and no listener is told.
        loadListener.factory.recordStatistics(loadListener.position, 4);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
