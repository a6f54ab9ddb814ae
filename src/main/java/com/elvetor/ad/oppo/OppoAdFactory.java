/*
 * Loads ads through the heytap mobad SDK and turns each SDK callback into calls on the listeners
 * inherited from EmptyAdSource. Express, interstitial and reward results go to adView, and splash
 * results go to splashListener. Every load method builds an SdkInfo with createPositionSdkInfo and
 * stamps it with the request count and start time. It then creates the SDK object with an
 * anonymous listener that pairs recordStatistics with the matching listener call. Loads that need
 * an Activity use the context when it is an unfinished Activity, or else the current one from
 * ActivityManager, and fail early otherwise. SDK objects are kept in fields so that destroy can
 * tear down the splash ad and the OppoAd wrappers.
 */
package com.elvetor.ad.oppo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAdView;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.elvetor.ad.R;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.adapter.oppo.SplashAdapter;

import java.util.Collections;

public class OppoAdFactory extends EmptyAdSource {
    /**
     * Replaced by each getSplashAd call that gets past the activity check, and torn down by
     * destroy with destroyAd.
     */
    private SplashAd splashAd = null;
    /**
     * destroy releases each of these four wrappers that is non-null.
     */
    private OppoAd nativeAd;
    /**
     * Set anew on each express onAdSuccess. onClick reads this field, so it holds the newest
     * template loaded by this factory.
     */
    private OppoAd expressAd;
    private OppoAd bannerAd;
    private OppoAd feedAd;
    /**
     * Each of these three is replaced by the getInteraction2, getInteraction or getRewardVideo
     * call that found an Activity, keeping the SDK object referenced after the load method
     * returns.
     */
    private InterstitialVideoAd interstitialVideoAd = null;
    private InterstitialAd interstitialAd = null;
    private RewardVideoAd rewardVideoAd = null;

    /**
     * Full display width in pixels, used when an express request gives no width. It stays 0 if the
     * WindowManager service is missing.
     */
    private int screenWidth;

    public OppoAdFactory(Context context) {
        super(context);
        XLog.d("OAdFactoty", "create");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // From API 17, getRealMetrics gives the whole display, including areas taken by system
            // decorations. Older versions fall back to getMetrics.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
            this.screenWidth = metrics.widthPixels;
        }

    }

    @Override
    public void destroy() {
        // The parent's teardown runs first, then the splash ad and the wrappers held here.
        // OppoAd.release also destroys its template view.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroyAd();
        }
        if (feedAd != null) {
            feedAd.release();
        }
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (expressAd != null) {
            expressAd.release();
        }
        if (bannerAd != null) {
            bannerAd.release();
        }
    }

    @Override
    public void getExpressAd(int positionIndex, final int positionId,
                             final long outtime, String adIds,
                             int expressHeight, int expressWidth,
                             int expressCount, int gdtAppId) {
        XLog.d("OAdFactoty", "getExpressAd position = "
                + positionIndex + ", adPlaceId = " + adIds + ", width = " + expressWidth);
        // sdkInfo is final so that every callback of this request reports the same SdkInfo,
        // carrying the same start time and request count.
        final SdkInfo sdkInfo = createPositionSdkInfo(adIds, positionIndex, 2, gdtAppId);
        sdkInfo.setRequestTimes(expressCount);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // With no context, no SDK object is created. The failure is recorded with status 4 and
        // passed to adView with the message "context is null".
        if (context == null) {
            recordStatistics(positionIndex, 4);
            if (adView != null) {
                adView.adFail(sdkInfo, positionId, outtime, "context is null");
            }
            XLog.d("OAdFactoty", "Native context is null");
            return;
        }
        int w;
        // A width of zero or less falls back to screenWidth. For example, expressWidth 0 on a
        // display 1080 pixels wide requests 1080 pixels, while expressWidth 600 requests 600.
        if (expressWidth <= 0) {
            w = screenWidth;
        } else {
            w = expressWidth;
        }
        // The SDK size is given in dp, so the pixel width is converted with DensityUtil before the
        // size is built.
        int widthInDp = DensityUtil.px2dp(context, w);
        XLog.d("OAdFactoty", "getExpressAd width = " + widthInDp);
        // Only the width is set, and the height is left to the SDK.
        NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp(widthInDp).build();
        NativeTempletAd nativeTempletAd = new NativeTempletAd(context, adIds, nativeAdSize, new INativeTempletAdListener() {

            @Override
            public void onClose() {
                XLog.d("OAdFactoty", "Native onClose");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_CLOSE);
                if (adView != null) {
                    adView.adDismissed(sdkInfo, positionId, outtime);
                }
            }

            @Override
            public void onShow() {
                XLog.d("OAdFactoty", "Native onShow");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW);
                if (adView != null) {
                    adView.adShow(sdkInfo, positionId, outtime);
                }
            }

            @Override
            public void onClick() {
                XLog.d("OAdFactoty", "Native onClick");
                // A click is passed to adView together with the latest express view, and is then
                // also recorded and reported as a close, so adView gets onAdClick followed by
                // adDismissed.
                recordStatistics(positionIndex, AdSourceConfig.STATUS_CREATIVE_CLICK);
                if (adView != null) {
                    adView.onAdClick(sdkInfo, positionId, outtime, expressAd != null ? expressAd.getView() : null);
                }
                recordStatistics(positionIndex, AdSourceConfig.STATUS_CLOSE);
                if (adView != null) {
                    adView.adDismissed(sdkInfo, positionId, outtime);
                }
            }

            @Override
            public void onAdFailed(String error) {
                XLog.d("OAdFactoty", "Native error = " + error);
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW_ERROR);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, outtime, error);
                }
            }

            // Nothing is done here, because the usable view arrives in onAdSuccess.
            @Override
            public void onAdReady(View view) {
            }

            @Override
            public void onAdSuccess(NativeTempletAdView view) {
                XLog.d("OAdFactoty", "Native onAdSuccess");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD);
                // adIds becomes the OppoAd's place id, and positionId fills its adType parameter.
                expressAd = new OppoAd(view, adIds, positionId);
                expressAd.setSdkInfo(sdkInfo);
                if (adView != null) {
                    // The template view goes to adView as the loaded ad.
                    adView.adSuccess(sdkInfo, positionId, outtime, Collections.singletonList(expressAd));
                }
            }
        });
        // Returns at once; success, failure, show, click and close come only through the listener
        // above.
        nativeTempletAd.loadAd();
    }

    @Override
    public void getInteraction(int positionIndex, final int positionId, final long outtime, String adIds, final int interactionCount, int gdtAppId) {
        XLog.d("OAdFactoty", "getInteraction position = "
                + positionIndex + ", adPlaceId = " + adIds + ", mContext = " + context);
        final SdkInfo sdkInfo = createPositionSdkInfo(adIds, positionIndex, 5, gdtAppId);
        sdkInfo.setRequestTimes(interactionCount);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity activity = null;
        // An Activity context that is not finishing is used directly. Anything else falls back to
        // ActivityManager's current activity, and if that is null or finishing the request ends
        // with status 4 and "must activity".
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                recordStatistics(positionIndex, 4);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, outtime, "must activity");
                }
                XLog.d("OAdFactoty", "getInteraction 不是activity");
                return;
            }
        }
        // The interstitial is bound to the chosen activity, and its listener is attached after
        // construction, before loadAd.
        interstitialAd = new InterstitialAd(activity, adIds);
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdSuccess() {
                XLog.d("OAdFactoty", "Interaction onAdSuccess");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD);
                if (adView != null) {
                    // No ad list is passed on success. The loaded SDK object stays in
                    // interstitialAd.
                    adView.adSuccess(sdkInfo, positionId, outtime, null);
                }
            }

            @Override
            public void onAdFailed(String s) {
                XLog.d("OAdFactoty", "Interaction error = " + s);
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW_ERROR);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, outtime, s);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("OAdFactoty", "Interaction onAdClose");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW);
                if (adView != null) {
                    adView.adDismissed(sdkInfo, positionId, outtime);
                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void getInteraction2(int positionIndex, final int positionId, final long outtime, String adIds, final int interactionCount, int gdtAppId) {
        XLog.d("OAdFactoty", "getInteraction2 position = " + positionIndex + ", adPlaceId = " + adIds);
        // This follows the same SdkInfo and activity rules as getInteraction, but loads a video
        // interstitial whose listener is given to the constructor.
        final SdkInfo sdkInfo = createPositionSdkInfo(adIds, positionIndex, 5, gdtAppId);
        sdkInfo.setRequestTimes(interactionCount);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity activity = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                recordStatistics(positionIndex, 4);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, outtime, "must activity");
                }
                XLog.d("OAdFactoty", "getInteraction2 不是activity");
                return;
            }
        }
        interstitialVideoAd = new InterstitialVideoAd(activity, adIds, new IInterstitialVideoAdListener() {

            @Override
            public void onAdFailed(String error) {
                XLog.d("OAdFactoty", "Interaction2 error = " + error);
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW_ERROR);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, outtime, error);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("OAdFactoty", "Interaction2 onClose");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_CLOSE);
                if (adView != null) {
                    adView.adDismissed(sdkInfo, positionId, outtime);
                }
            }

            // adView hears of the show when the video starts. The show statistic is recorded
            // separately, in onAdShow below.
            @Override
            public void onVideoStart() {
                XLog.d("OAdFactoty", "Interaction2 onVideoPlay");
                if (adView != null) {
                    adView.adShow(sdkInfo, positionId, outtime);
                }
            }

            @Override
            public void onVideoPause() {

            }

            // Completion is only logged; the close that follows ends the ad.
            @Override
            public void onVideoComplete() {
                XLog.d("OAdFactoty", "Interaction2 onVideoComplete");
            }

            @Override
            public void onAdSuccess() {
                XLog.d("OAdFactoty", "Interaction2 onAdSuccess");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD);
                if (adView != null) {
                    // As with the plain interstitial, success carries no ad list, and the SDK
                    // object stays in interstitialVideoAd.
                    adView.adSuccess(sdkInfo, positionId, outtime, null);
                }
            }

            @Override
            public void onAdShow() {
                XLog.d("OAdFactoty", "Interaction2 onAdShow");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW);
            }

            @Override
            public void onAdReady() {

            }

        });
        interstitialVideoAd.loadAd();
    }

    @Override
    public void getNativeAd2(int positionIndex, int positionId,
                             long positionKey, int gdtAppId, String gdtPositionId,
                             int adCount, int gdtId) {
        // Native self-render ads are not supported here, so every request fails at once without
        // touching the SDK.
        XLog.e("OAdFactoty", "getNativeAd2 fail not support NativeAd2");
        if (adView != null) {
            // sdkInfo is only built when there is an adView to tell. It uses gdtPositionId and
            // gdtId in place of the ids the other loads receive.
            SdkInfo sdkInfo = createPositionSdkInfo(gdtPositionId, positionIndex, 2, gdtId);
            adView.adFail(sdkInfo, positionId, positionKey, "不支持自渲染");
        }
    }

    @Override
    public void getRewardVideo(int positionIndex, final int positionId,
                               final long positionKey, String posId, String extra,
                               String codes, int rewardCount, int requestCount, int gdtAppId) {
        // The shorter overload delegates with loadSingle set to false and the other arguments
        // unchanged.
        getRewardVideo(positionIndex, positionId, positionKey, posId,
                extra, codes, rewardCount, false, requestCount, gdtAppId);
    }

    @Override
    public void getRewardVideo(int positionIndex, final int positionId,
                               final long positionKey, String posId, String extra,
                               String codes, int rewardCount, boolean loadSingle,
                               int requestCount, int gdtAppId) {
        XLog.d("OAdFactoty", "getRewardVideo position = " + positionIndex + ", adPlaceId = " + posId);
        // The same activity rules as the interstitials apply, and a failure is reported under
        // positionKey.
        final SdkInfo sdkInfo = createPositionSdkInfo(posId, positionIndex, 5, gdtAppId);
        sdkInfo.setRequestTimes(requestCount);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity activity = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                recordStatistics(positionIndex, 4);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, positionKey, "must activity");
                }
                XLog.d("OAdFactoty", "getInteraction2 不是activity");
                return;
            }
        }

        rewardVideoAd = new RewardVideoAd(activity, posId, new IRewardVideoAdListener() {
            @Override
            public void onAdFailed(String error) {
                XLog.d("OAdFactoty", "RewardVideo error = " + error);
                // A reward failure is recorded as a load error.
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD_ERROR);
                if (adView != null) {
                    adView.adFail(sdkInfo, positionId, positionKey, error);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("OAdFactoty", "RewardVideo onClose");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_CLOSE);
                if (adView != null) {
                    adView.adDismissed(sdkInfo, positionId, positionKey);
                }
            }

            @Override
            public void onVideoStart() {
                // The video start is the show for this ad: adView is told first, then STATUS_SHOW
                // is recorded. onAdShow below does nothing.
                XLog.d("OAdFactoty", "RewardVideo onVideoPlay");
                if (adView != null) {
                    adView.adShow(sdkInfo, positionId, positionKey);
                }
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW);
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdSuccess() {
                XLog.d("OAdFactoty", "RewardVideo onAdSuccess");
                if (adView != null) {
                    // adView hears of the success before STATUS_LOAD is recorded, with no ad list.
                    // The loaded object stays in rewardVideoAd.
                    adView.adSuccess(sdkInfo, positionId, positionKey, null);
                }
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onReward() {
                // The reward is passed to adView as onRewardVerify, then recorded as
                // STATUS_REWARD_VERIFY.
                XLog.d("OAdFactoty", "RewardVideo onReward");
                if (adView != null) {
                    adView.onRewardVerify(sdkInfo, positionId, positionKey);
                }
                recordStatistics(positionIndex, AdSourceConfig.STATUS_REWARD_VERIFY);
            }

            @Override
            public void onAdReady() {

            }
        });
        // The reward request uses the builder's default parameters.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().build();
        rewardVideoAd.loadAd(rewardVideoAdParams);
    }

    @Override
    public void getSplashAd(int positionIndex, int positionId, long positionKey,
                            String posId, ViewGroup container, View skipView,
                            double aspectRatio, boolean focus, int focusTime, int requestCount, int gdtAppId) {
        // This overload passes a null activity, so the full method below reports "activity is
        // null" to splashListener and loads nothing.
        getSplashAd(null, positionIndex, positionId, positionKey, posId, container,
                skipView, aspectRatio, focus, focusTime, requestCount, gdtAppId);
    }

    @Override
    public String getSource() {
        // The same source number 16 that OppoAd.getSource returns, resolved to a name by
        // AdSourceNames.
        return AdSourceNames.getSourceName(16);
    }

    @Override
    public String getSdkVersion() {
        // Read from the SDK's MobAdManager singleton at call time.
        return MobAdManager.getInstance().getSdkVerName();
    }

    @Override
    public void getSplashAd(Activity activity, int positionIndex, final int positionId,
                            final long positionKey, String posId, ViewGroup container,
                            View skipView, double aspectRatio, boolean focus, int focusTime,
                            int requestCount, int gdtAppId) {
        XLog.d("OAdFactoty", "getSplashAd activity = " + activity + ", position = " + positionIndex + ", adPlaceId = " + posId);
        // A positive focusTime is used as it is. Otherwise the timeout is 5000 ms when focus is
        // true and 3000 ms when it is false. For example, focusTime 0 with focus false gives 3000,
        // and focusTime 4000 gives 4000 whatever focus is.
        int timeoutMs = focusTime;
        if (focusTime <= 0) {
            timeoutMs = 5000;
            if (!focus) {
                timeoutMs = 3000;
            }
        }
        final SdkInfo sdkInfo = createPositionSdkInfo(posId, positionIndex, 1, gdtAppId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestCount);
        // A null activity ends the request before any SDK object is made. Only splashListener is
        // told, and no statistic is recorded on this path.
        if (activity == null) {
            if (null != splashListener) {
                splashListener.adFail(positionId, sdkInfo, "activity is null");
            }
            return;
        }
        XLog.d("OAdFactoty", "Splash load adid = " + posId);
        // The fetch timeout computed above goes to the SDK, along with the app_name string
        // resource as title and SplashAdapter's description.
        SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(timeoutMs).setTitle(activity.getString(R.string.app_name)).setDesc(SplashAdapter.getDesc()).build();
        // Unlike the other loads, no loadAd call follows. The SplashAd is built with its listener
        // and params and is kept in splashAd for destroy.
        splashAd = new SplashAd(activity, posId, new ISplashAdListener() {
            @Override
            public void onAdFailed(String error) {
                XLog.d("OAdFactoty", "Splash load error = " + error);
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD_ERROR);
                if (null != splashListener) {
                    splashListener.adFail(positionId, sdkInfo, error);
                }

            }

            @Override
            public void onDismiss() {
                // The dismissal goes through the inherited notifyDismissed, not straight to
                // splashListener.
                notifyDismissed(positionId, sdkInfo, false);
                XLog.d("OAdFactoty", "Splash onClose");

            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            // Nothing is done here, because readiness is reported from onAdReady below.
            @Override
            public void onAdSuccess() {
            }

            @Override
            public void onAdShow() {
                XLog.d("OAdFactoty", "Splash onShow");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_SHOW);

                // splashListener hears adShow only after STATUS_SHOW has been recorded.
                if (null != splashListener) {
                    splashListener.adShow(positionId, sdkInfo);
                }
            }

            @Override
            public void onAdReady() {
                // Readiness is recorded as STATUS_LOAD, then passed to splashListener as adReady.
                XLog.d("OAdFactoty", "Splash onAdReady");
                recordStatistics(positionIndex, AdSourceConfig.STATUS_LOAD);

                if (null != splashListener) {
                    splashListener.adReady(positionId, sdkInfo);
                }
            }
        }, splashAdParams);
    }
}
