/*
 * Handles the response of a reward video request from KsAdProvider.getRewardVideo. On a first
 * delivery it wraps element 0 in a KsAd, attaches a RewardVideoInteractionListener and passes the
 * ad to rewardVideoListener.adSuccess. Errors go to adFail with the SDK message. The SdkInfo given
 * at construction is shared with the interaction listener, which keeps writing the eCPM into it
 * during playback.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    final KsAdProvider provider;
    final SdkInfo sdkInfo;
    final int adType;
    final long requestId;
    final String adId;
    final int position;

    RewardVideoLoadListener(KsAdProvider provider, SdkInfo sdkInfo, int adType, long requestId, String adId, int position) {
        this.provider = provider;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.requestId = requestId;
        this.adId = adId;
        this.position = position;
    }

    @Override
    public void onError(int code, String msg) {
        XLog.e("LogUtil", "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25 code=" + code + ",msg=" + msg);
        // The end time is set before the listener check, so it is recorded even when no
        // rewardVideoListener is set.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (provider.rewardVideoListener != null) {
            provider.rewardVideoListener.adFail(sdkInfo, adType, requestId, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        if (adList != null && adList.size() > 0) {
            // Only the first ad of the response is used.
            KsRewardVideoAd ad = adList.get(0);
            // When isFirst is false the response is only logged: no KsAd is built and no statistic
            // is recorded.
            if (provider.isFirst) {
                // Without a rewardVideoListener nothing is built, but statistic 11 is still
                // recorded for the position.
                if (provider.rewardVideoListener != null) {
                    sdkInfo.setRequestEndTime(System.currentTimeMillis());
                    if (ad != null) {
                        sdkInfo.setECPM(String.valueOf(ad.getECPM()));
                    }
                    KsAd yyAd = new KsAd(provider.context, adId, ad);
                    yyAd.setSdkInfo(sdkInfo);
                    // The interaction listener is attached before adSuccess hands out the KsAd, so
                    // events from its first show are routed.
                    ad.setRewardAdInteractionListener(new RewardVideoInteractionListener(this, yyAd, ad));
                    provider.rewardVideoListener.adSuccess(sdkInfo, adType, requestId, yyAd);
                }
                provider.recordStatistics(position, 11);
            }
            XLog.e("LogUtil", "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u6210\u529f");
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
        // This result callback is only logged; delivery happens in onRewardVideoAdLoad.
        XLog.e(provider.tag, "全屏视频广告请求填充 ");
    }
}
