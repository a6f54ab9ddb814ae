/*
 * Handles the load of one rewarded-video request and installs the ad on the factory. The isCached
 * flag chooses which SDK callback completes the load: onRewardVideoAdLoad when it is false,
 * onRewardVideoCached(ad) when it is true, so the work runs on one path per request. Either path
 * stores the ad and a GmYyAd holder on the factory, records the best eCPM on the SdkInfo, attaches
 * an interaction listener and enables the download bar. It then notifies the listener or stores a
 * wrapper in the pending result.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.RewardVideoWrapper;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

class TouTiaoRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final TouTiaoAdFactory factory;

    /**
     * The request context is fixed at construction; the interaction listeners are built with this
     * instance and so can reach it.
     */
    final String adPlaceId;
    final SdkInfo sdkInfo;
    final int adSlot;
    final long sourceType;
    final boolean isCached;
    final int position;
    final String rewardName;

    TouTiaoRewardVideoListener(TouTiaoAdFactory factory, String adPlaceId, SdkInfo sdkInfo, int adSlot,
                               long sourceType, boolean isCached, int position, String rewardName) {

        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.sdkInfo = sdkInfo;
        this.adSlot = adSlot;
        this.sourceType = sourceType;
        this.isCached = isCached;
        this.position = position;
        this.rewardName = rewardName;
    }

    @Override
    public void onError(int code, String message) {
        XLog.e("TouTiaoAdFactory", "RewardVideo onError " + message + ", adPlaceId " + adPlaceId);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.rewardVideoListener != null) {
            // The failure reason joins code and message, e.g. code 5 with "no fill" gives "5_no
            // fill".
            factory.rewardVideoListener.adFail(sdkInfo, adSlot, sourceType, code + "_" + message);
        }
    }

    //load广告回调
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardVideoAdLoad, adPlaceId " + adPlaceId);

        // With isCached false the ad is used as soon as it loads, without waiting for the video to
        // be cached; the cached callback then does nothing.
        if (!isCached) {
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            factory.rewardVideoAd = ad;
            // The holder is rebuilt on every load that reaches this point, replacing any earlier
            // one, and shares this request's SdkInfo, so the eCPM set below is visible through it.
            factory.gmAdHolder = new GmYyAd(factory.context, factory.rewardVideoAd, adPlaceId, factory.adType);
            factory.gmAdHolder.setSdkInfo(sdkInfo);
            if (factory.rewardVideoAd != null) {

                if (factory.rewardVideoAd != null && factory.rewardVideoAd.getMediationManager() != null) {
                    MediationAdEcpmInfo showEcpm = factory.rewardVideoAd.getMediationManager().getBestEcpm();
                    if (showEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "RewardVideo onRewardVideoAdLoad position = " + position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName()
                                + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                        sdkInfo.setECPM(showEcpm.getEcpm());
                        sdkInfo.setGromoreSource(showEcpm.getSdkName());
                        sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                        sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                        sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
                    }
                }


                // The interaction listener is set before the success callback, so the ad already
                // has it when the caller receives the holder.
                factory.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));

                factory.rewardVideoAd.setShowDownLoadBar(true);

                // When isFirst, the caller gets the GmYyAd holder and status 11 is reported
                // afterwards; otherwise a RewardVideoWrapper around the raw ad is stored in the
                // result at the factory's current position.
                if (factory.isFirst) {
                    if (factory.rewardVideoListener != null) {
                        factory.rewardVideoListener.adSuccess(sdkInfo, adSlot, sourceType, factory.gmAdHolder);
                    }
                    factory.reportAdStatus(position, 11);
                } else {
                    ((AdResult) factory.adResults.get(factory.position)).setYYRewardVideoAd(new RewardVideoWrapper(factory.context, factory.rewardVideoAd));
                }

            }

        }
    }

    //视频资源加载完成
    @Override
    public void onRewardVideoCached() {

    }

    //视频资源加载完成
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardVideoCached, adPlaceId " + adPlaceId);


        // Runs the same steps as onRewardVideoAdLoad but only for isCached requests, so the ad is
        // handed over with its video already cached.
        if (isCached) {
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            factory.rewardVideoAd = ad;
            factory.gmAdHolder = new GmYyAd(factory.context, factory.rewardVideoAd, adPlaceId, factory.adType);
            factory.gmAdHolder.setSdkInfo(sdkInfo);
            if (factory.rewardVideoAd != null) {

                if (factory.rewardVideoAd != null && factory.rewardVideoAd.getMediationManager() != null) {
                    MediationAdEcpmInfo showEcpm = factory.rewardVideoAd.getMediationManager().getBestEcpm();
                    if (showEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "RewardVideo onRewardVideoCached position = " + position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName()
                                + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                        sdkInfo.setECPM(showEcpm.getEcpm());
                        sdkInfo.setGromoreSource(showEcpm.getSdkName());
                        sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                        sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                        sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
                    }
                }

                // This path attaches RewardVideoInteractionAdapter, a different class from the
                // RewardVideoInteractionListener the load path uses.
                factory.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionAdapter(this));

                factory.rewardVideoAd.setShowDownLoadBar(true);

                // Same hand-off as the load path: the holder goes to the listener when isFirst,
                // otherwise a wrapper is stored in the pending result.
                if (factory.isFirst) {
                    if (factory.rewardVideoListener != null) {
                        factory.rewardVideoListener.adSuccess(sdkInfo, adSlot, sourceType, factory.gmAdHolder);
                    }
                    factory.reportAdStatus(position, 11);
                } else {
                    ((AdResult) factory.adResults.get(factory.position)).setYYRewardVideoAd(new RewardVideoWrapper(factory.context, factory.rewardVideoAd));
                }

            }

        }
    }


}
