/*
 * Relays clicks and impressions of one loaded feed ad to the factory's ad view and to the ad's own
 * wrapper. TouTiaoFeedAdListener builds one instance per ad and passes that ad's SdkInfo, so
 * callbacks carry per-ad data. Slot type, request time and position come from the shared feed
 * listener.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

class TouTiaoFeedAdClickListener implements IAdClick {

    final TouTiaoFeedAdListener feedListener;

    final SdkInfo sdkInfo;
    final GmYyAd adWrapper;
    final TTFeedAd feedAd;

    TouTiaoFeedAdClickListener(TouTiaoFeedAdListener feedListener, SdkInfo sdkInfo, GmYyAd adWrapper, TTFeedAd feedAd) {
        this.feedListener = feedListener;
        this.sdkInfo = sdkInfo;
        this.adWrapper = adWrapper;
        this.feedAd = feedAd;
    }

    @Override
    public void onAdClick(View view) {
        XLog.e("TouTiaoAdFactory", "NativeAd onAdClick , adPlaceId " + feedListener.adPlaceId);
        // Status is reported before the callbacks run; the factory view and the wrapper are each
        // notified only when present, with independent null checks.
        feedListener.factory.reportAdStatus(feedListener.position, 5);
        if (feedListener.factory.adView != null) {
            feedListener.factory.adView.onAdClick(sdkInfo, feedListener.slotType, feedListener.requestTime, view);
        }
        if (adWrapper != null) {
            adWrapper.setAdClicked(sdkInfo, feedListener.slotType, feedListener.requestTime, view);
        }
    }


    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "NativeAd onAdShow , adPlaceId " + feedListener.adPlaceId);
        feedListener.factory.reportAdStatus(feedListener.position, 3);

        // Uses getShowEcpm, unlike the load step which records getBestEcpm, so the SdkInfo is
        // overwritten with the values of the impression actually shown before any show callback
        // reads it.
        if (feedAd != null && feedAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = feedAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "NativeAd onAdShow position = " + feedListener.position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName()
                        + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                sdkInfo.setECPM(showEcpm.getEcpm());
                sdkInfo.setGromoreSource(showEcpm.getSdkName());
                sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }


        if (feedListener.factory.adView != null) {
            feedListener.factory.adView.adShow(sdkInfo, feedListener.slotType, feedListener.requestTime);
        }
        if (adWrapper != null) {
            adWrapper.setAdShow(sdkInfo, feedListener.slotType, feedListener.requestTime);
        }
    }


}
