/*
 * Reacts to display events of a loaded splash ad. It records statistics and forwards show, click
 * and failure to the provider's splashListener. The show end, an SDK skip and a tap on the
 * progress view all end in provider.notifyDismissed, with a flag that tells skips from a natural
 * end. At show start it makes the provider's progress view clickable as a skip control and starts
 * its progress. Its state comes from the SplashAdLoadListener that created it, whose SdkInfo also
 * receives the eCPM.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.XLog;

class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdLoadListener splashAdLoadListener;
    final KsSplashScreenAd ksSplashScreenAd;

    SplashAdInteractionListener(SplashAdLoadListener splashAdLoadListener, KsSplashScreenAd ksSplashScreenAd) {
        this.splashAdLoadListener = splashAdLoadListener;
        this.ksSplashScreenAd = ksSplashScreenAd;
    }

    /**
     * Runs when the progress view is tapped: the skip statistic, then one notifyDismissed(...,
     * true). The proView argument is not read.
     */
    private void skipSplash(final int position, final int adType, final SdkInfo sdkInfo, View proView) {
        splashAdLoadListener.provider.recordStatistics(position, 6);
        splashAdLoadListener.provider.notifyDismissed(adType, sdkInfo, true);
    }

    @Override
    public void onAdClicked() {
        XLog.e(splashAdLoadListener.provider.tag, "onAdClicked " + String.valueOf(ksSplashScreenAd));
        // Statistic 5 is recorded even when no splashListener is set.
        splashAdLoadListener.provider.recordStatistics(splashAdLoadListener.position, 5);
        if (splashAdLoadListener.provider.splashListener != null) {
            splashAdLoadListener.provider.splashListener.adClick(splashAdLoadListener.adType, splashAdLoadListener.sdkInfo);
        }
    }

    @Override
    public void onAdShowEnd() {
        XLog.e(splashAdLoadListener.provider.tag, "onAdShowEnd ");
        // A natural end passes false; the SDK skip and the progress-view tap pass true.
        splashAdLoadListener.provider.notifyDismissed(splashAdLoadListener.adType, splashAdLoadListener.sdkInfo, false);
    }

    @Override
    public void onAdShowError(int i, String s) {
        XLog.e(splashAdLoadListener.provider.tag, "onAdShowError " + s);
        // A show error records statistic 4 and calls adFail, but does not call notifyDismissed
        // from here.
        splashAdLoadListener.provider.recordStatistics(splashAdLoadListener.position, 4);
        if (splashAdLoadListener.provider.splashListener != null) {
            splashAdLoadListener.provider.splashListener.adFail(splashAdLoadListener.adType, splashAdLoadListener.sdkInfo, s);
        }
    }

    @Override
    public void onAdShowStart() {
        XLog.e(splashAdLoadListener.provider.tag, "onAdShowStart ");
        // eCPM is read at show start so that adShow receives the value for this impression.
        if (ksSplashScreenAd != null) {
            splashAdLoadListener.sdkInfo.setECPM(String.valueOf(ksSplashScreenAd.getECPM()));
        }
        if (splashAdLoadListener.provider.splashListener != null) {
            splashAdLoadListener.provider.splashListener.adShow(splashAdLoadListener.adType, splashAdLoadListener.sdkInfo);
        }
        // The tap handler is installed only once the ad starts showing, so tapping the progress
        // view earlier does nothing from this class.
        splashAdLoadListener.proView.setOnClickListener(view -> skipSplash(splashAdLoadListener.position, splashAdLoadListener.adType, splashAdLoadListener.sdkInfo, view));
        if (splashAdLoadListener.proView instanceof CircleBarView) {
            CircleBarView circleBarView = (CircleBarView) splashAdLoadListener.proView;
            // The view was preset to progress 100 in getSplashAd; here setProgressNum gets 100 and
            // 5 * 1000 = 5000.
            circleBarView.setProgressNum(100,5 * 1000);
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        // The three download-dialog callbacks are only logged and change no state.
        XLog.e(splashAdLoadListener.provider.tag, "onDownloadTipsDialogCancel");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        XLog.e(splashAdLoadListener.provider.tag, "onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        XLog.e(splashAdLoadListener.provider.tag, "onDownloadTipsDialogShow");
    }

    @Override
    public void onSkippedAd() {
        XLog.e(splashAdLoadListener.provider.tag, "onSkippedAd ");
        // An SDK skip reports the same dismissal as a tap on the progress view but, unlike
        // skipSplash, records no statistic.
        splashAdLoadListener.provider.notifyDismissed(splashAdLoadListener.adType, splashAdLoadListener.sdkInfo, true);
    }
}
