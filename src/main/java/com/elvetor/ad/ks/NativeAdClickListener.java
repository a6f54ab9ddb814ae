/*
 * Relays click and impression events of one loaded native ad to the provider's statistics, its
 * adView callback and the wrapping KsAd. It uses the adType and requestId held by the
 * NativeAdLoadListener that created it. The SdkInfo it carries belongs to this ad alone, so eCPM
 * updates here do not touch the request-level SdkInfo.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;

class NativeAdClickListener implements IAdClick {
    final NativeAdLoadListener nativeAdLoadListener;
    final SdkInfo sdkInfo;
    final KsAd bdAd;
    final KsNativeAd yadNativeAd;

    NativeAdClickListener(NativeAdLoadListener nativeAdLoadListener, SdkInfo sdkInfo, KsAd bdAd, KsNativeAd yadNativeAd) {
        this.nativeAdLoadListener = nativeAdLoadListener;
        this.sdkInfo = sdkInfo;
        this.bdAd = bdAd;
        this.yadNativeAd = yadNativeAd;
    }

    @Override
    public void onAdClick(View view) {
        // Statistic 5 is recorded even when neither adView nor the KsAd is present; each later
        // callback is guarded separately.
        nativeAdLoadListener.provider.recordStatistics(nativeAdLoadListener.position, 5);
        if (nativeAdLoadListener.provider.adView != null) {
            nativeAdLoadListener.provider.adView.onAdClick(sdkInfo, nativeAdLoadListener.adType, nativeAdLoadListener.requestId, view);
        }
        if (bdAd != null) {
            bdAd.notifyClick(sdkInfo, nativeAdLoadListener.adType, nativeAdLoadListener.requestId, view);
        }
    }

    @Override
    public void onAdShow() {
        nativeAdLoadListener.provider.recordStatistics(nativeAdLoadListener.position, 3);
        // The eCPM is read again at show time and overwrites the value stored at load, so adView
        // and the KsAd both see the value read when the ad is shown.
        if (yadNativeAd != null) {
            sdkInfo.setECPM(String.valueOf(yadNativeAd.getECPM()));
        }
        if (nativeAdLoadListener.provider.adView != null) {
            nativeAdLoadListener.provider.adView.adShow(sdkInfo, nativeAdLoadListener.adType, nativeAdLoadListener.requestId);
        }
        if (bdAd != null) {
            bdAd.notifyShow(sdkInfo, nativeAdLoadListener.adType, nativeAdLoadListener.requestId);
        }
    }
}
