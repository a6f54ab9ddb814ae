/*
 * Relays click, show and render events of one loaded express draw-feed ad to three receivers: the
 * factory's recordStatistics counter, the factory's expressDrawFeedListener and a TouTiaoAd stats
 * object. The last two are each null-checked. Index, position and timestamp come from the
 * ExpressDrawFeedLoadListener that created this listener. The SdkInfo is shared with that load's
 * other listeners and stats object. On show it is refreshed with the mediation's displayed eCPM
 * before any callback runs, so those callbacks see the shown values. Render results stamp the
 * request end time.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

class ExpressDrawFeedInteractionListener
    implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TouTiaoAd statsListener;
    final SdkInfo sdkInfo;
    final ExpressDrawFeedLoadListener loadListener;

    @Override
    public void onAdClicked(View view, int type) {
        // The statistics are recorded before either callback, so they count the click even if a
        // callback throws.
        loadListener.factory.recordStatistics(loadListener.position, 5);

        if (loadListener.factory.expressDrawFeedListener != null) {
            loadListener.factory.expressDrawFeedListener.adClick(sdkInfo, loadListener.index, loadListener.timestamp, view);
        }
        if (statsListener != null) {
            statsListener.setAdClicked(sdkInfo, loadListener.index, loadListener.timestamp, view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.factory.recordStatistics(loadListener.position, 3);


        // Either the ad or its mediation manager may be absent, and then the SdkInfo keeps the
        // eCPM data copied at load time.
        if (loadListener.factory.nativeExpressAd != null && loadListener.factory.nativeExpressAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpm = loadListener.factory.nativeExpressAd.getMediationManager().getShowEcpm();
            if (ecpm != null) {
                XLog.d("TouTiaoAdFactory", "ExpressDrawFeedAd onAdShow position = " + loadListener.position
                        + ", Ecpm = " + ecpm.getEcpm() + ", SdkName = " + ecpm.getSdkName() + ", SlotId = " + ecpm.getSlotId()
                        + ", ReqBiddingType = " + ecpm.getReqBiddingType());

                // These fields replace the best-eCPM values written in onNativeExpressAdLoad with
                // the values for the ad that was actually shown.
                sdkInfo.setECPM(ecpm.getEcpm());
                sdkInfo.setGromoreSource(ecpm.getSdkName());
                sdkInfo.setGromoreCustomSource(ecpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(ecpm.getSlotId());
                sdkInfo.setGromoreBiddingType(ecpm.getReqBiddingType());
            }
        }

        if (loadListener.factory.expressDrawFeedListener != null) {
            loadListener.factory.expressDrawFeedListener.adShow(sdkInfo, loadListener.index, loadListener.timestamp);
        }
        if (statsListener != null) {
            statsListener.setAdShow(sdkInfo, loadListener.index, loadListener.timestamp);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loadListener.factory.recordStatistics(loadListener.position, 4);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());

        if (loadListener.factory.expressDrawFeedListener != null) {
            // The code and the message are joined with an underscore, so code 40 with "timeout"
            // gives "40_timeout".
            loadListener.factory.expressDrawFeedListener.adFail(sdkInfo, loadListener.index, loadListener.timestamp, i + "_" + s);
        }

        if (statsListener != null) {
            // Unlike adFail above, the stats object gets only the message, without the code.
            statsListener.setAdFail(sdkInfo, loadListener.index, loadListener.timestamp, s);
        }

        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt onRenderFail s = " + s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // This overwrites the end time stamped at load, so the SdkInfo spans from the request to
        // the finished render.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());

        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt onRenderSuccess");
    }

    ExpressDrawFeedInteractionListener(
            ExpressDrawFeedLoadListener loadListener, SdkInfo sdkInfo, TouTiaoAd statsListener) {
        this.loadListener = loadListener;
        this.sdkInfo = sdkInfo;
        this.statsListener = statsListener;
    }
}
