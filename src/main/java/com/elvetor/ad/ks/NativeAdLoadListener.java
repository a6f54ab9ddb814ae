/*
 * Receives the result of a native ad request started by KsAdProvider.getNativeAd. It wraps each
 * returned KsNativeAd in a KsAd with its own SdkInfo and a NativeAdClickListener, then stores the
 * list in provider.adList for later release by destroy. When provider.isFirst is set the list is
 * delivered through adView.adSuccess; otherwise it is stored in provider.adResults. SDK errors and
 * empty or null lists both record statistic 4 and call adView.adFail.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    final KsAdProvider provider;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final long requestId;
    final String adId;
    final int index;
    /**
     * Start time captured when getNativeAd issued the request, reused for every per-ad SdkInfo so
     * each ad's timing covers the whole request.
     */
    final long start;
    final int requestTimes;

    NativeAdLoadListener(KsAdProvider provider, int position, SdkInfo sdkInfo, int adType, long requestId, String adId, int index, long start, int requestTimes) {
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
    public void onNativeAdLoad(@Nullable List<KsNativeAd> yyAdList) {
        // The end time on the request-level SdkInfo is recorded before the list check, so failures
        // are timed too.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (yyAdList != null && !yyAdList.isEmpty()) {
            // The provider's list is replaced, not appended to; ads from an earlier response are
            // no longer reachable from destroy.
            provider.adList = new ArrayList<>();
            for (KsNativeAd yadNativeAd : yyAdList) {
                // Each ad gets a fresh SdkInfo with type 2, so 4 returned ads produce 4 SdkInfo
                // objects, each with its own end time and eCPM.
                SdkInfo sdk = provider.createPositionSdkInfo(adId, position, 2, index);
                sdk.setRequestStartTime(start);
                sdk.setRequestTimes(requestTimes);
                sdk.setRequestEndTime(System.currentTimeMillis());
                // A null element is still wrapped and added; only its eCPM read is skipped.
                if (yadNativeAd != null) {
                    sdk.setECPM(String.valueOf(yadNativeAd.getECPM()));
                }
                KsAd bdAd = new KsAd(provider.context, adId, yadNativeAd);
                bdAd.setClickListener(new NativeAdClickListener(this, sdk, bdAd, yadNativeAd));
                bdAd.setSdkInfo(sdk);
                provider.adList.add(bdAd);
            }
            // A first delivery goes to adView with the request-level SdkInfo. A later one is
            // stored silently in the adResults entry selected by the provider's position field.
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
