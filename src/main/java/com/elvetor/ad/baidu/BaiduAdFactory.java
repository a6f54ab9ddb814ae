/*
 * Requests Baidu ads of five kinds for an ad-mediation layer: express and native feed ads through
 * BaiduNativeManager, interstitials through ExpressInterstitialAd, and reward videos and splash
 * ads through their own SDK classes. Express and feed results are handled by
 * BaiduExpressAdListener and BaiduFeedAdListener. Those classes reach back into this factory for
 * its context, adView, isFirst, adResults and recordStatistics. Interstitial, reward and splash
 * results are handled by anonymous listeners defined here. Every loaded ad except splash reaches
 * the caller as a BaiduAd wrapper, and the interstitial and reward callbacks also forward their
 * events to that wrapper through its notify methods. When isFirst is false, a loaded express, feed
 * or reward ad is stored in adResults instead of being delivered.
 */
package com.elvetor.ad.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.confusion.RewardVideoWrapper;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu adapter over EmptyAdSource. Each get* call builds an SdkInfo, stamps the request start
 * time and retry count, then starts an SDK load. Results go to listener fields inherited from the
 * base class. The rewardVideoAd, splashAd and expressInterstitialAd fields hold only the latest
 * request of each kind; reward and interstitial callbacks read their own request's ad.
 */
public class BaiduAdFactory extends EmptyAdSource {
    private RewardVideoAd rewardVideoAd;
    private SplashAd splashAd;
    private ExpressInterstitialAd expressInterstitialAd;
    /**
     * Holds the reward wrapper from the most recent getRewardVideo call. It is the only wrapper
     * this field ever holds and the only one destroy() releases.
     */
    private BaiduAd adWrapper;

    public BaiduAdFactory(Context context) {
        super(context);
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. An exception from release() is caught and printed, so it does
        // not propagate out of destroy().
        super.destroy();
        try {
            if (adWrapper != null)
                adWrapper.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads express ads through loadExpressAd. The outcome is handled by BaiduExpressAdListener,
     * which receives this factory together with the request's position, source, retry count, type,
     * id and SdkInfo.
     */
    @Override
    public void getExpressAd(final int position, final int adType, final long requestId, final String adPlaceId, int templateW, int templateH, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getExpressAd ad position = " + position + ", adPlaceId = " + adPlaceId);
        // Type argument 2 is shared with the feed path in loadFeedAd2. The interstitial path uses
        // 5, reward uses 6 and splash uses 1.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, sourceId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // A new BaiduNativeManager is built for each call and is not kept in a field; the listener
        // holds everything the callbacks need.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, adPlaceId);
        // downloadAppConfirmPolicy gets 1 when AdFactoryImpl.enabled is false and 2 when it is
        // true. loadFeedAd2 applies the same choice.
        mBaiduNativeManager.loadExpressAd(new RequestParameters.Builder()
                .downloadAppConfirmPolicy(!AdFactoryImpl.enabled ? 1 : 2).build(), new BaiduExpressAdListener(this, adPlaceId, position, sourceId, requestTimes, adType, requestId, sdkInfo));
    }

    @Override
    public void getInteraction(final int position, int adType, final long requestId, String adPlaceId, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getInteraction position = " + position + ", adPlaceId = " + adPlaceId + ", mContext = " + context);
        // Both interstitial entry points share one path; getInteraction adds only its own log
        // line.
        getInteraction2(position, adType, requestId, adPlaceId, requestTimes, sourceId);
    }

    @Override
    public void getInteraction2(final int position, final int adType, final long requestId, String adPlaceId, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getInteraction2 position = " + position + ", adPlaceId = " + adPlaceId + ", mContext = " + context);
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 5, sourceId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);

        // The ad is built on the application context when one is reachable. Otherwise context
        // itself is passed, even when it is null.
        expressInterstitialAd = new ExpressInterstitialAd(context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context, adPlaceId);
        // This wrapper is local to the request and separate from the adWrapper field, so destroy()
        // does not release it. The callbacks below capture it together with requestAd.
        final BaiduAd adWrapper = new BaiduAd(expressInterstitialAd);
        final ExpressInterstitialAd requestAd = expressInterstitialAd;
        adWrapper.setSdkInfo(sdkInfo);
        // The callbacks capture this request's sdkInfo, wrapper and ad. They read
        // interactionListener from the factory only when they fire, so they report to whichever
        // listener is set at that moment.
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onAdCacheSuccess() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdCacheSuccess");
            }

            // Load completion only logs. The interaction listener first learns of a usable ad in
            // onVideoDownloadSuccess.
            @Override
            public void onADLoaded() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdReady");
            }

            @Override
            public void onAdCacheFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdCacheFailed:" + "ad cache failed");
                // adIds.get falls back to 0L when no ad id was stored for this position. Every
                // failure callback here records code 4, then tells the interaction listener and
                // the wrapper.
                AnalysisUtils.addStatistics(position, adIds.get(position, 0L), 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, adType, "ad cache failed");
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, "ad cache failed");
            }

            @Override
            public void onADExposed() {
                // The ECPM level is written into the shared sdkInfo before either notification, so
                // the wrapper and the listener both see it.
                XLog.e("BaiduAdFactory", "getInteraction2 onADExposed");
                if (requestAd != null) {
                    sdkInfo.setECPMLevel(requestAd.getECPMLevel());
                }
                if (adWrapper != null) {
                    adWrapper.notifyAdShow(sdkInfo, adType, requestId);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, adType);
                }
            }

            @Override
            public void onADExposureFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onADExposureFailed:" + "ad exposure failed");
                AnalysisUtils.addStatistics(position, adIds.get(position, 0L), 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, adType, "ad exposure failed");
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, "ad exposure failed");
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdClick");
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, adType);
                }
                // The last argument to notifyAdClick is null on every click path in this class.
                adWrapper.notifyAdClick(sdkInfo, adType, requestId, null);
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdFailed:" + message);
                AnalysisUtils.addStatistics(position, adIds.get(position, 0L), 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, adType, message);
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, message);
            }

            @Override
            public void onAdClose() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdClose");
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, adType);
                }
                adWrapper.notifyAdDismissed(sdkInfo, adType, requestId);
            }


            @Override
            public void onLpClosed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
                XLog.e("BaiduAdFactory", "getInteraction2 onVideoDownloadSuccess");
                if (interactionListener != null) {
                    interactionListener.adReady(sdkInfo, adType, adWrapper);
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onVideoDownloadFailed");
                AnalysisUtils.addStatistics(position, adIds.get(position, 0L), 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, adType, "Video download failed");
                }
                if (adWrapper != null) {
                    adWrapper.notifyAdFail(sdkInfo, adType, requestId, "Video download failed");
                }
            }

            @Override
            public void onNoAd(int status, String msg) {
                XLog.e("BaiduAdFactory", "getInteraction2 onNoAd:" + msg);
                AnalysisUtils.addStatistics(position, adIds.get(position, 0L), 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, adType, msg);
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, msg);
            }
        });
        // The listener is attached before load(), so no load callback can arrive without it.
        expressInterstitialAd.load();
    }


    @Override
    public void getNativeAd(final int position, final int adType, final long requestId, int templateW, final String adPlaceId, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getNativeAd ad position = " + position + ", adPlaceId = " + adPlaceId);
        loadFeedAd2(position, adType, requestId, templateW, adPlaceId, false, requestTimes, sourceId);
    }

    @Override
    public void getNativeAd2(final int position, final int adType, final long requestId, int templateW, final String adPlaceId, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getNativeAd ad position = " + position + ", adPlaceId = " + adPlaceId);
        loadFeedAd2(position, adType, requestId, templateW, adPlaceId, false, requestTimes, sourceId);
    }

    @Override
    public String getSource() {
        // The name comes from AdSourceNames for id 1.
        return AdSourceNames.getSourceName(1);
    }

    /**
     * Loads feed ads through loadFeedAd. isExpress is passed to BaiduFeedAdListener and from there
     * to every BaiduAd it builds; both callers shown here pass false.
     */
    private void loadFeedAd2(final int position, final int adType, final long requestId, int templateW,
                             final String adPlaceId, boolean isExpress, int requestTimes, int sourceId) {
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, sourceId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, adPlaceId);
        final int apkInfoDisplayConfirmationType = !AdFactoryImpl.enabled ? 1 : 2;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(apkInfoDisplayConfirmationType)
                .build();
        // The listener uses this request-level sdkInfo for adSuccess and adFail, and builds a
        // separate SdkInfo for each returned ad.
        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduFeedAdListener(this, adPlaceId, position, sourceId, requestTimes, adType, requestId, isExpress, sdkInfo));
    }

    @Override
    public void getRewardVideo(final int position, final int adType, final long requestId, String adPlaceId, String customData, String userId, final int rewardCount, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getRewardVideo position:" + position + ", adPlaceId = " + adPlaceId);
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 6, sourceId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // Callbacks read this request's own ad and wrapper, so a newer reward request does not
        // redirect them.
        final RewardVideoAd[] requestAd = new RewardVideoAd[1];
        final BaiduAd[] requestWrapper = new BaiduAd[1];
        // rewardVideoListener is read from the factory each time a callback fires, not captured
        // when the request is made.
        rewardVideoAd = new RewardVideoAd(context, adPlaceId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                // The ECPM level is copied from this request's ad into sdkInfo before the listener
                // is told. Code 3 is recorded between the listener call and the wrapper
                // notification.
                XLog.e("BaiduAdFactory", "getRewardVideo onAdShow");
                if (requestAd[0] != null) {
                    sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                }
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(sdkInfo, adType, requestId);
                }
                recordStatistics(position, 3);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdShow(sdkInfo, adType, requestId);
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs; the ad is delivered or stored when its video finishes downloading.
                XLog.e("BaiduAdFactory", "getRewardVideo onAdLoaded");
            }

            @Override
            public void onAdFailed(String message) {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdFailed:" + message);
                // A load failure records code 4, then notifies the listener and the wrapper.
                recordStatistics(position, 4);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, adType, requestId, message);
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdFail(sdkInfo, adType, requestId, message);
                }
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdClick");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(sdkInfo, adType, requestId);
                }
                // A click records code 5 after the listener call.
                recordStatistics(position, 5);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdClick(sdkInfo, adType, requestId, null);
                }
            }

            @Override
            public void onAdSkip(float v) {
                // Skipping only logs here; dismissal is reported only from onAdClose.
                XLog.e("BaiduAdFactory", "getRewardVideo onAdSkip");
            }

            @Override
            public void onAdClose(float v) {
                // The float argument is ignored. The close reaches the listener and the wrapper,
                // and no statistics code is recorded.
                XLog.e("BaiduAdFactory", "getRewardVideo onAdClose");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo, adType, requestId);
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdDismissed(sdkInfo, adType, requestId);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                XLog.e("BaiduAdFactory", "getRewardVideo onVideoDownloadSuccess");
                // When this source answers first, the ad goes straight to the listener and code 11
                // is recorded. Otherwise it is parked in adResults at the factory's position, with no
                // callback and no statistics.
                if (isFirst) {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adSuccess(sdkInfo, adType, requestId, requestWrapper[0]);
                    }
                    recordStatistics(position, 11);
                } else {
                    // The stored value wraps the raw RewardVideoAd in a RewardVideoWrapper, while
                    // the first-source branch passes the BaiduAd wrapper.
                    adResults.get(BaiduAdFactory.this.position).setYYRewardVideoAd(new RewardVideoWrapper(requestAd[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Unlike onAdFailed, a video download failure records no statistics code before
                // reporting the failure.
                XLog.e("BaiduAdFactory", "getRewardVideo onVideoDownloadFailed");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, adType, requestId, "VideoDownloadFailed");
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdFail(sdkInfo, adType, requestId, "VideoDownloadFailed");
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void playCompletion() {
                XLog.e("BaiduAdFactory", "getRewardVideo playCompletion");
            }

            @Override
            public void onRewardVerify(boolean b) {
                XLog.e("BaiduAdFactory", "getRewardVideo onRewardVerify");
                // Builds a one-element list. For example, a verify result of true with rewardCount
                // 10 and userId "u1" yields a single RewardVideoBean(true, 10, "u1").
                List<RewardVideoBean> arrayList = new ArrayList<>();
                arrayList.add(new RewardVideoBean(b, rewardCount, userId));
                XLog.e("rewardVerify " + b);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adRewardVerify(sdkInfo, adType, requestId, arrayList);
                }
                // Code 12 is recorded after the listener call and before the wrapper is told.
                recordStatistics(position, 12);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyRewardVerify(sdkInfo, adType, requestId);
                }
            }
        }, false);

        // Assigned before load(). The null checks above cover a callback that arrives while they
        // are still unset.
        adWrapper = new BaiduAd(rewardVideoAd);
        requestAd[0] = rewardVideoAd;
        requestWrapper[0] = adWrapper;
        rewardVideoAd.load();
    }

    @Override
    public void getSplashAd(final int position, final int adType, final long requestId, String adPlaceId, ViewGroup adContainer, View skipView, double bottomOffsetDpValue, boolean isHideCountDown, int skipShowTime, int requestTimes, int sourceId) {
        // Delegates with a null activity, so both overloads take the same path.
        getSplashAd(null, position, adType, requestId, adPlaceId, adContainer, skipView, bottomOffsetDpValue, isHideCountDown, skipShowTime, requestTimes, sourceId);
    }

    @Override
    public void getSplashAd(Activity activity, final int position, final int adType, final long requestId, String adPlaceId, ViewGroup adContainer, View skipView, double bottomOffsetDpValue, boolean isHideCountDown, int skipShowTime, int requestTimes, int sourceId) {
        XLog.e("BaiduAdFactory", "getSplashAd position = " + position + ", adPlaceId = " + adPlaceId);
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 1, sourceId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // guards so that show and dismiss are each reported only once
        final boolean[] isShow = {false};
        final boolean[] closeOnce = {false};
        // The callbacks read the splashAd field for the ECPM level. It is assigned here, before
        // loadAndShow starts any callbacks.
        splashAd = new SplashAd(this.context, adPlaceId, new SplashInteractionListener() {
            // Exposure and presentation share the isShow flag. Whichever arrives first records
            // code 3, copies the ECPM level and calls adShow, and the other then does nothing.
            @Override
            public void onAdExposed() {
                if (!isShow[0]) {
                    isShow[0] = true;
                    recordStatistics(position, 3);
                    if (splashAd != null) {
                        sdkInfo.setECPMLevel(splashAd.getECPMLevel());
                    }
                    if (splashListener != null) {
                        splashListener.adShow(adType, sdkInfo);
                    }
                }
            }

            @Override
            public void onAdCacheSuccess() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdCacheSuccess ");
            }

            // A cache failure only logs; failures reach the listener only through onAdFailed.
            @Override
            public void onAdCacheFailed() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdCacheFailed ");
            }

            @Override
            public void onAdPresent() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdPresent " + splashListener);
                if (!isShow[0]) {
                    isShow[0] = true;
                    recordStatistics(position, 3);
                    if (splashAd != null) {
                        sdkInfo.setECPMLevel(splashAd.getECPMLevel());
                    }
                    if (splashListener != null) {
                        splashListener.adShow(adType, sdkInfo);
                    }
                }
            }

            @Override
            public void onAdFailed(String s) {
                XLog.e("BaiduAdFactory", "getSplashAd onAdFailed " + s);
                // Records code 4 and reports the SDK message; neither guard flag is changed.
                recordStatistics(position, 4);
                if (splashListener != null) {
                    splashListener.adFail(adType, sdkInfo, s);
                }
            }

            // onAdDismissed passes false and onAdSkip passes true as the third argument to
            // notifyDismissed. Because of closeOnce, a skip followed by a dismiss yields a single
            // call, with true.
            @Override
            public void onAdDismissed() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdDismissed ");
                if (!closeOnce[0]) {
                    closeOnce[0] = true;
                    notifyDismissed(adType, sdkInfo, false);
                }
            }

            @Override
            public void onAdSkip() {
                if (!closeOnce[0]) {
                    closeOnce[0] = true;
                    notifyDismissed(adType, sdkInfo, true);
                }
            }

            @Override
            public void onLpClosed() {
                XLog.e("BaiduAdFactory", "getSplashAd onLpClosed");
            }

            // adReady is always sent when a listener is set, and adReadyShow then decides the
            // statistics. If it returns false, the method returns before code 11; if it returns
            // true, code 11 is recorded. With no listener, code 11 is recorded as well.
            @Override
            public void onADLoaded() {
                XLog.e("BaiduAdFactory", "getSplashAd onADLoaded ");
                if (splashListener != null) {
                    splashListener.adReady(adType, sdkInfo);
                }
                if (splashListener != null && !splashListener.adReadyShow(adType, sdkInfo)) {
                    return;
                }
                recordStatistics(position, 11);
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdClick ");
                // Code 5 is recorded before the listener hears of the click.
                recordStatistics(position, 5);
                if (splashListener != null) {
                    splashListener.adClick(adType, sdkInfo);
                }
            }
        });
        // Loading and showing happen in one call, into adContainer.
        splashAd.loadAndShow(adContainer);
    }
}
