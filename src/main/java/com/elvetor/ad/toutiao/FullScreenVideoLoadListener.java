package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

/**
 * Receives the load result of one full-screen video request and reports it to the factory's ad
 * listener. It uses the request context captured at construction.
 */
class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final /* synthetic */ TouTiaoAdFactory factory;

    final /* synthetic */ String adPlaceId;
    final /* synthetic */ int position;
    final /* synthetic */ int sourceType;
    final /* synthetic */ long startTime;
    /**
     * Shared with the listener callbacks. End time and bidding fields are written into it before
     * it is handed on.
     */
    SdkInfo sdkInfo;


    FullScreenVideoLoadListener(final TouTiaoAdFactory factory, final String adPlaceId, final int position, final SdkInfo sdkInfo, final int sourceType, final long startTime) {
        this.factory = factory;

        this.adPlaceId = adPlaceId;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.sourceType = sourceType;
        this.startTime = startTime;
    }

    @Override
    public void onError(int i, String s) {
        XLog.e("TouTiaoAdFactory", "Interaction adPlaceId:" + adPlaceId + ",onError " + s + ",i:" + i);
        factory.recordStatistics(position, 4);
        // End time is stamped before adFail, so the listener sees the finished request timing.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.adListener != null) {
            factory.adListener.adFail(sdkInfo, sourceType, s);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        XLog.e("TouTiaoAdFactory", "Interaction onFullScreenVideoAdLoad, adPlaceId " + adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached() {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached(), adPlaceId " + adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached, adPlaceId " + adPlaceId);
        // For this request the end time counts until the video is cached. onFullScreenVideoAdLoad
        // only logs.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());

        if (factory.fullScreenVideoAd != null && factory.fullScreenVideoAd.getMediationManager() != null) {
            MediationAdEcpmInfo
                    mInterstitialAdEcpm = factory.fullScreenVideoAd.getMediationManager().getBestEcpm();
            if (mInterstitialAdEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached position = " + position
                        + ", Ecpm = " + mInterstitialAdEcpm.getEcpm()
                        + ", SdkName = " + mInterstitialAdEcpm.getSdkName()
                        + ", SlotId = " + mInterstitialAdEcpm.getSlotId()
                        + ", ReqBiddingType = " + mInterstitialAdEcpm.getReqBiddingType());

                sdkInfo.setECPM(mInterstitialAdEcpm.getEcpm());
                sdkInfo.setGromoreSource(mInterstitialAdEcpm.getSdkName());
                sdkInfo.setGromoreCustomSource(mInterstitialAdEcpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(mInterstitialAdEcpm.getSlotId());
                sdkInfo.setGromoreBiddingType(mInterstitialAdEcpm.getReqBiddingType());

            }
        }

        // The factory keeps one current ad. A later cached callback replaces both the ad and the
        // wrapper built from it.
        factory.fullScreenVideoAd = ttFullScreenVideoAd;
        factory.gmAd = new GmYyAd(factory.context, factory.fullScreenVideoAd, adPlaceId, factory.adType);
        factory.gmAd.setSdkInfo(sdkInfo);
        // The interaction listener and the wrapper are set up before adReady. A caller that shows
        // the ad at once then still gets show and click events.
        factory.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));

        if (factory.adListener != null) {
            factory.adListener.adReady(sdkInfo, sourceType, factory.gmAd);
        }
    }

}
