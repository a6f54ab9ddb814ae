/*
 * Forwards playback events of one loaded full-screen video ad to the provider's
 * interactionListener and to the KsAd wrapper. It reuses the SdkInfo, adType and requestId of the
 * FullScreenVideoLoadListener that attached it. Click, dismissal, play error and play start are
 * forwarded, while skip and play end are only logged. The SdkInfo is the same object the load
 * listener holds, so the eCPM written at play start is seen by anything that reads it later.
 */
package com.elvetor.ad.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.elvetor.ad.utils.XLog;

class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenVideoLoadListener fullScreenVideoLoadListener;
    final KsAd bdAd;
    final KsFullScreenVideoAd ad;

    FullScreenVideoInteractionListener(FullScreenVideoLoadListener fullScreenVideoLoadListener, KsAd bdAd, KsFullScreenVideoAd ad) {
        this.fullScreenVideoLoadListener = fullScreenVideoLoadListener;
        this.bdAd = bdAd;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        XLog.e("LogUtil", "onAdClicked");
        // interactionListener callbacks take no requestId; only the KsAd notifications pass the
        // load listener's requestId.
        if (fullScreenVideoLoadListener.provider.interactionListener != null) {
            fullScreenVideoLoadListener.provider.interactionListener.adClick(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType);
        }
        if (bdAd != null) {
            // This SDK callback supplies no view, so the click is reported with a null view.
            bdAd.notifyClick(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType, fullScreenVideoLoadListener.requestId, null);
        }
    }

    @Override
    public void onPageDismiss() {
        XLog.e("LogUtil", "onPageDismiss");
        if (fullScreenVideoLoadListener.provider.interactionListener != null) {
            fullScreenVideoLoadListener.provider.interactionListener.adDismissed(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType);
            if (bdAd != null) {
                bdAd.notifyDismissed(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType, fullScreenVideoLoadListener.requestId);
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        XLog.e("LogUtil", "onSkippedVideo");
    }

    @Override
    public void onVideoPlayEnd() {
        XLog.e("LogUtil", "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        // The SDK's two error integers are only received, never forwarded; both targets get the
        // fixed message "play error".
        XLog.e("LogUtil", "onVideoPlayError play error");
        if (fullScreenVideoLoadListener.provider.interactionListener != null) {
            fullScreenVideoLoadListener.provider.interactionListener.adFail(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType, "play error");
        }
        if (bdAd != null) {
            bdAd.notifyFail(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType, fullScreenVideoLoadListener.requestId, "play error");
        }
    }

    @Override
    public void onVideoPlayStart() {
        XLog.e("LogUtil", "onVideoPlayStart");
        // The eCPM is refreshed before either show notification, so both report the value read at
        // play start.
        if (ad != null) {
            fullScreenVideoLoadListener.sdkInfo.setECPM(String.valueOf(ad.getECPM()));
        }
        // Here the KsAd is notified before interactionListener, the reverse of the order used for
        // clicks and errors.
        if (bdAd != null) {
            bdAd.notifyShow(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType, fullScreenVideoLoadListener.requestId);
        }
        if (fullScreenVideoLoadListener.provider.interactionListener != null) {
            fullScreenVideoLoadListener.provider.interactionListener.adShow(fullScreenVideoLoadListener.sdkInfo, fullScreenVideoLoadListener.adType);
        }
    }
}
