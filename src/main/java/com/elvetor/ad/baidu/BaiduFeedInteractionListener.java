/*
 * Forwards the exposure and click events of one feed ad to the owning factory's statistics and
 * adView. It uses the position, type and request id held by the BaiduFeedAdListener that created
 * it.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.elvetor.ad.bean.SdkInfo;

class BaiduFeedInteractionListener implements NativeResponse.AdInteractionListener {
    final BaiduFeedAdListener feedListener;
    final SdkInfo info;
    final NativeResponse response;

    BaiduFeedInteractionListener(BaiduFeedAdListener feedListener, SdkInfo info, NativeResponse response) {
        this.feedListener = feedListener;
        this.info = info;
        this.response = response;
    }

    @Override
    public void onADExposed() {
        // An exposure records code 8 and copies this ad's ECPM level into its own SdkInfo before
        // adShow is called.
        feedListener.adFactory.recordStatistics(feedListener.position, 8);
        if (response != null) {
            info.setECPMLevel(response.getECPMLevel());
        }
        if (feedListener.adFactory.adView != null) {
            feedListener.adFactory.adView.adShow(info, feedListener.adType, feedListener.requestId);
        }
    }

    /**
     * Exposure failures, union clicks and status changes are ignored.
     */
    @Override
    public void onADExposureFailed(int reason) {
    }

    @Override
    public void onAdClick() {
        // A click records code 3; the last argument to onAdClick is null.
        feedListener.adFactory.recordStatistics(feedListener.position, 3);
        if (feedListener.adFactory.adView != null) {
            feedListener.adFactory.adView.onAdClick(info, feedListener.adType, feedListener.requestId, null);
        }
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onADStatusChanged() {
    }
}
