/*
 * Handles the result of one feed-ad request. On success it wraps every returned TTFeedAd in a
 * GmYyAd with its own SdkInfo and click listener and collects them in a new factory.adList. It
 * then either hands the list to the factory's ad view or stores it in the pending result. On error
 * or an empty list it reports a failure. The fields fix the request context at construction so the
 * per-ad click listeners can read it later through this instance.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

import java.util.ArrayList;
import java.util.List;

class TouTiaoFeedAdListener implements TTAdNative.FeedAdListener {

    final TouTiaoAdFactory factory;
    final String adPlaceId;
    final SdkInfo sdkInfo;
    final int slotType;
    final long requestTime;
    final int sourceType;
    final long requestStartTime;
    final int position;
    final int requestCount;

    TouTiaoFeedAdListener(TouTiaoAdFactory factory, String adPlaceId, int position, SdkInfo sdkInfo, int slotType, long requestTime,
                          int sourceType, long requestStartTime, int requestCount) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.slotType = slotType;
        this.requestTime = requestTime;
        this.sourceType = sourceType;
        this.requestStartTime = requestStartTime;
        this.requestCount = requestCount;
    }

    @Override
    public void onError(int code, String message) {
        XLog.e("TouTiaoAdFactory", "NativeAd onError " + message + ", adPlaceId " + adPlaceId);
        factory.reportAdStatus(position, 4);
        // Stamps the end time on the request-level SdkInfo so the failure callback carries the
        // request duration.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.adView != null) {
            factory.adView.adFail(sdkInfo, slotType, requestTime, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        XLog.e("TouTiaoAdFactory", "NativeAd onFeedAdLoad , adPlaceId " + adPlaceId);
        int size = list.size();
        if (size > 0) {
            // A fresh list replaces any earlier factory.adList, so ads from a previous load are no
            // longer reachable through the factory.
            factory.adList = new ArrayList<>(size);
            for (TTFeedAd feedAd : list) {
                // Each ad gets its own SdkInfo with the request's start time and count but ending
                // at the moment of delivery, so per-ad eCPM and source values do not overwrite one
                // another.
                SdkInfo info = factory.createPositionSdkInfo(adPlaceId, position, 2, sourceType);
                info.setRequestStartTime(requestStartTime);
                info.setRequestEndTime(System.currentTimeMillis());
                info.setRequestTimes(requestCount);

                if (feedAd != null && feedAd.getMediationManager() != null) {
                    // The best eCPM is recorded at load time; the click listener later replaces it
                    // with the show-time eCPM.
                    MediationAdEcpmInfo showEcpm = feedAd.getMediationManager().getBestEcpm();
                    if (showEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "NativeAd onFeedAdLoad position = " + position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName()
                                + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                        info.setECPM(showEcpm.getEcpm());
                        info.setGromoreSource(showEcpm.getSdkName());
                        info.setGromoreCustomSource(showEcpm.getCustomSdkName());
                        info.setGromoreAdPlaceId(showEcpm.getSlotId());
                        info.setGromoreBiddingType(showEcpm.getReqBiddingType());
                    }
                }

                GmYyAd ad = new GmYyAd(factory.context, feedAd, adPlaceId, factory.adType, null);
                ad.setSdkInfo(info);
                ad.setIAdClick(new TouTiaoFeedAdClickListener(this, info, ad, feedAd));
                factory.adList.add(ad);
            }
            // Only in the isFirst case does the request-level SdkInfo get an end time and the
            // caller receive the list directly; otherwise the list lands in the result at the
            // factory's current position.
            if (factory.isFirst) {
                XLog.e("TouTiaoAdFactory", "NativeAd success main, adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (factory.adView != null) {
                    factory.adView.adSuccess(sdkInfo, slotType, requestTime, factory.adList);
                }
                factory.reportAdStatus(position, 11);
            } else {
                XLog.e("TouTiaoAdFactory", "NativeAd success, adPlaceId " + adPlaceId);
                ((AdResult) factory.adResults.get(factory.position)).setList(factory.adList);
            }

        } else {
            // An empty list is treated like an error, with the fixed reason "no ad".
            XLog.e("TouTiaoAdFactory", "NativeAd no ad, adPlaceId " + adPlaceId);
            factory.reportAdStatus(position, 4);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.adView != null) {
                factory.adView.adFail(sdkInfo, slotType, requestTime, "no ad");
            }
        }

    }
}
