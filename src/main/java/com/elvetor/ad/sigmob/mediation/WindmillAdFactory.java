/*
 * Requests Windmill SDK ads for the host ad framework and turns each SDK callback into calls on
 * the framework's listeners, SdkInfo timestamps and recordStatistics codes. Each loading request
 * creates its own SdkInfo and captures it, with position, source and appYYID, in an anonymous SDK
 * listener, so later callbacks fill in success, fail and show times on that same object. Express,
 * reward and interstitial loads hand WindmillAd wrappers to the caller, who later calls getView or
 * show on them. Splash ads are shown by the factory itself from the load callback. The splashAd
 * and ads fields carry what the load callbacks create over to destroy.
 */
package com.elvetor.ad.sigmob.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.yyplat.util.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad source for the Windmill SDK, reported as source 20. Draw, banner and native-2 requests fail
 * at once. Express, reward, splash and interstitial requests build an SDK request with the user id
 * and report its load, show, click, reward and close through the matching listener.
 */
public class WindmillAdFactory extends EmptyAdSource {

    /**
     * Replaced by each getSplashAd call that has an Activity; its load callback reads this field
     * to show into the container, and destroy tears it down.
     */
    private WMSplashAd splashAd;
    /**
     * Screen size in pixels, read once in the constructor and never updated, so a later rotation
     * or resize is not reflected; loadExpressAd uses the width as its default and getSplashAd
     * sends both as the splash size options.
     */
    private int adWidth;
    private int adHeight;
    private WindmillAd bannerAd;
    private WindmillAd expressAd;
    /**
     * Replaced with a new list on every successful express load, so destroy reaches only the most
     * recent batch.
     */
    private List<YyAd> ads;
    /**
     * Context for every SDK object created here; reward and interstitial requests also use it as
     * the showing Activity when it is an Activity that is not finishing.
     */
    private final Context mContext;

    public WindmillAdFactory(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        LogUtil.d("WindmillAdFactory", "create");
        adWidth = ScreenUtils.getScreenWidth();
        adHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void destroy() {
        // Parent teardown runs before the Windmill objects are released.
        super.destroy();
        // Any exception from a release or the SDK destroy is printed and swallowed, so destroy
        // never throws to its caller.
        try {
            // bannerAd takes precedence: the ads list is released only when bannerAd is null.
            // WindmillAd.release as shown is empty, so splashAd.destroy below is the step here
            // that reaches the SDK.
            if (bannerAd != null) {
                bannerAd.release();
            } else if (ads != null && ads.size() > 0) {
                for (YyAd ad : ads) {
                    ad.release();
                }
            }

            if (bannerAd != null) {
                bannerAd.release();
            } else if (expressAd != null) {
                expressAd.release();
            }

            // Destroys only the last splash ad assigned; earlier ones from repeated requests are
            // no longer referenced here.
            if (splashAd != null) {
                splashAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDrawAd(int position, int source, long appYYID, String adPlaceId, ViewGroup container, int intervalSecond, int existTime, String btnText, int requestTimes, int sortId) {
        // No SDK request is made; the SdkInfo exists only to describe the failure, which is
        // recorded with the same code 4 that load errors use elsewhere in this class.
        SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 3, sortId);
        recordStatistics(position, 4);
        //回调给主工程
        if (bannerListener != null) {
            // Reported to bannerListener, not adView, so draw requests and banner requests fail
            // through the same listener.
            bannerListener.adFail(sdkInfo, source, appYYID, "不支持Banner广告");
        }
    }

    @Override
    public void getBanner(int position, int source, long appYYID, String adPlaceId, ViewGroup container, int intervalSecond, int existTime, int requestTimes, int sortId) {
        // Banner requests reuse the draw path with an empty button text, so they fail immediately
        // in the same way.
        getDrawAd(position, source, appYYID, adPlaceId, container, intervalSecond, existTime, "", requestTimes, sortId);
    }

    @Override
    public void getExpressAd(int position, int source, long appYYID, String adPlaceId, int num, int width, int requestTimes, int sortId) {
        // Passes 1 as adCount; num and width go through unchanged.
        loadExpressAd(position, source, appYYID, adPlaceId, num, width, 1, requestTimes, sortId);
    }

    public void loadExpressAd(int position, int source, long appYYID, String adPlaceId, int num, int width, int adCount, int requestTimes, int sortId) {
        LogUtil.d("WindmillAdFactory", "getExpressAd position = " + position + ", adPlaceId = " + adPlaceId);
        // 未指定宽度时使用屏幕宽度
        if (width < 0) {
            width = adWidth;
        }
        SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, sortId);
        sdkInfo.setRequestTimes(requestTimes);
        long requestStartTime = System.currentTimeMillis();
        sdkInfo.setRequestStartTime(requestStartTime);
        Map<String, Object> options = new HashMap<>();
        // The width goes to the SDK through DensityUtil.px2dp, and the height is always 0.
        options.put("ad_key_width", DensityUtil.px2dp(mContext, width));
        options.put("ad_key_height", 0);
        options.put("user_id", String.valueOf(getUserId()));
        WMNativeAd nativeAd = new WMNativeAd(mContext, new WMNativeAdRequest(adPlaceId, String.valueOf(getUserId()), 1, options));
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                // Load failure stamps the fail time, records code 4 and reports through adView
                // when one is set.
                sdkInfo.setRequestFailTime(System.currentTimeMillis());
                recordStatistics(position, 4);
                if (adView != null) {
                    adView.adFail(sdkInfo, source, appYYID, error.getMessage());
                }
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                // A fresh list is built for this batch and stored in the field, so destroy can
                // reach these ads.
                ads = new ArrayList<>();
                for (WMNativeAdData data : nativeAd.getNativeADDataList()) {
                    // Every ad in the batch shares one SdkInfo; exposure and click are reported
                    // twice, once to the ad's own listeners through notifyAdShow and notifyAdClick
                    // and once to adView.
                    WindmillAd ad = new WindmillAd(mContext, data, adPlaceId, source);
                    ad.setSdkInfo(sdkInfo);
                    data.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            recordStatistics(position, 3);
                            ad.notifyAdShow(sdkInfo, source, appYYID);
                            if (adView != null) {
                                adView.adShow(sdkInfo, source, appYYID);
                            }
                        }

                        @Override
                        public void onADClicked() {
                            recordStatistics(position, 5);
                            ad.notifyAdClick(sdkInfo, source, appYYID, data.getExpressAdView());
                            if (adView != null) {
                                adView.onAdClick(sdkInfo, source, appYYID, data.getExpressAdView());
                            }
                        }
                    });
                    ads.add(ad);
                }
                // Runs after the loop, so adView receives the whole batch in one adSuccess call;
                // if the SDK returns no ad data, adSuccess still fires with an empty list.
                recordStatistics(position, 11);
                if (adView != null) {
                    adView.adSuccess(sdkInfo, source, appYYID, ads);
                }
            }
        });
    }

    @Override
    public void getNativeAd2(int position, int source, long appYYID, int num, String adPlaceId, int requestTimes, int sortId) {
        // Fails immediately without an SDK request; code 4 is recorded even when no adView is set,
        // but the SdkInfo is built only when there is a listener to report to.
        LogUtil.w("WindmillAdFactory", "yy ad fail not support NativeAd2");
        recordStatistics(position, 4);
        //回调给主工程
        if (adView != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, sortId);
            adView.adFail(sdkInfo, source, appYYID, "不支持自渲染广告");
        }
    }

    @Override
    public void getRewardVideo(int position, int source, long appYYID, String adPlaceId, String toName, String toUserId, int num, int sortId, int requestTimes) {
        // Defaults needDialog to true and passes sortId and requestTimes in the order the longer
        // overload expects.
        getRewardVideo(position, source, appYYID, adPlaceId, toName, toUserId, num, true, sortId, requestTimes);
    }


    @Override
    public void getRewardVideo(int position, int source, long appYYID, String adPlaceId, String toName, String toUserId, int num, boolean needDialog, int sortId, int requestTimes) {
        LogUtil.d("WindmillAdFactory", "getRewardVideo position = " + position + ", adPlaceId = " + adPlaceId);
        SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 6, sortId);
        sdkInfo.setRequestTimes(requestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity rewardActivity;
        // The showing Activity is chosen in this order: mContext if it is a live Activity, then
        // the current Activity from ActivityManager, and as a last resort a new AdActivity
        // wrapping mContext.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            rewardActivity = (Activity) mContext;
        } else {
            rewardActivity = ActivityManager.getInstance().getCurrentActivity();
            if (rewardActivity == null || rewardActivity.isFinishing()) {
                rewardActivity = new AdActivity(mContext);
            }
        }

        String userId = getUserId();
        Map<String, Object> options = new HashMap<>();
        Map<String, String> customData = getCustomData();
        // Custom data is copied first; an exception while copying is swallowed, which can leave
        // only part of the entries in options.
        if (customData != null) {
            try {
                for (Map.Entry<String, String> entry : customData.entrySet()) {
                    options.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
            }
        }
        // These three keys are written after the custom data, so they overwrite any custom entry
        // with the same key.
        options.put("user_id", String.valueOf(userId));
        options.put("adRequestId", sdkInfo.getRequestIdStr());
        options.put("adSource", String.valueOf(20));
        // The request receives userId as returned, while the user_id option holds its
        // String.valueOf form, which is the text "null" when userId is null.
        WMRewardAdRequest wmRewardAdRequest = new WMRewardAdRequest(adPlaceId, userId, options);
        WMRewardAd mWMRewardAd = new WMRewardAd(rewardActivity, wmRewardAdRequest);
        mWMRewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                recordStatistics(position, 11);
                if (rewardVideoListener != null) {
                    // The wrapper is created only when a listener exists to receive it; the caller
                    // then plays the video through WindmillAd.show, which checks isReady first.
                    WindmillAd ad = new WindmillAd(mContext, mWMRewardAd, adPlaceId, source);
                    ad.setSdkInfo(sdkInfo);
                    rewardVideoListener.adSuccess(sdkInfo, source, appYYID, ad);
                }
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                sdkInfo.setRequestFailTime(System.currentTimeMillis());
                recordStatistics(position, 4);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, source, appYYID, error.getMessage());
                }
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                sdkInfo.setShowStartTime(System.currentTimeMillis());
                recordStatistics(position, 3);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(sdkInfo, source, appYYID);
                }
            }

            // Nothing is reported at the end of playback; adClose in onVideoAdClosed is the only
            // signal that the video has finished.
            @Override
            public void onVideoAdPlayEnd(String placementId) {
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                recordStatistics(position, 5);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(sdkInfo, source, appYYID);
                }
            }

            @Override
            public void onVideoRewarded(String placementId) {
                recordStatistics(position, 12);
                if (rewardVideoListener != null) {
                    // Records code 12 and passes null as the last argument, because the SDK
                    // callback carries no reward details.
                    rewardVideoListener.adRewardVerify(sdkInfo, source, appYYID, null);
                }
            }

            @Override
            public void onVideoAdClosed(String placementId) {
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo, source, appYYID);
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                // A play error arrives after a successful load, so a listener can receive adFail
                // after adSuccess for the same SdkInfo.
                recordStatistics(position, 4);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, source, appYYID, error.getMessage());
                }
            }
        });
        // Loading starts only after the listener is attached, so no load callback can arrive
        // before it is set.
        mWMRewardAd.loadAd();
    }

    /**
     * 请求开屏广告，未传入 Activity，按 activity 为空处理
     *
     * @param position      广告位
     * @param source        当前广告来源
     * @param adPlaceId     广告平台id
     * @param container     容器
     * @param requestTimes  当前ad请求次数
     * @param sortId        广告在列表的排名
     */
    @Override
    public void getSplashAd(int position, int source, long appYYID, String adPlaceId, ViewGroup container, View splashView, double limitTime, boolean isOpenRequest, int requestFailTimes, int requestTimes, int sortId) {
        // Without an Activity the longer overload fails at once with "activity is null", so this
        // overload never makes an SDK request.
        getSplashAd(null, position, source, appYYID, adPlaceId, container, splashView, limitTime, isOpenRequest, requestFailTimes, requestTimes, sortId);
    }

    @Override
    public void getSplashAd(Activity activity, int position, int source, long appYYID, String adPlaceId, ViewGroup container, View splashView, double limitTime, boolean isOpenRequest, int requestFailTimes, int requestTimes, int sortId) {
        LogUtil.d("WindmillAdFactory", "getSplashAd activity = " + activity + ", position = " + position + ", adPlaceId = " + adPlaceId + ", mWidth = " + adWidth + ", mHeight = " + adHeight);
        SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 1, sortId);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // Request start time and count are stamped before this check, so the failure report still
        // carries them.
        if (activity == null) {
            if (splashListener != null) {
                splashListener.adFail(source, sdkInfo, "activity is null");
            }
            return;
        }
        Map<String, Object> options = new HashMap<>();
        // Unlike the other ad types, user_id is put in as returned rather than through
        // String.valueOf, and width and height are screen pixels, not dp.
        options.put("user_id", getUserId());
        options.put("ad_key_width", adWidth);
        options.put("ad_key_height", adHeight);

        WMSplashAdRequest splashRequest = new WMSplashAdRequest(adPlaceId, getUserId(), options);
        //禁止自动隐藏广告
        splashRequest.setDisableAutoHideAd(true);
        // The field is assigned before loadAdOnly runs, so the success callback can reach this ad
        // through splashAd.
        splashAd = new WMSplashAd(activity, splashRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                if (splashListener != null) {
                    splashListener.adReady(source, sdkInfo);
                    // If the listener declines with adReadyShow returning false, the ad stays
                    // loaded but is never shown and code 11 is not recorded; with no listener at
                    // all, the ad is shown straight away.
                    if (!splashListener.adReadyShow(source, sdkInfo)) {
                        return;
                    }
                }
                recordStatistics(position, 11);
                // The splash ad is shown into the container passed with the request, not into
                // splashView.
                splashAd.showAd(container);
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                sdkInfo.setRequestFailTime(System.currentTimeMillis());
                recordStatistics(position, 4);
                if (splashListener != null) {
                    splashListener.adFail(source, sdkInfo, error.getMessage());
                }
            }

            @Override
            public void onSplashAdSuccessPresent(String placementId) {
                sdkInfo.setShowStartTime(System.currentTimeMillis());
                recordStatistics(position, 3);
                if (splashListener != null) {
                    splashListener.adShow(source, sdkInfo);
                }
            }

            @Override
            public void onSplashAdClicked(String placementId) {
                recordStatistics(position, 5);
                if (splashListener != null) {
                    splashListener.adClick(source, sdkInfo);
                }
            }

            @Override
            public void onSplashClosed(String placementId) {
                // Closing goes through the inherited notifyDismissed instead of splashListener
                // directly, with false as its last argument.
                notifyDismissed(source, sdkInfo, false);
            }
        });
        //仅加载，不展示
        splashAd.loadAdOnly();
    }


    @Override
    public void getInteraction(int position, int source, long appYYID, String adPlaceId, int requestTimes, int sortId) {
        LogUtil.d("WindmillAdFactory", "getInteraction position = " + position + ", adPlaceId = " + adPlaceId + ", mContext = " + mContext);
        // Both interstitial entry points share one implementation; this one adds only the log of
        // mContext.
        getInteraction2(position, source, appYYID, adPlaceId, requestTimes, sortId);
    }

    @Override
    public void getInteraction2(int position, int source, long appYYID, String adPlaceId, int requestTimes, int sortId) {
        LogUtil.d("WindmillAdFactory", "getInteraction2 position = " + position + ", adPlaceId = " + adPlaceId);
        SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 5, sortId);
        sdkInfo.setRequestTimes(requestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());

        Activity rewardActivity;
        // The showing Activity is chosen in the same order as for reward videos.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            rewardActivity = (Activity) mContext;
        } else {
            rewardActivity = ActivityManager.getInstance().getCurrentActivity();
            if (rewardActivity == null || rewardActivity.isFinishing()) {
                rewardActivity = new AdActivity(mContext);
            }
        }

        String userId = getUserId();
        Map<String, Object> options = new HashMap<>();
        // Only user_id is sent; unlike reward requests, no custom data, adRequestId or adSource is
        // added.
        options.put("user_id", userId);
        WMInterstitialAdRequest wmInterstitialAdRequest = new WMInterstitialAdRequest(adPlaceId, userId, options);

        WMInterstitialAd wmInterstitialAd = new WMInterstitialAd(rewardActivity, wmInterstitialAdRequest);
        wmInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                recordStatistics(position, 11);
                if (interactionListener != null) {
                    // The wrapper goes to interactionListener.adReady, and the caller shows it
                    // later through WindmillAd.show, which tries a reward ad first and then the
                    // interstitial.
                    WindmillAd ad = new WindmillAd(mContext, wmInterstitialAd, adPlaceId, source);
                    ad.setSdkInfo(sdkInfo);
                    interactionListener.adReady(sdkInfo, source, ad);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                sdkInfo.setRequestFailTime(System.currentTimeMillis());
                recordStatistics(position, 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, source, error.getMessage());
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                sdkInfo.setShowStartTime(System.currentTimeMillis());
                recordStatistics(position, 3);
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, source);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                recordStatistics(position, 5);
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, source);
                }
            }

            // Closing is reported as adDismissed; the end of playback is not reported on its own.
            @Override
            public void onInterstitialAdClosed(String placementId) {
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, source);
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                // As with reward videos, a play error after a successful load is reported through
                // adFail.
                recordStatistics(position, 4);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, source, error.getMessage());
                }
            }
        });
        wmInterstitialAd.loadAd();
    }

    @Override
    public String getSource() {
        // Looks up the display name for the same source number 20 that WindmillAd.getSource
        // returns and that reward requests send as adSource.
        return AdSourceNames.getSourceName(20);
    }

    @Override
    public String getSdkVersion() {
        // A fixed string that is not read from the SDK at runtime.
        return "3.9.1";
    }
}
