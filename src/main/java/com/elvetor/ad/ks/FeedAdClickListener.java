/*
 * Relays click and impression events of one loaded feed ad to three places: the provider's
 * statistics, the provider's adView callback and the wrapping KsAd. It takes adType and requestId
 * from the FeedAdLoadListener that built it. Each instance holds its own per-ad SdkInfo, so the
 * eCPM and timing it reports belong to that one ad rather than to the whole request.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;

class FeedAdClickListener implements IAdClick {
    final FeedAdLoadListener baiduAdLoadListener;
    final SdkInfo sdkInfo;
    final KsAd bdAd;
    final KsFeedAd yadNativeAd;

    FeedAdClickListener(FeedAdLoadListener nativeAdLoadListener, SdkInfo sdkInfo, KsAd bdAd, KsFeedAd yadNativeAd) {
        this.baiduAdLoadListener = nativeAdLoadListener;
        this.sdkInfo = sdkInfo;
        this.bdAd = bdAd;
        this.yadNativeAd = yadNativeAd;
    }

    @Override
    public void onAdClick(View view) {
        // Statistics are recorded first and unconditionally. The two callbacks after that are each
        // skipped only when their own target is null, so a missing adView does not stop the KsAd
        // notification.
        baiduAdLoadListener.provider.recordStatistics(baiduAdLoadListener.position, 5);
        if (baiduAdLoadListener.provider.adView != null) {
            baiduAdLoadListener.provider.adView.onAdClick(sdkInfo, baiduAdLoadListener.adType, baiduAdLoadListener.requestId, view);
        }
        if (bdAd != null) {
            bdAd.notifyClick(sdkInfo, baiduAdLoadListener.adType, baiduAdLoadListener.requestId, view);
        }
    }

    @Override
    public void onAdShow() {
        baiduAdLoadListener.provider.recordStatistics(baiduAdLoadListener.position, 3);
        if (yadNativeAd != null) {
            // The eCPM is read again at show time and overwrites the value stored on this same
            // SdkInfo at load, so the show callbacks below get the value read at display.
            sdkInfo.setECPM(String.valueOf(yadNativeAd.getECPM()));
        }
        if (baiduAdLoadListener.provider.adView != null) {
            baiduAdLoadListener.provider.adView.adShow(sdkInfo, baiduAdLoadListener.adType, baiduAdLoadListener.requestId);
        }
        if (bdAd != null) {
            bdAd.notifyShow(sdkInfo, baiduAdLoadListener.adType, baiduAdLoadListener.requestId);
        }
    }
}
