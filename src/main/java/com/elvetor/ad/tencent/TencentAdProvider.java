/*
 * Adapts the Tencent ad SDK to the app's ad source interface for banner, express, native,
 * interstitial, full-screen interstitial, reward video and splash ads. Each get method creates an
 * SdkInfo with a start time and builds an SDK object. Its anonymous listener turns SDK callbacks
 * into recordStatistics codes, SdkInfo updates and calls on the inherited listener for that ad
 * kind. Then the load starts. Results go straight to that listener while isFirst is set, and
 * otherwise are stored in adResults at the current position. SDK objects are kept in fields so
 * resume and destroy can reach them.
 */
package com.elvetor.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.AdViewWrapper;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.confusion.RewardVideoWrapper;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.yoyo.ad.ads.GmConstant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TencentAdProvider extends EmptyAdSource {
    /**
     * Replaced by each getBanner call; destroy releases only the latest one.
     */
    private UnifiedBannerView bannerView;
    private NativeExpressAD expressAd;
    /**
     * Package-private so NativeAdLoadListener can append every loaded item; resume and destroy
     * walk this list. It stays null until the first non-empty native load.
     */
    List<NativeUnifiedADData> nativeAds;
    private RewardVideoAD rewardVideoAd;
    /**
     * The splash callbacks read this field, not a local, to fetch ECPM and to show the ad, so it
     * has to hold the SplashAD created by the same getSplashAd call.
     */
    private SplashAD splashAd;
    /**
     * Shared by getInteraction and getInteraction2; each call replaces it, and destroy closes and
     * destroys the current one.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set true by the interstitial callbacks on no-ad, open, exposure and first render success.
     */
    private boolean interactionShown;
    private Disposable disposable;

    public TencentAdProvider(Context context) {
        super(context);
    }

    /**
     * Muted autoplay under policy value 1, with cover image, progress bar and detail page enabled
     * and user control of the player disabled.
     */
    static VideoOption buildVideoOption() {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableDetailPage(true)
                .setEnableUserControl(false)
                .build();
    }

    // Full screen width, height at a fixed 6.4:1 banner ratio.
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        // The cast requires the context to be an Activity, which getBanner checks before loading.
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        // Example: a display 1080 pixels wide gives 1080 / 6.4 = 168.75, rounded to a height of
        // 169.
        int i = point.x;
        return new FrameLayout.LayoutParams(i, Math.round(((float) i) / 6.4f));
    }

    /**
     * Shared failure path for the native and express no-ad callbacks: records status 4, copies the
     * SDK error code into sdkInfo when both are present, then passes the SDK's own message to
     * adView.
     */
    final void failAd(SdkInfo sdkInfo, AdError adError, int adType, int index, long requestTime) {
        recordStatistics(adType, 4);
        if (!(adError == null || sdkInfo == null)) {
            sdkInfo.setErrorCode(adError.getErrorCode());
        }
        if (adView != null) {
            adView.adFail(sdkInfo, index, requestTime, adError.getErrorMsg());
        }
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first. The SDK objects below are then released in turn inside
        // one try, so an exception stops the remaining releases and is only printed.
        super.destroy();
        try {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (interstitialAd != null) {
                // Closed, then destroyed, then set to null so a later destroy call skips it.
                interstitialAd.close();
                interstitialAd.destroy();
                interstitialAd = null;
            }
            if (expressAd != null) {
                expressAd = null;
            }
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            // Every non-null native item loaded so far is destroyed.
            if (nativeAds != null) {
                for (NativeUnifiedADData data : nativeAds) {
                    if (data != null) {
                        data.destroy();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBanner(int adType, final int index, final long requestTime, String adPlaceId,
                          final ViewGroup container, int width, int height, int timeOutLimit, int requestId) {
        // Banners need an Activity because both the view and buildBannerLayoutParams cast context
        // to one. Otherwise the request fails at once with CODE_NOT_ACTIVITY, reported only if a
        // bannerListener is set, and nothing is loaded.
        if (!(context instanceof Activity)) {
            if (bannerListener != null) {
                SdkInfo sdkInfo2 = createPositionSdkInfo(adPlaceId, adType, 3, requestId);
                sdkInfo2.setRequestTimes(timeOutLimit);
                if (sdkInfo2 != null) {
                    sdkInfo2.setErrorCode(GmConstant.CODE_NOT_ACTIVITY);
                }
                bannerListener.adFail(sdkInfo2, index, requestTime, "must in activity");
            }
            return;
        }
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 3, requestId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // The timeOutLimit argument is what gets stored as request times, here and in the other
        // get methods except splash.
        sdkInfo.setRequestTimes(timeOutLimit);
        // Each call replaces bannerView. The callbacks use the view this call created.
        final UnifiedBannerView[] loadedView = new UnifiedBannerView[1];
        bannerView = new UnifiedBannerView((Activity) context, adPlaceId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    XLog.e("onNoAD " + adError.getErrorMsg());
                }
                // A no-ad result stamps the end time, records status 4 and copies the SDK error
                // code before bannerListener is told.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                recordStatistics(adType, 4);
                if (!(adError == null || sdkInfo == null)) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (bannerListener != null) {
                    bannerListener.adFail(sdkInfo, index, requestTime, adError.getErrorMsg());
                }
            }

            @Override
            public void onADClicked() {
                recordStatistics(adType, 5);
                if (bannerListener != null) {
                    bannerListener.adClick(sdkInfo, index, requestTime);
                }
            }

            @Override
            public void onADClosed() {
                if (bannerListener != null) {
                    bannerListener.adDismissed(sdkInfo, index, requestTime);
                }
            }

            @Override
            public void onADExposure() {
                // Exposure records status 3 and reads ECPM from the view this call created before
                // adShow.
                recordStatistics(adType, 3);
                if (loadedView[0] != null) {
                    sdkInfo.setECPM(String.valueOf(loadedView[0].getECPM()));
                    sdkInfo.setECPMLevel(loadedView[0].getECPMLevel());
                }
                if (bannerListener != null) {
                    bannerListener.adShow(sdkInfo, index, requestTime);
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is reported the same way as a close, through adDismissed.
                if (bannerListener != null) {
                    bannerListener.adDismissed(sdkInfo, index, requestTime);
                }
            }

            @Override
            public void onADReceive() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (loadedView[0] != null) {
                    sdkInfo.setECPM(String.valueOf(loadedView[0].getECPM()));
                    sdkInfo.setECPMLevel(loadedView[0].getECPMLevel());
                }
                // First pass: report success, record status 11 and put the banner into the
                // container, replacing its children and making it visible. The container step is
                // skipped when there is no container or no view.
                if (isFirst) {
                    if (bannerListener != null) {
                        bannerListener.adSuccess(sdkInfo, index, requestTime);
                    }
                    recordStatistics(adType, 11);
                    if (!(loadedView[0] == null || container == null)) {
                        container.removeAllViews();
                        container.addView(loadedView[0], buildBannerLayoutParams());
                        container.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Otherwise the view and a freshly computed full-width layout are stored in
                // adResults at the current position for a later pass.
                adResults.get(position).setYYBannerAd(new AdViewWrapper(loadedView[0], buildBannerLayoutParams()));
            }
        });
        // Filled only after the constructor returns, because the listener is built inside that
        // constructor call and cannot name the new view; it is set before loadAD starts the
        // request.
        loadedView[0] = bannerView;
        bannerView.loadAD();
    }

    @Override
    public void getExpressAd(int adType, final int index, final long requestTime, String adPlaceId,
                                int adCount, int width, int timeOutLimit, int requestId) {
        // One list and one SdkInfo are shared by every view this request returns and by all of its
        // callbacks.
        final List<YyAd> adList = new ArrayList<>();
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 2, requestId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(timeOutLimit);
        // Width is converted from pixels to dp when positive, e.g. 720 px at density 2.0 becomes
        // 360 dp; zero or a negative width passes -1. Height is WRAP_CONTENT.
        expressAd = new NativeExpressAD(context, new ADSize(width > 0 ? SizeUtils.px2dp(width) : -1, ViewGroup.LayoutParams.WRAP_CONTENT), adPlaceId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    XLog.e("onNoAD " + adError.getErrorMsg());
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                failAd(sdkInfo, adError, adType, index, requestTime);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Each non-null view becomes a TencentAd. Each one writes its ECPM into the shared
                // SdkInfo, so after the loop it holds the last view's values.
                for (NativeExpressADView nativeExpressADView : list) {
                    if (nativeExpressADView != null) {
                        TencentAd tencentAd = new TencentAd(adPlaceId, nativeExpressADView);
                        sdkInfo.setECPM(String.valueOf(nativeExpressADView.getECPM()));
                        sdkInfo.setECPMLevel(nativeExpressADView.getECPMLevel());
                        tencentAd.setSdkInfo(sdkInfo);
                        adList.add(tencentAd);
                    }
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // First pass hands the list to adView; later passes store it in adResults at the
                // current position.
                if (isFirst) {
                    if (adView != null) {
                        adView.adSuccess(sdkInfo, index, requestTime, adList);
                    }
                } else {
                    adResults.get(position).setList(adList);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                XLog.e("onRenderFail ");
                // A render failure is reported like a load failure, with status 4,
                // CODE_RENDER_FAIL and the message "render fail".
                recordStatistics(adType, 4);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (sdkInfo != null) {
                    sdkInfo.setErrorCode(GmConstant.CODE_RENDER_FAIL);
                }
                if (adView != null) {
                    adView.adFail(sdkInfo, index, requestTime, "render fail");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // adView is told first. Then the TencentAd wrapping this exact view, matched by
                // reference, gets notifyAdShow.
                recordStatistics(adType, 3);
                if (adView != null) {
                    adView.adShow(sdkInfo, index, requestTime);
                }
                if (adList != null) {
                    for (YyAd next : adList) {
                        if (nativeExpressADView != null) {
                            sdkInfo.setECPM(String.valueOf(nativeExpressADView.getECPM()));
                            sdkInfo.setECPMLevel(nativeExpressADView.getECPMLevel());
                        }
                        if ((next instanceof TencentAd) && ((TencentAd) next).getExpressView() == nativeExpressADView) {
                            ((TencentAd) next).notifyAdShow(sdkInfo, index, requestTime);
                        }
                    }
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // Clicks follow the same pattern: status 5, adView with the clicked view, then the
                // matching TencentAd.
                recordStatistics(adType, 5);
                if (adView != null) {
                    adView.onAdClick(sdkInfo, index, requestTime, nativeExpressADView);
                }
                if (adList != null) {
                    for (YyAd next : adList) {
                        if ((next instanceof TencentAd) && ((TencentAd) next).getExpressView() == nativeExpressADView) {
                            ((TencentAd) next).notifyAdClick(sdkInfo, index, requestTime, nativeExpressADView);
                        }
                    }
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // Sets the maximum video duration to 60 before requesting adCount ads.
        expressAd.setMaxVideoDuration(60);
        expressAd.loadAD(adCount);
    }

    @Override
    public void getInteraction(int adType, final int index, final long requestTime, String adPlaceId,
                               int timeOutLimit, int requestId) {
        // Picks the host Activity: the provider's context if it is an Activity that is not
        // finishing, else the current activity from ActivityManager, else a new AdActivity built
        // on AdSourceNames.defaultContext.
        Activity activity = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = new AdActivity(AdSourceNames.defaultContext);
            }
        }
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 4, requestId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(timeOutLimit);
        final TencentAd tencentAd = new TencentAd(activity, adPlaceId);
        tencentAd.setSdkInfo(sdkInfo);
        // Makes sure adReady fires at most once, even if onRenderSuccess arrives more than once.
        final boolean[] readyReported = {false};
        // Same one-slot holder as in getBanner: the listener reads the ad object that is assigned
        // after the constructor returns.
        final UnifiedInterstitialAD[] requestAd = new UnifiedInterstitialAD[1];
        interstitialAd = new UnifiedInterstitialAD(activity, adPlaceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                interactionShown = true;
                // Statistics here go through AnalysisUtils with the id stored for adType in adIds,
                // default 0L, not through recordStatistics.
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 4);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (adError != null && sdkInfo != null) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (interactionListener != null) {
                    // Failures reach both interactionListener and the TencentAd wrapper, carrying
                    // the SDK's message.
                    interactionListener.adFail(sdkInfo, index, adError.getErrorMsg());
                }
                tencentAd.notifyAdFail(sdkInfo, index, requestTime, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                interactionShown = true;
                XLog.d("TencentAdFactory", "Interaction onADOpened adPlaceId = " + adPlaceId);
            }

            @Override
            public void onADExposure() {
                // Exposure records status 3 and reads ECPM from the ad, then tells the wrapper
                // before interactionListener.
                interactionShown = true;
                XLog.d("TencentAdFactory", "Interaction onADExposure adPlaceId =" + adPlaceId);
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 3);
                if (requestAd[0] != null) {
                    sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                    sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                }
                if (tencentAd != null) {
                    tencentAd.notifyAdShow(sdkInfo, index, requestTime);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, index);
                }
            }

            @Override
            public void onADClicked() {
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 5);
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, index);
                }
                // A click is reported to interactionListener and then to the wrapper with no view.
                tencentAd.notifyAdClick(sdkInfo, index, requestTime, null);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, index);
                }
                // A close goes to interactionListener and the wrapper as a dismissal.
                tencentAd.notifyAdDismissed(sdkInfo, index, requestTime);
            }

            @Override
            public void onRenderSuccess() {
                // Render success, not onADReceive, marks the ad ready. The end time is stamped on
                // every render success, but the ad is attached to the wrapper and adReady sent
                // only the first time.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (!readyReported[0]) {
                    readyReported[0] = true;
                    interactionShown = true;
                    tencentAd.setInterstitialAd(requestAd[0]);
                    if (requestAd[0] != null) {
                        sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, index, tencentAd);
                    }
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure is passed only to the TencentAd wrapper.
                tencentAd.notifyAdFail(sdkInfo, index, requestTime, "render fail");
            }
        });
        // Filled before loadAD so the listener's ECPM reads find the ad.
        requestAd[0] = interstitialAd;
        interstitialAd.loadAD();
    }

    @Override
    public void getInteraction2(int adType, final int index, final long requestTime, String adPlaceId,
                                int timeOutLimit, int requestId) {
        // Full-screen variant of getInteraction with kind code 5. The flow is the same except that
        // the ad loads through loadFullScreenAD and is attached with setFullScreenAd.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 5, requestId);
        sdkInfo.setRequestTimes(timeOutLimit);
        Activity activity = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = new AdActivity(AdSourceNames.defaultContext);
            }
        }
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        final TencentAd tencentAd = new TencentAd(activity, adPlaceId);
        tencentAd.setSdkInfo(sdkInfo);
        final boolean[] readyReported = {false};
        final UnifiedInterstitialAD[] requestAd = new UnifiedInterstitialAD[1];
        interstitialAd = new UnifiedInterstitialAD(activity, adPlaceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                interactionShown = true;
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 4);
                if (adError != null && sdkInfo != null) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, index, adError.getErrorMsg());
                }
                tencentAd.notifyAdFail(sdkInfo, index, requestTime, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                interactionShown = true;
                XLog.d("TencentAdFactory", "Interaction onADOpened adPlaceId = " + adPlaceId);
            }

            @Override
            public void onADExposure() {
                interactionShown = true;
                XLog.d("TencentAdFactory", "Interaction onADExposure adPlaceId = " + adPlaceId);
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 3);
                if (requestAd[0] != null) {
                    sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                    sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                }
                if (tencentAd != null) {
                    tencentAd.notifyAdShow(sdkInfo, index, requestTime);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, index);
                }
            }

            @Override
            public void onADClicked() {
                AnalysisUtils.addStatistics(adType, adIds.get(adType, 0L).longValue(), 5);
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, index);
                }
                tencentAd.notifyAdClick(sdkInfo, index, requestTime, null);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, index);
                }
                tencentAd.notifyAdDismissed(sdkInfo, index, requestTime);
            }

            @Override
            public void onRenderSuccess() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (!readyReported[0]) {
                    readyReported[0] = true;
                    interactionShown = true;
                    tencentAd.setFullScreenAd(requestAd[0]);
                    if (requestAd[0] != null) {
                        sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, index, tencentAd);
                    }
                }
            }

            @Override
            public void onRenderFail() {
                // In this variant a render failure also stamps the end time.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                tencentAd.notifyAdFail(sdkInfo, index, requestTime, "render fail");
            }
        });
        requestAd[0] = interstitialAd;
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void getNativeAd(int adType, int index, long requestTime, int adCount, String adPlaceId, int timeOutLimit, int requestId) {
        // Delegates unchanged to getNativeAd2.
        getNativeAd2(adType, index, requestTime, adCount, adPlaceId, timeOutLimit, requestId);
    }

    @Override
    public void getNativeAd2(int adType, int index, long requestTime, int adCount, String adPlaceId, int timeOutLimit, int requestId) {
        // This SdkInfo carries only outcomes of the whole request; each loaded item gets its own
        // from NativeAdLoadListener.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 2, requestId);
        sdkInfo.setRequestTimes(timeOutLimit);
        // Read once so every item from this load shares the same request start time.
        final long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, adPlaceId, new NativeAdLoadListener(
                TencentAdProvider.this, adPlaceId, adType, requestId, currentTimeMillis, timeOutLimit, index, requestTime, sdkInfo));
        // NativeAdLoadListener handles all results; the NativeUnifiedAD itself is not kept.
        nativeUnifiedAD.loadData(adCount);
    }

    @Override
    public void getRewardVideo(int adType, int index, long requestTime, String adPlaceId, String name, String extra,
                               int autoCloseTime, int timeOutLimit, int requestId) {
        // Overload without waitForVideoCache: it passes false, so success is reported from
        // onADLoad and not from onVideoCached.
        getRewardVideo(adType, index, requestTime, adPlaceId, name, extra, autoCloseTime, false, timeOutLimit, requestId);
    }

    @Override
    public String getSdkVersion() {
        // Reports the SDK's integration version.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public String getSource() {
        return AdSourceNames.getSourceName(2);
    }

    @Override
    public void getSplashAd(int adType, int index, long requestTime, String adPlaceId, ViewGroup container, View skipView, double widthHeightRatio, boolean shake, int timeOutLimit, int timeOutLimit2, int requestId) {
        // Passes a null Activity and puts adType into the parameter named index of the 12-argument
        // overload. So inside it, index carries this call's adType and adType carries its index.
        getSplashAd(null, adType, index, requestTime, adPlaceId, container, skipView, widthHeightRatio, shake, timeOutLimit, timeOutLimit2, requestId);
    }

    @Override
    public void resume() {
        // Resumes every non-null native item loaded so far.
        if (nativeAds != null) {
            for (NativeUnifiedADData data : nativeAds) {
                if (data != null) {
                    data.resume();
                }
            }
        }
    }

    @Override
    public void getRewardVideo(final int adType, final int index, final long requestTime, String adPlaceId,
                               String name, String extra, int autoCloseTime, final boolean waitForVideoCache,
                               int timeOutLimit, int requestId) {
        // Kind code 6 marks reward video requests.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, adType, 6, requestId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(timeOutLimit);
        final TencentAd tencentAd = new TencentAd(context, adPlaceId);
        tencentAd.setSdkInfo(sdkInfo);
        // One-slot holder so the listener can read the RewardVideoAD assigned after its
        // constructor returns.
        final RewardVideoAD[] requestAd = new RewardVideoAD[1];
        rewardVideoAd = new RewardVideoAD(context, adPlaceId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                XLog.e("te_onADLoad");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // With waitForVideoCache set, the success report waits for onVideoCached; only the
                // end time is stamped here.
                if (waitForVideoCache) {
                    return;
                }
                if (requestAd[0] != null) {
                    if (requestAd[0] != null) {
                        sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    // First pass: the ad is attached to the wrapper and adSuccess is sent only
                    // when a rewardVideoListener exists, but status 11 is recorded either way.
                    // Later passes store a RewardVideoWrapper in adResults at the current
                    // position.
                    if (isFirst) {
                        if (rewardVideoListener != null) {
                            tencentAd.setRewardVideoAd(requestAd[0]);
                            rewardVideoListener.adSuccess(sdkInfo, index, requestTime, tencentAd);
                        }
                        recordStatistics(adType, 11);
                        return;
                    }
                    adResults.get(position).setYYRewardVideoAd(new RewardVideoWrapper(requestAd[0]));
                }
            }

            @Override
            public void onVideoCached() {
                XLog.e("te_onVideoCached");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // The deferred success path, taken only when waitForVideoCache is set; it delivers
                // the ad the same way onADLoad does and stamps the end time again.
                if (waitForVideoCache && requestAd[0] != null) {
                    if (requestAd[0] != null) {
                        sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    if (isFirst) {
                        if (rewardVideoListener != null) {
                            tencentAd.setRewardVideoAd(requestAd[0]);
                            rewardVideoListener.adSuccess(sdkInfo, index, requestTime, tencentAd);
                        }
                        recordStatistics(adType, 11);
                        return;
                    }
                    adResults.get(position).setYYRewardVideoAd(new RewardVideoWrapper(requestAd[0]));
                }
            }

            @Override
            public void onADShow() {
                // Show reads ECPM, then reaches rewardVideoListener and the wrapper; status 3 is
                // recorded separately, in onADExpose.
                if (requestAd[0] != null) {
                    sdkInfo.setECPM(String.valueOf(requestAd[0].getECPM()));
                    sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                }
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(sdkInfo, index, requestTime);
                }
                XLog.e("te_onADShow");
                tencentAd.notifyAdShow(sdkInfo, index, requestTime);
            }

            @Override
            public void onADExpose() {
                recordStatistics(adType, 3);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // A reward records status 12 and sends an empty list to adRewardVerify; the SDK's
                // map is not forwarded.
                recordStatistics(adType, 12);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adRewardVerify(sdkInfo, index, requestTime, new ArrayList<>());
                }
                if (tencentAd != null) {
                    tencentAd.notifyRewardVerify(sdkInfo, index, requestTime);
                }
            }

            @Override
            public void onADClick() {
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(sdkInfo, index, requestTime);
                }
                recordStatistics(adType, 5);
                tencentAd.notifyAdClick(sdkInfo, index, requestTime, null);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                XLog.e("te_onADClose");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo, index, requestTime);
                }
                tencentAd.notifyAdDismissed(sdkInfo, index, requestTime);
            }

            @Override
            public void onError(AdError adError) {
                // A null error falls back to the message "ad fail" and leaves the error code
                // unset.
                String errorMsg;
                if (adError != null) {
                    XLog.e("onError " + adError.getErrorMsg());
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorMsg = "ad fail";
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                recordStatistics(adType, 4);
                if (!(adError == null || sdkInfo == null)) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, index, requestTime, errorMsg);
                }
                tencentAd.notifyAdFail(sdkInfo, index, requestTime, errorMsg);
            }
        });
        requestAd[0] = rewardVideoAd;
        rewardVideoAd.loadAD();
    }

    @Override
    public void getSplashAd(Activity activity, final int index, final int adType, final long requestTime,
                            String adPlaceId, final ViewGroup container, final View skipView, double widthHeightRatio,
                            boolean shake, int timeOutLimit, int timeOutLimit2, int requestId) {
        // A timeout of zero or below becomes 5000, so 0 and -1 both load with 5000. timeOutLimit2
        // is what gets stored as request times.
        if (timeOutLimit <= 0) {
            timeOutLimit = 5000;
        }
        XLog.e("Tencent getSplashAd timeOut = " + timeOutLimit);
        // index is used here and in recordStatistics, while adType goes to splashListener. Coming
        // from the 11-argument overload, these hold the caller's adType and index.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, index, 1, requestId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(timeOutLimit2);
        // The timeout goes to the SplashAD constructor; fetchAdOnly below loads without showing,
        // and showing happens in onADLoaded.
        splashAd = new SplashAD(context, adPlaceId, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                XLog.e("onADLoaded" + expireTimestamp);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (splashListener != null) {
                    // adReady always goes out first, and adReadyShow may then stop the display, in
                    // which case nothing is recorded or shown here. With no splashListener the ad
                    // is shown directly.
                    splashListener.adReady(adType, sdkInfo);
                    if (!splashListener.adReadyShow(adType, sdkInfo)) {
                        return;
                    }
                }
                recordStatistics(index, 11);
                if (splashAd != null) {
                    sdkInfo.setECPM(String.valueOf(splashAd.getECPM()));
                    sdkInfo.setECPMLevel(splashAd.getECPMLevel());
                    // Shows into the caller's container through the field, so the SplashAD held
                    // there is the one displayed.
                    splashAd.showAd(container);
                }
            }

            @Override
            public void onADPresent() {
                XLog.e("onADPresent");
                recordStatistics(index, 3);
                if (splashAd != null) {
                    sdkInfo.setECPM(String.valueOf(splashAd.getECPM()));
                    sdkInfo.setECPMLevel(splashAd.getECPMLevel());
                }
                if (splashListener != null) {
                    splashListener.adShow(adType, sdkInfo);
                }
            }

            @Override
            public void onADClicked() {
                XLog.e("onADClicked");
                recordStatistics(index, 5);
                if (splashListener != null) {
                    splashListener.adClick(adType, sdkInfo);
                }
            }

            @Override
            public void onADTick(long remainingMillis) {
                XLog.e("onADTick");
                if (splashListener != null) {
                    // Remaining time is passed in whole seconds, truncated: 2500 ms becomes 2 and
                    // 800 ms becomes 0.
                    splashListener.adTick(adType, sdkInfo, skipView, remainingMillis / 1000);
                }
                // With under one second left the tick itself reports dismissal, e.g. at 800 ms,
                // without waiting for onADDismissed.
                if (remainingMillis < 1000) {
                    notifyDismissed(adType, sdkInfo, false);
                }
            }

            @Override
            public void onADExposure() {
                XLog.e("onADExposure");
            }

            @Override
            public void onADDismissed() {
                XLog.e("onADDismissed");
                notifyDismissed(adType, sdkInfo, false);
            }

            @Override
            public void onNoAD(AdError adError) {
                XLog.e("onNoAD");
                recordStatistics(index, 4);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // The error code is set only for a non-null error, before splashListener.adFail
                // gets the SDK message.
                if (adError != null) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (splashListener != null) {
                    splashListener.adFail(adType, sdkInfo, adError.getErrorMsg());
                }
            }
        }, timeOutLimit);
        splashAd.fetchAdOnly();
    }
}
