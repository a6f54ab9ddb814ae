/*
 * Adapts the Xiaomi mimo SDK to EmptyAdSource. Each request builds an SdkInfo with a type code and
 * start time, creates the SDK ad object, wraps it in an XiaomiAdHandle and loads it by placement
 * id. On success the handle is handed out: in a one-element list to adView for express, or
 * directly to interactionListener or rewardVideoListener. Later show, click, close and reward
 * events come back from the handle's AdInteractionHandle and VideoListener into those same
 * listeners, with statistics recorded along the way. The latest handle of each kind is held in a
 * field so that destroy can release it.
 */
package com.elvetor.ad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.BuildConfig;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;

import java.util.Collections;

/**
 * Xiaomi mimo source. Splash and self-rendered native always fail; express, interstitial and
 * reward load through TemplateAd, InterstitialAd and RewardVideoAd, each handed out in an
 * XiaomiAdHandle.
 */
public class XiaomiAdFactory extends EmptyAdSource {
    /**
     * Latest interstitial and reward SDK objects, reassigned on every request of their kind.
     */
    public InterstitialAd interstitialAd;
    public RewardVideoAd rewardVideoAd;
    /**
     * Latest handle per kind, kept so destroy can release the SDK object it wraps.
     */
    private XiaomiAdHandle interstitialAdHandle;
    private XiaomiAdHandle rewardAdHandle;
    private XiaomiAdHandle templateAdHandle;
    private XiaomiAdHandle splashAdHandle;

    public XiaomiAdFactory(Context context) {
        super(context);
        XLog.d("xiaomiAdFactoty", "create");
        // Reads display metrics on the same version split as getRealMetrics (API 17 and up) versus
        // getMetrics; a null WindowManager skips the read.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
        }
    }



    /**
     * Runs the base cleanup first and then releases each held handle, which destroys the wrapped
     * SDK ad. Null handles, for kinds never requested, are skipped.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAdHandle != null) {
            splashAdHandle.release();
        }
        if (interstitialAdHandle != null) {
            interstitialAdHandle.release();
        }
        if (templateAdHandle != null) {
            templateAdHandle.release();
        }
        if (rewardAdHandle != null) {
            rewardAdHandle.release();
        }
    }

    /**
     * 开屏广告
     */
    @Override
    public void getSplashAd(int position, int numId, long delay, String adId, ViewGroup container,
                            View bottomView, double bottomScaleH, boolean isShowDownLoadDialog, int timeout,
                            int isMainThread, int maxTimes) {
        getSplashAd(null, position, numId, delay, adId, container, bottomView, bottomScaleH, isShowDownLoadDialog, timeout,
                isMainThread, maxTimes);
    }

    @Override
    public void getSplashAd(final Activity activity, final int position, final int numId, long delay, String adId, ViewGroup container,
                            View bottomView, double bottomScaleH, boolean isShowDownLoadDialog, int timeout,
                            int isMainThread, int maxTimes) {
        XLog.d("xiaomiAdFactoty", "getSplashAd activity = " + activity + ", position = " + position + ", adPlaceId = " + adId);
        // With no splashListener set, the call does nothing at all, not even building an SdkInfo.
        if (splashListener != null) {
            SdkInfo info = createPositionSdkInfo(adId, position, 1, maxTimes);
            splashListener.adFail(numId, info, "不支持开屏");
        }
    }


    @Override
    public void getExpressAd(final int position, final int numId, long delay, String adId, int adCount, int width, int height, int maxTimes) {
        XLog.d("xiaomiAdFactoty", "getExpressAd position = " + position + ", adPlaceId = " + adId + ", width = " + width);

        // Type code 2 marks an express request; the height argument is stored as the request-times
        // value.
        final SdkInfo adInfo = createPositionSdkInfo(adId, position, 2, maxTimes);
        adInfo.setRequestTimes(height);
        adInfo.setRequestStartTime(System.currentTimeMillis());

        // Without a context no handle could build its view, so statistic 4 is recorded and the
        // request fails before anything loads.
        if (context == null) {
            recordStatistics(position, 4);
            if (adView != null) {
                adView.adFail(adInfo, numId, delay, "context is null");
            }
            XLog.d("xiaomiAdFactoty", "Native context is null");
            return;
        }

        // TemplateAd loads without a context; the handle made on load gets the factory context so
        // its getView can build the container.
        TemplateAd templateAd = new TemplateAd();
        templateAd.load(adId, new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                adInfo.setRequestSuccessTime(System.currentTimeMillis());
                // templateAdHandle is assigned only on a successful load, so destroy releases the
                // last loaded template rather than one still loading.
                templateAdHandle = new XiaomiAdHandle(context, templateAd, adId, numId);
                templateAdHandle.setSdkInfo(adInfo);
                // Statistic 11 is recorded on a successful load, before adView receives the handle
                // in a one-element list.
                recordStatistics(position, 11);
                if (adView != null) {
                    adView.adSuccess(adInfo, numId, delay, Collections.singletonList(templateAdHandle));
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                // Only the numeric code, as a string, reaches adView; errorMsg is not forwarded.
                if (adView != null) {
                    adView.adFail(adInfo, numId, delay, String.valueOf(errorCode));
                }
            }
        });

    }

    @Override
    public void getInteraction(int position, int numId, long delay, String adId, int maxSecond, int maxTimes) {
        // Positional forwarding: maxSecond fills getInteraction2's maxTimes parameter and maxTimes
        // fills its isMainThread parameter.
        getInteraction2(position, numId, delay, adId, maxSecond, maxTimes);
    }

    @Override
    public void getInteraction2(int position, final int numId, long delay, String adId, int maxTimes, final int isMainThread) {
        XLog.d("xiaomiAdFactoty", "getInteraction2 position = " + position + ", adPlaceId = " + adId);

        // Type code 5 marks an interstitial request; isMainThread goes to createPositionSdkInfo
        // and maxTimes becomes the request-times value.
        final SdkInfo adInfo = createPositionSdkInfo(adId, position, 5, isMainThread);
        adInfo.setRequestTimes(maxTimes);
        adInfo.setRequestStartTime(System.currentTimeMillis());
        interstitialAd = new InterstitialAd();
        // The handle is built and wired before loading so it already exists when the load
        // succeeds. After show, statistic 3 is recorded on display and 5 on click.
        interstitialAdHandle = new XiaomiAdHandle(context, interstitialAd, adId, numId);
        interstitialAdHandle.setSdkInfo(adInfo);
        interstitialAdHandle.setAdInteractionHandle(new AdInteractionHandle() {
            @Override
            public void onAdShow() {
                recordStatistics(position, 3);
                if (interactionListener != null) {
                    interactionListener.adShow(adInfo, numId);
                }
            }

            @Override
            public void onAdClick() {
                recordStatistics(position, 5);
                if (interactionListener != null) {
                    interactionListener.adClick(adInfo, numId);
                }
            }

            @Override
            public void onAdClosed() {
                if (interactionListener != null) {
                    interactionListener.adDismissed(adInfo, numId);
                }
            }
        });
        // The local copy pins this call's handle. A later getInteraction2 reassigns
        // interstitialAdHandle, and without the copy an older load's success would hand out the
        // newer handle.
        final XiaomiAdHandle handle = interstitialAdHandle;
        interstitialAd.loadAd(adId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {

            }

            @Override
            public void onAdLoadSuccess() {
                adInfo.setRequestSuccessTime(System.currentTimeMillis());
                recordStatistics(position, 11);
                if (interactionListener != null) {
                    interactionListener.adReady(adInfo, numId, handle);
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                // Statistic 4 is recorded on failure, and the failure text is only the numeric
                // code.
                recordStatistics(position, 4);
                if (interactionListener != null) {
                    interactionListener.adFail(adInfo, numId, String.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void getNativeAd2(final int position, final int numId, final long delay, int adCount, String adId, int maxSecond, int maxTimes) {
        XLog.e("xiaomiAdFactoty", "getNativeAd2 fail not support NativeAd2");
        if (adView != null) {
            SdkInfo adInfo = createPositionSdkInfo(adId, position, 2, maxTimes);
            adView.adFail(adInfo, numId, delay, "不支持自渲染");
        }
    }

    @Override
    public void getRewardVideo(int position, int numId, long delay, String adId, String userId, String extra, int maxSecond, int maxTimes, int isMainThread) {
        getRewardVideo(position, numId, delay, adId, userId, extra, maxSecond, false, maxTimes, isMainThread);
    }

    @Override
    public void getRewardVideo(final int position, final int numId, final long delay, String adId, String userId, String extra, int maxSecond, boolean bidding, int maxTimes, final int isMainThread) {
        XLog.d("xiaomiAdFactoty", "getRewardVideo position = " + position + ", adPlaceId = " + adId);
        // Type code 5 is used for this reward request as well; isMainThread goes to
        // createPositionSdkInfo and maxTimes becomes the request-times value.
        final SdkInfo adInfo = createPositionSdkInfo(adId, position, 5, isMainThread);
        adInfo.setRequestTimes(maxTimes);
        adInfo.setRequestStartTime(System.currentTimeMillis());

        // The request continues only if the context is a live Activity or the current activity is
        // live; otherwise statistic 4 is recorded and the request fails with "must activity". The
        // activity found is only checked, never passed on: the handle and the load use the factory
        // context, and show receives its activity later.
        if (!(context instanceof Activity && !((Activity) context).isFinishing())) {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()){
                recordStatistics(position, 4);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(adInfo, numId, delay, "must activity");
                }
                XLog.d("xiaomiAdFactoty", "getInteraction2 不是activity");
                return;
            }
        }
        rewardVideoAd = new RewardVideoAd();
        rewardAdHandle = new XiaomiAdHandle(context, rewardVideoAd, adId, numId);
        rewardAdHandle.setSdkInfo(adInfo);
        rewardAdHandle.setAdInteractionHandle(new AdInteractionHandle() {
            @Override
            public void onAdShow() {
                // Statistic 3 on display, 5 on click; close is reported as adClose without a
                // statistic.
                recordStatistics(position, 3);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(adInfo, numId, delay);
                }
            }

            @Override
            public void onAdClick() {
                recordStatistics(position, 5);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(adInfo, numId, delay);
                }
            }

            @Override
            public void onAdClosed() {
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(adInfo, numId, delay);
                }
            }
        });
        // Statistic 12 is recorded on a reward, which is reported as adRewardVerify with a null
        // last argument; video completion is ignored.
        rewardAdHandle.setVideoListener(true, new VideoListener() {
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward() {
                recordStatistics(position, 12);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adRewardVerify(adInfo, numId, delay, null);
                }
            }
        });
        // Pins this call's handle for the success callback, for the same reason as in
        // getInteraction2.
        final XiaomiAdHandle handle = rewardAdHandle;
        rewardVideoAd.loadAd(adId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {

            }

            @Override
            public void onAdLoadSuccess() {
                adInfo.setRequestSuccessTime(System.currentTimeMillis());
                recordStatistics(position, 11);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adSuccess(adInfo, numId, delay, handle);
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                // Only the code goes into the failure text; for example, code 5 gives "errorCode =
                // 5". The SDK message is dropped.
                String errorMsg = String.format("errorCode = %s", errorCode);
                XLog.d("xiaomiAdFactoty", "getRewardVideo onLoadFailed " + errorMsg);
                if (null != rewardVideoListener) {
                    rewardVideoListener.adFail(adInfo, numId, delay, errorMsg);
                }
            }
        });
    }

    @Override
    public String getSdkVersion() {
        // Reports the version name compiled into the mimo SDK's BuildConfig.
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getSource() {
        // Looks up this source's display name by index 19 in AdSourceNames.
        return AdSourceNames.getSourceName(19);
    }

}
