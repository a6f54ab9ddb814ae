/*
 * Handles the result of a batch express ad request. For a non-empty list it builds a new
 * factory.adList holding one TouTiaoAd per ad. Each wrapper carries its own SdkInfo with the
 * request timing and best eCPM. Each ad also gets an ExpressInteractionListener that reads its
 * position, slot and start time from this listener. When factory.isFirst is set, the batch goes
 * straight to factory.adView; otherwise it is stored in factory.adResults. An empty list is
 * handled like an error.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Load callback for a batch of express ads. It wraps each ad in an TouTiaoAd and then either
 * delivers the batch or stores it.
 */
class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    ExpressLoadListener(TouTiaoAdFactory factory, int position, SdkInfo sdkInfo, int adSlot, long startTime, String adPlaceId, int requestSource, long requestStartTime, int requestTimes) {
        this.factory = factory;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adSlot = adSlot;
        this.startTime = startTime;
        this.adPlaceId = adPlaceId;
        this.requestSource = requestSource;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
    }

    final TouTiaoAdFactory factory;
    final int position;
    /**
     * sdkInfo describes the whole request and is the object passed to adSuccess and adFail; each
     * loaded ad gets a separate SdkInfo.
     */
    final SdkInfo sdkInfo;
    final int adSlot;
    final long startTime;
    /**
     * adPlaceId, requestSource, requestStartTime and requestTimes are used only to build the
     * per-ad SdkInfo objects.
     */
    final String adPlaceId;
    final int requestSource;
    final long requestStartTime;
    final int requestTimes;


    @Override
    public void onError(int i, String s) {
        XLog.e("LogUtil", "yy ad tt fail " + s);
        factory.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        // Only the message s is passed on as the failure reason; the code i is not.
        if (factory.adView != null) {
            factory.adView.adFail(sdkInfo, adSlot, startTime, s);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        int leng = list.size();
        if (leng > 0) {
            // The list is replaced rather than appended to, so any batch already held in
            // factory.adList is dropped; for 3 ads it starts empty with capacity 3 and ends
            // holding 3 wrappers.
            factory.adList = new ArrayList<>(leng);
            for (TTNativeExpressAd ttNativeExpressAd : list) {
                // Every ad gets a new SdkInfo with the same request start time and a fresh end
                // time, so 3 ads yield 3 SdkInfo objects that can differ in end time and eCPM
                // data.
                SdkInfo info = factory.createPositionSdkInfo(adPlaceId, position, 2, requestSource);
                info.setRequestStartTime(requestStartTime);
                info.setRequestEndTime(System.currentTimeMillis());
                info.setRequestTimes(requestTimes);
                if (ttNativeExpressAd != null && ttNativeExpressAd.getMediationManager() != null) {
                    MediationAdEcpmInfo bestEcpm = ttNativeExpressAd.getMediationManager().getBestEcpm();
                    if (bestEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "ExpressAd onNativeExpressAdLoad position = " + position +
                                ", Ecpm = " + bestEcpm.getEcpm() +
                                ", SdkName = " + bestEcpm.getSdkName() +
                                ", SlotId = " + bestEcpm.getSlotId() +
                                ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                        info.setECPM(bestEcpm.getEcpm());
                        info.setGromoreSource(bestEcpm.getSdkName());
                        info.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                        info.setGromoreAdPlaceId(bestEcpm.getSlotId());
                        info.setGromoreBiddingType(bestEcpm.getReqBiddingType());
                    }
                }
                TouTiaoAd statsListener = new TouTiaoAd(factory.context, ttNativeExpressAd, adPlaceId, factory.adType, null);
                statsListener.setSdkInfo(info);
                // The interaction listener is given this ad's own info and wrapper, so later shows
                // and clicks update them rather than the batch sdkInfo.
                ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, info, statsListener, ttNativeExpressAd));
                factory.adList.add(statsListener);
            }
            // Only this branch stamps the batch end time, calls adView and records a statistic;
            // the stored branch does none of these.
            if (factory.isFirst) {
                XLog.e("LogUtil", "yy ad tt success main");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (factory.adView != null) {
                    factory.adView.adSuccess(sdkInfo, adSlot, startTime, factory.adList);
                }
                factory.recordStatistics(position, 11);
            } else {
                XLog.e("LogUtil", "yy ad tt success");
                // The result slot is chosen by factory.position, not by this listener's position.
                factory.adResults.get(factory.position).setList(factory.adList);
            }
        } else {
            // An empty list follows the same steps as onError, with the fixed reason "no ad".
            XLog.e("LogUtil", "yy ad tt fail no ad");
            factory.recordStatistics(position, 4);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.adView != null) {
                factory.adView.adFail(sdkInfo, adSlot, startTime, "no ad");
            }
        }
    }


}
