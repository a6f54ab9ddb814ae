/*
 * Receives the result of one native unified ad request started by TencentAdProvider.getNativeAd2
 * and turns it into YyAd items. On success each item gets its own SdkInfo, a TencentAd wrapper and
 * a NativeAdEventListener, and is appended to the provider's nativeAds so resume and destroy can
 * reach it. The batch goes either straight to the provider's adView or into the provider's
 * adResults slot, depending on the provider's isFirst flag. An empty result and a no-ad error are
 * both reported as failures with the request-level SdkInfo.
 */
package com.elvetor.ad.tencent;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.XLog;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.yoyo.ad.ads.GmConstant;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements NativeADUnifiedListener {
    final TencentAdProvider provider;
    final String adPlaceId;
    final int adType;
    /**
     * Holds the requestId passed by getNativeAd2; it becomes the position of each per-item
     * SdkInfo.
     */
    final int positionIndex;
    final long requestStartTime;
    /**
     * Holds the timeOutLimit value from getNativeAd2, which is what setRequestTimes receives.
     */
    final int requestTimes;
    final int index;
    final long requestTime;
    final SdkInfo sdkInfo;

    NativeAdLoadListener(TencentAdProvider provider, String adPlaceId, int adType, int positionIndex, long requestStartTime, int requestTimes,
                         int index, long requestTime, SdkInfo sdkInfo) {
        this.provider = provider;
        this.adPlaceId = adPlaceId;
        this.adType = adType;
        this.positionIndex = positionIndex;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
        this.index = index;
        this.requestTime = requestTime;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        int size = list.size();
        if (size > 0) {
            if (provider.nativeAds == null) {
                provider.nativeAds = new ArrayList<>();
            }
            provider.nativeAds.addAll(list);
            List<YyAd> ads = new ArrayList<>(size);
            // One timestamp serves as the request end time for every item in this batch.
            long curTime = System.currentTimeMillis();
            for (NativeUnifiedADData data : list) {
                SdkInfo sdkInfo = provider.createPositionSdkInfo(adPlaceId, adType, 2, positionIndex);
                sdkInfo.setRequestStartTime(requestStartTime);
                sdkInfo.setRequestEndTime(curTime);
                sdkInfo.setRequestTimes(requestTimes);
                if (data != null) {
                    sdkInfo.setECPM(String.valueOf(data.getECPM()));
                    sdkInfo.setECPMLevel(data.getECPMLevel());
                }
                TencentAd ad = new TencentAd(provider.context, adPlaceId, data);
                ad.setSdkInfo(sdkInfo);
                data.setNativeAdEventListener(new NativeAdEventListener(this, data, sdkInfo, ad));
                ads.add(ad);
            }
            // In the provider's first pass the batch is delivered now with the request-level
            // sdkInfo, not a per-item one. Otherwise it is parked in adResults at the provider's
            // current position.
            if (this.provider.isFirst) {
                this.provider.recordStatistics(this.adType, 11);
                if (this.provider.adView != null) {
                    this.provider.adView.adSuccess(this.sdkInfo, this.index, this.requestTime, ads);
                    return;
                }
                return;
            }
            this.provider.adResults.get(this.provider.position).setList(ads);
            return;
        }
        // An empty list counts as a failure: end time, status 4, CODE_AD_LIST_EMPTY, then adFail
        // with "no ad".
        this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        this.provider.recordStatistics(this.adType, 4);
        if (this.sdkInfo != null) {
            this.sdkInfo.setErrorCode(GmConstant.CODE_AD_LIST_EMPTY);
        }
        if (this.provider.adView != null) {
            this.provider.adView.adFail(this.sdkInfo, this.index, this.requestTime, "no ad");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            XLog.e("onNoAD " + adError.getErrorMsg());
        }
        this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        // failAd records the failure, copies the SDK error code and forwards the SDK message to
        // adView.
        this.provider.failAd(this.sdkInfo, adError, this.adType, this.index, this.requestTime);
    }
}
