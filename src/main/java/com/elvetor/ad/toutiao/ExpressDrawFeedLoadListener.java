/*
 * Handles the result of one express draw-feed ad request. On an error or an empty list it records
 * a failure statistic, stamps the end time on the request's SdkInfo and reports adFail. On success
 * it stores the first ad in the factory's shared nativeExpressAd. It then builds a fresh SdkInfo
 * for the position and fills it with timing, the request count and the mediation's best eCPM. Next
 * it wraps the ad in a TouTiaoAd, attaches the dislike, interaction and empty video listeners, and
 * starts rendering. After that, factory.isFirst chooses between reporting adSuccess at once and
 * storing factory.adList into the factory's AdResult.
 */
package com.elvetor.ad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class ExpressDrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Both index and timestamp are passed back unchanged to every listener callback, so callers
     * can match events to their request.
     */
    final int index;
    /**
     * The position goes both to recordStatistics and to createPositionSdkInfo.
     */
    final int position;
    final Activity activity;
    final int requestTimes;
    /**
     * This SdkInfo is used only on the failure paths; on success a new SdkInfo is created instead.
     */
    final SdkInfo sdkInfo;
    final int slotType;
    final long requestStartTime;
    final String codeId;
    final long timestamp;
    final TouTiaoAdFactory factory;

    @Override
    public void onError(int s, String s1) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt fail " + s1);
        factory.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.expressDrawFeedListener != null) {
            factory.expressDrawFeedListener.adFail(sdkInfo, index, timestamp, s1);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd onNativeExpressAdLoad list =" + list);
        // Only the first ad is used, and any further entries in the list are ignored.
        if (list.size() > 0) {
            factory.nativeExpressAd = list.get(0);


            // This local variable shadows the field. The new SdkInfo is handed to the stats object
            // and the listeners, so all later show, click and render updates land on it and not on
            // the one given to the constructor.
            SdkInfo sdkInfo = factory.createPositionSdkInfo(codeId, position, 7, slotType);
            sdkInfo.setRequestStartTime(requestStartTime);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            sdkInfo.setRequestTimes(requestTimes);

            if (factory.nativeExpressAd != null && factory.nativeExpressAd.getMediationManager() != null) {
                // The best eCPM is known at load time; the interaction listener later replaces it
                // with the eCPM of the ad that was shown.
                MediationAdEcpmInfo ecpm = factory.nativeExpressAd.getMediationManager().getBestEcpm();
                if (ecpm != null) {
                    XLog.d("TouTiaoAdFactory", "ExpressDrawFeedAd onNativeExpressAdLoad position = " + position
                            + ", Ecpm = " + ecpm.getEcpm() + ", SdkName = " + ecpm.getSdkName() + ", SlotId = " + ecpm.getSlotId()
                            + ", ReqBiddingType = " + ecpm.getReqBiddingType());

                    sdkInfo.setECPM(ecpm.getEcpm());
                    sdkInfo.setGromoreSource(ecpm.getSdkName());
                    sdkInfo.setGromoreCustomSource(ecpm.getCustomSdkName());
                    sdkInfo.setGromoreAdPlaceId(ecpm.getSlotId());
                    sdkInfo.setGromoreBiddingType(ecpm.getReqBiddingType());
                }
            }

            TouTiaoAd statsListener = new TouTiaoAd(factory.context, factory.nativeExpressAd, codeId, factory.adType, null);
            statsListener.setSdkInfo(sdkInfo);

            // The dislike and interaction listeners both read index, position and timestamp from
            // this object and share the new SdkInfo.
            factory.nativeExpressAd.setDislikeCallback(activity, new ExpressDrawFeedDislikeListener(this, sdkInfo));
            factory.nativeExpressAd.setExpressInteractionListener(new ExpressDrawFeedInteractionListener(this, sdkInfo, statsListener));

            factory.nativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(int code, int extra) {
                }

                @Override
                public void onVideoAdStartPlay() {
                }

                @Override
                public void onVideoAdPaused() {
                }

                @Override
                public void onVideoAdContinuePlay() {
                }

                @Override
                public void onProgressUpdate(long l, long l1) {
                }

                @Override
                public void onVideoAdComplete() {
                }

                @Override
                public void onClickRetry() {
                }
            });

            // The listeners are attached before render is called, so the render result can reach
            // ExpressDrawFeedInteractionListener.
            factory.nativeExpressAd.render();

            // In this branch adSuccess fires right after render is requested, without waiting for
            // the render to finish.
            if (factory.isFirst) {
                XLog.e("LogUtil", "yy ExpressDrawFeedAd tt success main");

                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (factory.expressDrawFeedListener != null) {
                    factory.expressDrawFeedListener.adSuccess(sdkInfo, index, timestamp, statsListener);
                }
                factory.recordStatistics(position, 11);
            } else {
                // This path neither calls adSuccess nor records a statistic. It stores
                // factory.adList in the AdResult at factory.position, which is the factory's field
                // and not this listener's position.
                XLog.e("LogUtil", "yy ExpressDrawFeedAd tt success");
                ((AdResult) factory.adResults.get(factory.position)).setList(factory.adList);
            }

        } else {
            XLog.e("LogUtil", "yy ExpressDrawFeedAd tt fail no ad");

            // An empty list takes the same steps as onError, with "no ad" as the reason.
            factory.recordStatistics(position, 4);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());

            if (factory.expressDrawFeedListener != null) {
                factory.expressDrawFeedListener.adFail(sdkInfo, index, timestamp, "no ad");
            }
        }
    }

    /**
     * Only stores the request context; nothing is sent or checked until the SDK calls back.
     */
    ExpressDrawFeedLoadListener(TouTiaoAdFactory factory, int position, SdkInfo sdkInfo, int index, long timestamp, String codeId, int slotType, long requestStartTime, int requestTimes, Activity activity) {
        this.factory = factory;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.index = index;
        this.timestamp = timestamp;
        this.codeId = codeId;
        this.slotType = slotType;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
        this.activity = activity;
    }
}
