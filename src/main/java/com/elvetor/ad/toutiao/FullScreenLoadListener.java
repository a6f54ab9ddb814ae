/*
 * Turns CSJ's load events for a full-screen video into the interstitial callbacks of
 * TouTiaoAdFactory. An error records a load-error statistic and reports adFail, the plain load
 * event only logs, and the ad is handed over once its video is cached. On caching, the ad and a
 * GmYyAd wrapping it are stored on the factory, so a later load on the same factory replaces them.
 * The show-time listener is then attached before adReady reaches the app.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final /* synthetic */ TouTiaoAdFactory factory;

    final /* synthetic */ String adPlaceId;
    final /* synthetic */ int position;
    final /* synthetic */ int adIndex;
    final /* synthetic */ long requestId;
    /**
     * Not final: the callbacks stamp the end time onto this SdkInfo, and the winning eCPM, network
     * and slot when mediation reports them, before the app receives it.
     */
    SdkInfo info;


    FullScreenLoadListener(final TouTiaoAdFactory factory, final String adPlaceId, final int position, final SdkInfo info, final int adIndex, final long requestId) {
        this.factory = factory;

        this.adPlaceId = adPlaceId;
        this.position = position;
        this.info = info;
        this.adIndex = adIndex;
        this.requestId = requestId;
    }

    @Override
    public void onError(int i, String s) {
        XLog.e("TouTiaoAdFactory", "Interaction adPlaceId:" + adPlaceId + ",onError " + s + ",i:" + i);
        // 4 is the load-error type on the statistics scale, and adIndex goes to the app as its
        // request code.
        factory.recordStatistics(position, 4);
        info.setRequestEndTime(System.currentTimeMillis());
        if (factory.interactionListener != null) {
            factory.interactionListener.adFail(info, adIndex, s);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Nothing is stored here; the ad is taken up only in the cached callback, so adReady waits
        // until the video has cached.
        XLog.e("TouTiaoAdFactory", "Interaction onFullScreenVideoAdLoad, adPlaceId " + adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached() {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached(), adPlaceId " + adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached, adPlaceId " + adPlaceId);
        info.setRequestEndTime(System.currentTimeMillis());

        // When the ad or its mediation manager is missing, the SdkInfo gets no eCPM fields.
        if (ttFullScreenVideoAd != null && ttFullScreenVideoAd.getMediationManager() != null) {
            MediationAdEcpmInfo
                    mInterstitialAdEcpm = ttFullScreenVideoAd.getMediationManager().getBestEcpm();
            if (mInterstitialAdEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached position = " + position
                        + ", Ecpm = " + mInterstitialAdEcpm.getEcpm()
                        + ", SdkName = " + mInterstitialAdEcpm.getSdkName()
                        + ", SlotId = " + mInterstitialAdEcpm.getSlotId()
                        + ", ReqBiddingType = " + mInterstitialAdEcpm.getReqBiddingType());

                info.setECPM(mInterstitialAdEcpm.getEcpm());
                info.setGromoreSource(mInterstitialAdEcpm.getSdkName());
                info.setGromoreCustomSource(mInterstitialAdEcpm.getCustomSdkName());
                info.setGromoreAdPlaceId(mInterstitialAdEcpm.getSlotId());
                info.setGromoreBiddingType(mInterstitialAdEcpm.getReqBiddingType());

            }
        }

        // The factory keeps only the last cached ad, and showing goes through gmAd, which is built
        // from it with the factory's ad type.
        factory.fullScreenVideoAd = ttFullScreenVideoAd;
        factory.gmAd = new GmYyAd(factory.context, factory.fullScreenVideoAd, adPlaceId, factory.adType);
        factory.gmAd.setSdkInfo(info);
        // This is attached before adReady, so a show started inside adReady already reports to
        // FullScreenAdListener.
        factory.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));

        if (factory.interactionListener != null) {
            factory.interactionListener.adReady(info, adIndex, factory.gmAd);
        }
    }

}
