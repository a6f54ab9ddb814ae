/*
 * Forwards the exposure and click events of one express ad to the owning factory's statistics and
 * adView. It uses the position, type and request id held by the BaiduExpressAdListener that
 * created it.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.elvetor.ad.bean.SdkInfo;

class BaiduExpressInteractionListener implements NativeResponse.AdInteractionListener {
    final BaiduExpressAdListener expressListener;
    final SdkInfo info;
    final ExpressResponse response;

    BaiduExpressInteractionListener(BaiduExpressAdListener expressListener, SdkInfo info, ExpressResponse response) {
        this.expressListener = expressListener;
        this.info = info;
        this.response = response;
    }

    @Override
    public void onADExposed() {
        // An exposure records code 8 and copies this ad's ECPM level into its own SdkInfo before
        // adShow is called.
        expressListener.adFactory.recordStatistics(expressListener.position, 8);
        if (response != null) {
            info.setECPMLevel(response.getECPMLevel());
        }
        if (expressListener.adFactory.adView != null) {
            expressListener.adFactory.adView.adShow(info, expressListener.adType, expressListener.requestId);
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
        expressListener.adFactory.recordStatistics(expressListener.position, 3);
        if (expressListener.adFactory.adView != null) {
            expressListener.adFactory.adView.onAdClick(info, expressListener.adType, expressListener.requestId, null);
        }
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onADStatusChanged() {
    }
}
