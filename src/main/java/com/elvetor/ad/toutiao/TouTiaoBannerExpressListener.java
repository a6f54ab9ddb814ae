/*
 * Receives render, show, click and failure events for one express banner and turns them into
 * factory status reports and banner-listener callbacks. Every value it reads (SDK info, slot type,
 * request time, position and container) comes through the BannerLoadListener it was built with, so
 * one instance serves one load. A successful render either puts the view straight into the
 * container or parks it in the factory's result list for later use, depending on the factory's
 * isFirst flag.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.confusion.AdViewWrapper;
import com.elvetor.ad.utils.XLog;

class TouTiaoBannerExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final BannerLoadListener loadListener;

    TouTiaoBannerExpressListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {

        loadListener.factory.reportAdStatus(loadListener.position, 5);
        if (loadListener.factory.bannerListener != null) {
            loadListener.factory.bannerListener.adClick(loadListener.sdkInfo, loadListener.slotType, loadListener.requestTime);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.factory.reportAdStatus(loadListener.position, 3);
        // Show-time eCPM and mediation source are copied onto the SDK info before adShow fires, so
        // the listener sees the network that actually served the impression.
        if (loadListener.factory.expressAd != null && loadListener.factory.expressAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = loadListener.factory.expressAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Banner onAdShow position = " + loadListener.position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName()
                        + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                loadListener.sdkInfo.setECPM(showEcpm.getEcpm());
                loadListener.sdkInfo.setGromoreSource(showEcpm.getSdkName());
                loadListener.sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                loadListener.sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                loadListener.sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }

        if (loadListener.factory.bannerListener != null) {
            loadListener.factory.bannerListener.adShow(loadListener.sdkInfo, loadListener.slotType, loadListener.requestTime);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.factory.reportAdStatus(loadListener.position, 4);
        // The end time is stamped on both render outcomes, so the recorded request duration
        // includes rendering.
        loadListener.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (loadListener.factory.bannerListener != null) {
            // The reason joins code and message with an underscore, e.g. code 3 with "timeout"
            // gives "3_timeout".
            loadListener.factory.bannerListener.adFail(loadListener.sdkInfo, loadListener.slotType, loadListener.requestTime, code + "_" + msg);
        }

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        loadListener.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        View target = view;
        // Falls back to the factory's express ad view when the SDK passes no view; if both are
        // missing, or there is no container, the rendered view is not placed anywhere.
        if (target == null) {
            target = loadListener.factory.expressAd.getExpressAdView();
        }
        if (target != null) {
            if (loadListener.container != null) {
                // When isFirst, the view replaces whatever the container held and is shown at
                // once; otherwise it is wrapped and stored in the result at the factory's current
                // position, not this load's position.
                if (loadListener.factory.isFirst) {
                    loadListener.factory.reportAdStatus(loadListener.position, 11);
                    loadListener.container.removeAllViews();
                    loadListener.container.addView(target);
                    loadListener.container.setVisibility(View.VISIBLE);
                } else {
                    ((AdResult) loadListener.factory.adResults.get(loadListener.factory.position)).setYYBannerAd(new AdViewWrapper(target));
                }
            }
        }

    }
}
