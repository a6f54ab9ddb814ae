/*
 * Relays the events of one loaded native ad item to three places: the provider's statistics, the
 * provider's adView listener for the whole list, and the item's own TencentAd. It takes the index
 * and request time from the load listener that created it, so every event is tagged with the
 * original request. NativeAdLoadListener.onADLoaded attaches one instance to each item, each with
 * its own SdkInfo.
 */
package com.elvetor.ad.tencent;

import com.elvetor.ad.bean.SdkInfo;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class NativeAdEventListener implements NativeADEventListener {
    final NativeAdLoadListener loadListener;
    final NativeUnifiedADData data;
    final SdkInfo sdkInfo;
    /**
     * The item's own TencentAd; it gets the same show, click and fail events as adView, always
     * after adView.
     */
    final TencentAd statusReporter;

    NativeAdEventListener(NativeAdLoadListener loadListener, NativeUnifiedADData data, SdkInfo sdkInfo, TencentAd statusReporter) {
        this.loadListener = loadListener;
        this.data = data;
        this.sdkInfo = sdkInfo;
        this.statusReporter = statusReporter;
    }

    @Override
    public void onADExposed() {
        this.loadListener.provider.recordStatistics(this.loadListener.adType, 3);
        // Exposure rewrites ECPM and level on this item's SdkInfo before any listener sees it, so
        // show reports carry the value read at exposure time.
        if (data != null) {
            sdkInfo.setECPM(String.valueOf(data.getECPM()));
            sdkInfo.setECPMLevel(data.getECPMLevel());
        }
        if (this.loadListener.provider.adView != null) {
            this.loadListener.provider.adView.adShow(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime);
        }
        this.statusReporter.notifyAdShow(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime);
    }

    @Override
    public void onADClicked() {
        this.loadListener.provider.recordStatistics(this.loadListener.adType, 5);
        if (this.loadListener.provider.adView != null) {
            this.loadListener.provider.adView.onAdClick(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime, null);
        }
        this.statusReporter.notifyAdClick(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime, null);
    }

    @Override
    public void onADError(AdError adError) {
        this.loadListener.provider.recordStatistics(this.loadListener.adType, 4);
        // The error code is copied only when both the error and the SdkInfo exist; the reported
        // message is the fixed text "no ad" either way.
        if (!(adError == null || this.sdkInfo == null)) {
            this.sdkInfo.setErrorCode(adError.getErrorCode());
        }
        if (this.loadListener.provider.adView != null) {
            this.loadListener.provider.adView.adFail(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime, "no ad");
        }
        this.statusReporter.notifyAdFail(this.sdkInfo, this.loadListener.index, this.loadListener.requestTime, "no ad");
    }

    @Override
    public void onADStatusChanged() {
    }
}
