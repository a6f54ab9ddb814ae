/*
 * Receives the full-screen video ad's show, click, close, completion and skip callbacks and relays
 * them through the FullScreenLoadListener it was built with. On every event it reads that
 * listener's factory, info, adIndex, requestId and adPlaceId. On show it first copies the
 * mediation eCPM details into the shared info object, so the gmAd and interactionListener
 * receivers called next see them. Click and close go to both receivers, while completion and skip
 * are only logged.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.utils.XLog;

class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Every callback reaches the factory and the request's info through this listener and holds no
     * copies of its own.
     */
    final FullScreenLoadListener loadListener;

    FullScreenAdListener(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdShow, adPlaceId "+loadListener.adPlaceId);
        // Both the ad and its mediation manager are checked because either may be absent. Without
        // them the info keeps whatever values it already had, and the show is still reported
        // below.
        if (loadListener.factory.fullScreenVideoAd != null && loadListener.factory.fullScreenVideoAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = loadListener.factory.fullScreenVideoAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Interaction onAdShow position = "+loadListener.position+", Ecpm = "+showEcpm.getEcpm()+", SdkName = "+showEcpm.getSdkName()
                        +", SlotId = "+showEcpm.getSlotId()+", ReqBiddingType = "+showEcpm.getReqBiddingType());
                loadListener.info.setECPM(showEcpm.getEcpm());
                loadListener.info.setGromoreSource(showEcpm.getSdkName());
                loadListener.info.setGromoreCustomSource(showEcpm.getCustomSdkName());
                loadListener.info.setGromoreAdPlaceId(showEcpm.getSlotId());
                loadListener.info.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }
        // On show gmAd is notified before interactionListener, while on click and close
        // interactionListener is notified first.
        if (loadListener.factory.gmAd != null) {
            loadListener.factory.gmAd.setAdShow(loadListener.info, loadListener.adIndex, loadListener.requestId);
        }
        if (loadListener.factory.interactionListener != null){
            loadListener.factory.interactionListener.adShow(loadListener.info, loadListener.adIndex);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdVideoBarClick, adPlaceId "+loadListener.adPlaceId);
        if (loadListener.factory.interactionListener != null){
            loadListener.factory.interactionListener.adClick(loadListener.info, loadListener.adIndex);
        }
        if (loadListener.factory.gmAd != null) {
            // The last argument is null on every click.
            loadListener.factory.gmAd.setAdClicked(loadListener.info, loadListener.adIndex, loadListener.requestId, null);
        }
    }

    @Override
    public void onAdClose() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdClose, adPlaceId "+ loadListener.adPlaceId);
        if (loadListener.factory.interactionListener != null){
            loadListener.factory.interactionListener.adDismissed(loadListener.info, loadListener.adIndex);
        }
        if (loadListener.factory.gmAd != null) {
            loadListener.factory.gmAd.setAdDismissed(loadListener.info, loadListener.adIndex, loadListener.requestId);
        }
    }

    @Override
    public void onVideoComplete() {
        XLog.d("TouTiaoAdFactory", "Interaction FullVideoAd complete, adPlaceId "+ loadListener.adPlaceId);
    }

    @Override
    public void onSkippedVideo() {
        XLog.d("TouTiaoAdFactory", "Interaction FullVideoAd skipped, adPlaceId "+ loadListener.adPlaceId);
    }
}
