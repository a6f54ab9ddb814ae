/*
 * Handles the result of a banner express ad request. On success it keeps the first ad on the
 * shared factory and copies its best eCPM bidding details into sdkInfo. It then attaches dislike
 * and interaction callbacks that hold a reference back to this listener, renders the ad and
 * reports success. On error it records a statistic, stamps the request end time and reports
 * failure. The factory's expressAd and activity fields are overwritten by each successful load.
 */
package com.elvetor.ad.toutiao;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    BannerLoadListener(TouTiaoAdFactory factory, int i, SdkInfo info, int slotType, long requestTime, ViewGroup container) {
        this.factory = factory;
        this.position = i;
        this.sdkInfo = info;
        this.slotType = slotType;
        this.requestTime = requestTime;
        this.container = container;
    }
    final TouTiaoAdFactory factory;
    final int position;
    final SdkInfo sdkInfo;
    final int slotType;
    final long requestTime;
    final ViewGroup container;

    @Override
    public void onError(int i, String s) {
        factory.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.bannerListener != null) {
            // The failure reason joins code and message with an underscore, so code 40000 with
            // message "no fill" becomes "40000_no fill".
            factory.bannerListener.adFail(sdkInfo, slotType, requestTime, i + "_" + s);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns before any listener call, so the banner listener then gets
        // neither adSuccess nor adFail.
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first ad is used and any further ads in the list are ignored.
        factory.expressAd = list.get(0);
        // The dislike callback needs an Activity, so it is attached only when the banner listener
        // supplies one.
        if (factory.bannerListener != null &&  factory.bannerListener.getActivity() != null) {
            factory.activity = factory.bannerListener.getActivity();
            factory.expressAd.setDislikeCallback(factory.activity, new TouTiaoBannerDislikeListener(this));
        }
        if (factory.expressAd != null && factory.expressAd.getMediationManager() != null) {
            MediationAdEcpmInfo bestEcpm = factory.expressAd.getMediationManager().getBestEcpm();
            if (bestEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Banner onNativeExpressAdLoad position = " + position +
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
        // 30 * 1000 evaluates to 30000 for the slide interval.
        factory.expressAd.setSlideIntervalTime(30 * 1000);
        factory.expressAd.setExpressInteractionListener(new TouTiaoBannerExpressListener(this));
        factory.expressAd.render();
        // adSuccess is reported right after render() is requested, not after rendering has
        // finished.
        if (factory.bannerListener != null) {
            factory.bannerListener.adSuccess(sdkInfo, slotType, requestTime);
        }
    }
}
