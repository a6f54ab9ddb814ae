/*
 * Forwards the ad SDK's reward-video interaction events to the owning request's factory. Each
 * event is logged, then passed with sdkInfo, adSlot and sourceType to the optional
 * rewardVideoListener and gmAdHolder. Most events also record a statistics code for the request's
 * position. Fields are read from the TouTiaoRewardVideoListener at callback time, and the show
 * callback first fills sdkInfo with mediation eCPM data.
 */
package com.elvetor.ad.toutiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Shared request context; each callback reads its fields and its factory's listener, holder
     * and loaded ad live rather than keeping copies.
     */
    final /* synthetic */ TouTiaoRewardVideoListener outer;

    RewardVideoInteractionListener(TouTiaoRewardVideoListener outer) {
        this.outer = outer;
    }

    /**
     * 广告被关闭
     */
    @Override
    public void onAdClose() {
        // The listener hears of the close before the holder is marked dismissed; null targets are
        // skipped and no statistics code is recorded.
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdClose, adPlaceId " + outer.adPlaceId);
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adClose(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setAdDismissed(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
    }

    /**
     * 广告展示
     */
    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdShow, adPlaceId " + outer.adPlaceId);

        // If the ad, its mediation manager or its show eCPM is missing, sdkInfo is left as it was
        // and the show is still reported below.
        if (outer.factory.rewardVideoAd != null && outer.factory.rewardVideoAd.getMediationManager() != null) {
            MediationAdEcpmInfo mInterstitialAdEcpm = outer.factory.rewardVideoAd.getMediationManager().getShowEcpm();
            if (mInterstitialAdEcpm != null) {
                XLog.d("TouTiaoAdFactory", "RewardVideo onAdShow position = " + outer.position
                        + ", Ecpm = " + mInterstitialAdEcpm.getEcpm()
                        + ", SdkName = " + mInterstitialAdEcpm.getSdkName()
                        + ", SlotId = " + mInterstitialAdEcpm.getSlotId()
                        + ", ReqBiddingType = " + mInterstitialAdEcpm.getReqBiddingType());

                // Filled before adShow and setAdShow run, so both see sdkInfo with this ad's eCPM,
                // source names, slot id and bidding type.
                outer.sdkInfo.setECPM(mInterstitialAdEcpm.getEcpm());
                outer.sdkInfo.setGromoreSource(mInterstitialAdEcpm.getSdkName());
                outer.sdkInfo.setGromoreCustomSource(mInterstitialAdEcpm.getCustomSdkName());
                outer.sdkInfo.setGromoreAdPlaceId(mInterstitialAdEcpm.getSlotId());
                outer.sdkInfo.setGromoreBiddingType(mInterstitialAdEcpm.getReqBiddingType());

            }
        }
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adShow(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }

        // Code 3 is recorded between notifying the listener and the holder.
        outer.factory.recordStatistics(outer.position, 3);

        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setAdShow(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdVideoBarClick() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdVideoBarClick, adPlaceId " + outer.adPlaceId);
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adClick(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }

        // Clicks record code 5; setAdClicked receives null as its last argument.
        outer.factory.recordStatistics(outer.position, 5);
        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setAdClicked(outer.sdkInfo, outer.adSlot, outer.sourceType, null);
        }
    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {
        // b and i fill the same bean positions as rewardVerify and rewardAmount below; the name
        // comes from outer.rewardName since this callback supplies none.
        List<RewardVideoBean> list = new ArrayList<>();
        RewardVideoBean video = new RewardVideoBean(b, i, outer.rewardName);
        list.add(video);

        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardArrived rewardVerify = " + b + ", adPlaceId " + outer.adPlaceId);
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adRewardVerify(outer.sdkInfo, outer.adSlot, outer.sourceType, list);
        }

        // Code 12 is recorded and the holder marked reward-verified even when b is false.
        outer.factory.recordStatistics(outer.position, 12);
        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setRewardVerify(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
    }

    /**
     * 视频播放完成后的激励回调
     * @param rewardVerify 是否有效
     * @param rewardAmount 奖励的数量
     * @param rewardName 奖励的名称
     * @param errorCode 错误码
     * @param errorMsg 错误的message信息
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        List<RewardVideoBean> list = new ArrayList<>();
        // The reward name here is the SDK's own argument, so it can differ from outer.rewardName
        // used by onRewardArrived.
        RewardVideoBean video = new RewardVideoBean(rewardVerify, rewardAmount, rewardName);
        list.add(video);

        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardArrived rewardVerify = " + rewardVerify + ", adPlaceId " + outer.adPlaceId);
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adRewardVerify(outer.sdkInfo, outer.adSlot, outer.sourceType, list);
        }

        // As in onRewardArrived, code 12 and setRewardVerify follow regardless of rewardVerify.
        outer.factory.recordStatistics(outer.position, 12);
        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setRewardVerify(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
    }

    @Override
    public void onSkippedVideo() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onSkippedVideo, adPlaceId " + outer.adPlaceId);
        // Code 6 is recorded before the listener's adSkip; the holder gets no call for skips.
        outer.factory.recordStatistics(outer.position, 6);
        if (outer.factory.rewardVideoListener != null) {
            outer.factory.rewardVideoListener.adSkip(outer.sdkInfo, outer.adSlot, outer.sourceType);
        }
    }

    @Override
    public void onVideoComplete() {
        // Only a log line: no listener, holder or statistics call follows completion.
        XLog.e("TouTiaoAdFactory", "RewardVideo onVideoComplete, adPlaceId " + outer.adPlaceId);
        //广告进行完毕
    }

    @Override
    public void onVideoError() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onVideoError, adPlaceId " + outer.adPlaceId);
        // Errors record code 4 and mark the holder failed with the literal reason
        // "onVideoError()"; the rewardVideoListener is not called.
        outer.factory.recordStatistics(outer.position, 4);
        if (outer.factory.gmAdHolder != null) {
            outer.factory.gmAdHolder.setAdFail(outer.sdkInfo, outer.adSlot, outer.sourceType, "onVideoError()");
        }
    }
}
