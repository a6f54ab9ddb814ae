/*
 * Forwards events of one loaded reward video ad to the provider's rewardVideoListener and to the
 * KsAd wrapper. Both are keyed by the SdkInfo, adType and requestId of the RewardVideoLoadListener
 * that attached it. Each forwarded event calls rewardVideoListener first, when it is set, and then
 * the KsAd; the two reward-verify callbacks send identical notifications. Step verification, play
 * end and skip-to-end are only logged, and the extra-reward callback does nothing.
 */
package com.elvetor.ad.ks;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.elvetor.ad.utils.XLog;

import java.util.Arrays;
import java.util.Map;

class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener rewardVideoLoadListener;
    final KsAd yyAd;
    final KsRewardVideoAd ad;

    RewardVideoInteractionListener(RewardVideoLoadListener rewardVideoLoadListener, KsAd yyAd, KsRewardVideoAd ad) {
        this.rewardVideoLoadListener = rewardVideoLoadListener;
        this.yyAd = yyAd;
        this.ad = ad;
    }

    /**
     * 激励视频被点击到了
     */
    @Override
    public void onAdClicked() {
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            // rewardVideoListener is read from the provider on every event, so a listener set on
            // the provider after loading receives the later events.
            rewardVideoLoadListener.provider.rewardVideoListener.adClick(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
        if (yyAd != null) {
            // The SDK callback carries no view, so the click is reported with a null view.
            yyAd.notifyClick(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId, null);
        }
    }

    /**
     * 激励视频关闭页⾯跳转
     */
    @Override
    public void onPageDismiss() {
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            // The listener is told adClose while the KsAd gets notifyDismissed; both report the
            // same page dismissal.
            rewardVideoLoadListener.provider.rewardVideoListener.adClose(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
        if (yyAd != null) {
            yyAd.notifyDismissed(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // Task type and status are only logged; no notification is sent for step verification.
        XLog.e(rewardVideoLoadListener.provider.tag, "onRewardStepVerify taskType, = " + taskType + ", currentTaskStatus = " + currentTaskStatus);
    }

    /**
     * 激励视频奖励达成，可获得奖励
     */
    @Override
    public void onRewardVerify() {
        XLog.e(rewardVideoLoadListener.provider.tag, "onRewardVerify ");
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            // The reward payload passed on is always an empty list; no reward details are
            // forwarded.
            rewardVideoLoadListener.provider.rewardVideoListener.adRewardVerify(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId, Arrays.asList(new Object[0]));
        }
        if (yyAd != null) {
            yyAd.notifyRewardVerify(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
    }

    /**
     * 播放完成
     */
    @Override
    public void onVideoPlayEnd() {
        XLog.e(rewardVideoLoadListener.provider.tag, "onVideoPlayEnd");
    }

    /**
     * 播放失败
     */
    @Override
    public void onVideoPlayError(int i, int i1) {
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            // The SDK's two error integers are dropped and both targets receive the fixed message
            // "play error".
            rewardVideoLoadListener.provider.rewardVideoListener.adFail(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType
                    , rewardVideoLoadListener.requestId, "play error");
        }
        if (yyAd != null) {
            yyAd.notifyFail(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType
                    , rewardVideoLoadListener.requestId, "play error");
        }
    }

    /**
     * 激励视频开始播放
     */
    @Override
    public void onVideoPlayStart() {
        // eCPM is refreshed on the shared SdkInfo before the show notifications, so both report
        // the value read at play start.
        if (ad != null) {
            rewardVideoLoadListener.sdkInfo.setECPM(String.valueOf(ad.getECPM()));
        }
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            rewardVideoLoadListener.provider.rewardVideoListener.adShow(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
        if (yyAd != null) {
            yyAd.notifyShow(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
    }

    @Override
    public void onVideoSkipToEnd(long l) {
        // The skip position is only logged; no skip notification reaches rewardVideoListener or
        // the KsAd.
        XLog.e(rewardVideoLoadListener.provider.tag, "onVideoSkipToEnd " + l);
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
        // The map argument is not read; this overload sends the same empty reward list and KsAd
        // notification as the no-argument version. If the SDK invokes both overloads, listeners
        // see two reward verifications.
        XLog.e(rewardVideoLoadListener.provider.tag, "onRewardVerify ");
        if (rewardVideoLoadListener.provider.rewardVideoListener != null) {
            rewardVideoLoadListener.provider.rewardVideoListener.adRewardVerify(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId, Arrays.asList(new Object[0]));
        }
        if (yyAd != null) {
            yyAd.notifyRewardVerify(rewardVideoLoadListener.sdkInfo, rewardVideoLoadListener.adType, rewardVideoLoadListener.requestId);
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {
    }
}
