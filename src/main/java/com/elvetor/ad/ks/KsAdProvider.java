/*
 * Adapts the KsAdSDK to the shared EmptyAdSource interface. Each get* method builds a request
 * SdkInfo, wraps the ad id in a KsScene and starts an SDK load with a listener from this package.
 * Results arrive asynchronously through those listeners, which read this provider's fields
 * (context, adView, splashListener, interactionListener, rewardVideoListener, isFirst, adResults,
 * adList, tag) rather than returning values. Native and feed loads store their ads in adList,
 * which destroy releases. The load manager is fetched once, when the provider is constructed.
 */
package com.elvetor.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.CircleBarView;

import java.util.List;

public class KsAdProvider extends EmptyAdSource {
    /**
     * Read as the log tag by the listeners in this package.
     */
    String tag = KsAdProvider.class.getSimpleName();

    /**
     * Holds the ads of the most recent native or feed response; the load listeners replace it and
     * destroy releases it.
     */
    List<YyAd> adList;

    /**
     * Obtained from KsAdSDK when the provider is constructed. Each load method checks it for null
     * and, if it is null, reports "not init" or does nothing.
     */
    private final KsLoadManager loadManager = KsAdSDK.getLoadManager();

    public KsAdProvider(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        // adList stays null until a native or feed load succeeds, hence the null check; release is
        // called once for each ad of the latest list.
        if (adList != null && adList.size() > 0) {
            for (YyAd ad : adList) {
                ad.release();
            }
        }
    }

    /**
     * 开屏广告
     */
    @Override
    public void getSplashAd(Activity activity, final int position, final int adType, final long requestId, String adId, final ViewGroup frameLayout, final View proView,
                            double bidFloor, boolean isBidding,
                            int adNum, int requestTimes, final int index) {
        // The type passed to createPositionSdkInfo differs per format: 1 for splash, 4 for
        // interaction, 6 for reward video and 2 for native and feed.
        SdkInfo sdkInfo = createPositionSdkInfo(adId, position, 1, index);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        if (loadManager != null) {
            // Before the request starts, the progress view is hidden and, if it is a
            // CircleBarView, preset to full progress with drawing enabled.
            // SplashAdInteractionListener later makes it clickable and runs its countdown when the
            // ad shows.
            proView.setVisibility(View.GONE);
            if (proView instanceof CircleBarView) {
                CircleBarView circleBarView = (CircleBarView) proView;
                circleBarView.setProgress(100);
                circleBarView.setIsDraw(true);
            }
            // Long.parseLong throws NumberFormatException for an ad id that is not a decimal
            // number; this happens here and in every other load method, before the SDK is called.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入快手平台上获得的代码位id
                    .build();
            // The load listener keeps proView and frameLayout so that the loaded splash view can
            // later be placed into the container.
            loadManager.loadSplashScreenAd(scene, new SplashAdLoadListener(this, position, sdkInfo, adType, proView, frameLayout));
        } else {
            if (splashListener != null) {
                splashListener.adFail(adType, sdkInfo, "not init");
            }
        }
    }

    @Override
    public void getSplashAd(final int position, final int adType, long requestId, String adId, final ViewGroup frameLayout, final View proView,
                            double bidFloor, boolean isBidding,
                            int adNum, int requestTimes, final int index) {
        getSplashAd(null, position, adType, requestId, adId, frameLayout, proView, bidFloor, isBidding,
                adNum, requestTimes, index);
    }

    /**
     * 插屏广告
     */
    @Override
    public void getInteraction2(final int adPos, final int adType, long requestId, String adId, int requestTimes, int index) {
        // Delegates unchanged, so both interaction entry points load the same full-screen video
        // ad.
        getInteraction(adPos, adType, requestId, adId, requestTimes, index);
    }

    @Override
    public void getInteraction(final int adPos, final int adType, long requestId, String adId, int requestTimes, final int sdkIndex) {
        SdkInfo sdkInfo= createPositionSdkInfo(adId, adPos, 4, sdkIndex);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        if (loadManager != null) {
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入快手平台上获得的代码位ID
                    .build();
            // Interaction requests are served as full-screen video ads; their results reach
            // interactionListener rather than adView.
            loadManager.loadFullScreenVideoAd(scene,new FullScreenVideoLoadListener(this,sdkInfo,adType,adId,requestId));
        }
    }

    @Override
    public void getRewardVideo(int adPos, final int adType, long requestId, String adId, String userId, String extraData, int numOf, int requestTimes, final int index) {
        SdkInfo sdkInfo = createPositionSdkInfo(adId, adPos, 6, index);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        if (loadManager != null) {
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入快手平台上获得的代码位ID
                    .build();
            // adPos is passed on so the reward listener can record statistic 11 for this position
            // once an ad loads.
            loadManager.loadRewardVideoAd(scene, new RewardVideoLoadListener(this, sdkInfo, adType, requestId, adId, adPos));
        }
    }

    @Override
    public void getExpressAd(int adPos, final int adType, final long requestId, String adId, final int adNum, final int viewWidth, int requestTimes, final int sdkIndex) {
        SdkInfo sdkInfo = createPositionSdkInfo(adId, adPos, 2, sdkIndex);
        // The start time is kept in a local so that the same value goes into the request SdkInfo
        // and into every per-ad SdkInfo the listener builds.
        final long start = System.currentTimeMillis();
        sdkInfo.setRequestStartTime(start);
        sdkInfo.setRequestTimes(requestTimes);
        if (loadManager != null) {
            // Feed requests set both the view width and the ad count, for example adNum 3 asks the
            // SDK for 3 ads.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入快手平台上获得的代码位ID
                    .width(viewWidth)
                    .adNum(adNum) // 请求个数
                    .build();
            // The listener receives the request-level SdkInfo plus the ad id, index, start time
            // and attempt count it needs to build one SdkInfo per returned ad.
            loadManager.loadConfigFeedAd(scene, new FeedAdLoadListener(this, adPos, sdkInfo, adType, requestId, adId, sdkIndex, start, requestTimes));
        } else {
            if (adView != null) {
                adView.adFail(sdkInfo, adType, requestId, "not init");
            }
        }
    }

    @Override
    public void getNativeAd(int adPos, final int adType, final long requestId, final int adNum, String adId, int requestTimes, final int sdkIndex) {
        SdkInfo sdkInfo = createPositionSdkInfo(adId, adPos, 2, sdkIndex);
        final long start = System.currentTimeMillis();
        sdkInfo.setRequestStartTime(start);
        sdkInfo.setRequestTimes(requestTimes);
        if (loadManager != null) {
            // Native requests differ from feed requests only in omitting the view width and in
            // using loadNativeAd with NativeAdLoadListener.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入快手平台上获得的代码位ID
                    .adNum(adNum) // 请求个数
                    .build();
            loadManager.loadNativeAd(scene, new NativeAdLoadListener(this, adPos, sdkInfo, adType, requestId, adId, sdkIndex, start, requestTimes));
        } else {
            if (adView != null) {
                adView.adFail(sdkInfo, adType, requestId, "not init");
            }
        }
    }

    @Override
    public String getSource() {
        // The source name is looked up in AdSourceNames under key 10.
        return AdSourceNames.getName(10);
    }


    @Override
    public String getSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }
}
