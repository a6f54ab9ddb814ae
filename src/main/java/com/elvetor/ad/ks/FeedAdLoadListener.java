/*
 * Receives the result of a feed ad request started by KsAdProvider.getExpressAd. It turns each
 * returned KsFeedAd into a KsAd with its own SdkInfo and a FeedAdClickListener. The built list
 * replaces provider.adList, which the provider's destroy later walks to release each ad.
 * provider.isFirst decides whether the list goes straight to adView or is stored in
 * provider.adResults. Failures, both SDK errors and an empty or null list, record statistic 4 and
 * go to adView.adFail.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    final KsAdProvider provider;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final long requestId;
    final String adId;
    final int index;
    /**
     * Request start time captured in getExpressAd, copied unchanged into every per-ad SdkInfo so
     * each ad's timing spans the whole request.
     */
    final long start;
    final int requestTimes;

    FeedAdLoadListener(KsAdProvider provider, int position, SdkInfo sdkInfo, int adType, long requestId, String adId, int index, long start, int requestTimes) {
        this.provider = provider;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.requestId = requestId;
        this.adId = adId;
        this.index = index;
        this.start = start;
        this.requestTimes = requestTimes;
    }

    @Override
    public void onError(int code, String msg) {
        XLog.e("LogUtil", "yy ad ks fail " + msg);
        provider.recordStatistics(position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (provider.adView != null) {
            provider.adView.adFail(sdkInfo, adType, requestId, msg);
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> yyAdList) {
        // The request-level SdkInfo gets its end time before the list is checked, so it is set on
        // the no-ad path as well as on success.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (yyAdList != null && !yyAdList.isEmpty()) {
            // A fresh list replaces any list from an earlier load, so destroy only sees the ads of
            // the most recent response.
            provider.adList = new ArrayList<>();
            for (KsFeedAd yadNativeAd : yyAdList) {
                // Each ad gets a new SdkInfo with type 2 and the same index, carrying the
                // request's start time and attempt count but its own end time and eCPM. A response
                // of 3 ads creates 3 such objects, and the request-level SdkInfo receives no eCPM
                // here.
                SdkInfo sdk = provider.createPositionSdkInfo(adId, position, 2, index);
                sdk.setRequestStartTime(start);
                sdk.setRequestTimes(requestTimes);
                sdk.setRequestEndTime(System.currentTimeMillis());
                // A null element is still wrapped in a KsAd and added; only the eCPM read is
                // skipped.
                if (yadNativeAd != null) {
                    sdk.setECPM(String.valueOf(yadNativeAd.getECPM()));
                }
                KsAd bdAd = new KsAd(provider.context, adId, yadNativeAd);
                bdAd.setClickListener(new FeedAdClickListener(this, sdk, bdAd, yadNativeAd));
                bdAd.setSdkInfo(sdk);
                provider.adList.add(bdAd);
            }
            // On a first delivery the list goes to adView with the request-level SdkInfo.
            // Otherwise it is stored in the adResults entry picked by the provider's own position
            // field, and no callback fires from here.
            if (provider.isFirst) {
                provider.recordStatistics(position, 11);
                if (provider.adView != null) {
                    provider.adView.adSuccess(sdkInfo, adType, requestId, provider.adList);
                }
            } else {
                provider.adResults.get(provider.position).setList(provider.adList);
            }
        } else {
            XLog.e("LogUtil", "yy ad ks fail no ad");
            provider.recordStatistics(position, 4);
            if (provider.adView != null) {
                provider.adView.adFail(sdkInfo, adType, requestId, "no ad");
            }
        }
    }
}
