/*
 * Serves splash and native ads from YyNativeAdLoader through the EmptyAdSource callbacks, and
 * reports express and banner requests as unsupported. Every splash entry point funnels into
 * loadSplashAd, which loads the first returned ad's image into a new ImageView with Glide, swaps
 * it into the container and drives exposure, countdown and dismissal from the progress view.
 * getNativeAd wraps each returned AdData in a ClickableNativeAd and either hands the list to
 * adView or stores it into adResults, depending on the inherited isFirst flag. The last splash and
 * native loaders are kept in fields so that destroy can release them.
 */
package com.elvetor.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.XLog;
import com.elvetor.yyplat.ad.AdData;
import com.elvetor.yyplat.ad.YyNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class YyAdProvider extends EmptyAdSource {
    /**
     * Loader from the latest getNativeAd call; each call overwrites it, and destroy releases
     * whichever one is held at that time.
     */
    private YyNativeAdLoader nativeLoader;
    /**
     * Loader from the latest loadSplashAd call; it is handled the same way as nativeLoader.
     */
    private YyNativeAdLoader splashLoader;

    public YyAdProvider(Context context) {
        super(context);
    }

    /**
     * Returns the name that AdSourceNames gives for the fixed key 6.
     */
    @Override
    public String getSource() {
        return AdSourceNames.getName(6);
    }

    @Override
    public String getSdkVersion() {
        return AdFactoryImpl.getSdkVersion2();
    }

    /**
     * Runs the base cleanup first, then releases only the loaders that were created; any exception
     * from release is printed rather than passed to the caller.
     */
    @Override
    public void destroy() {
        super.destroy();
        try {
            if (nativeLoader != null) {
                nativeLoader.release();
            }

            if (splashLoader != null) {
                splashLoader.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null activity and isEmpty false, so adReadyShow is consulted before the ad
     * is attached; adCount is not forwarded.
     */
    @Override
    public void getSplashAd(int adPosition, final int adType, final long requestId, final String adPlaceId, final ViewGroup container, final View progressView, final double ratio, final boolean waitingForLoadingSucceed, int adCount, final int requestTimes, int sourceType) {
        loadSplashAd(null, false, adPosition, adType, requestId, adPlaceId, container, progressView, ratio, waitingForLoadingSucceed, requestTimes, sourceType);
    }

    @Override
    public void getSplashAd(final Activity activity, int adPosition, final int adType, final long requestId, final String adPlaceId, final ViewGroup container, final View progressView, final double ratio, final boolean waitingForLoadingSucceed, int adCount, final int requestTimes, int sourceType) {
        loadSplashAd(activity, false, adPosition, adType, requestId, adPlaceId, container, progressView, ratio, waitingForLoadingSucceed, requestTimes, sourceType);
    }

    /**
     * Passes isEmpty true, which skips the adReadyShow gate in loadSplashAd, and forces
     * waitingForLoadingSucceed to false.
     */
    @Override
    public void getBaseSplashAd(int adPosition, int adType, long requestId, String adPlaceId, ViewGroup container, View progressView, double ratio, int requestTimes, int sourceType) {
        loadSplashAd(null, true, adPosition, adType, requestId, adPlaceId, container, progressView, ratio, false, requestTimes, sourceType);
    }

    /**
     * adPlaceId must be non-null, and its part before any '_' must parse as an int, or
     * Integer.valueOf throws NumberFormatException before any listener is called.
     */
    public void loadSplashAd(Activity activity, final boolean isEmpty, final int adPosition, final int adType, final long requestId, final String adPlaceId, final ViewGroup container, final View progressView, final double ratio, final boolean waitingForLoadingSucceed, final int requestTimes, final int sourceType) {
        XLog.e("LogUtil", "getSplashAd position = " + adPosition);
        // Returns silently here: no splash listener callback fires when the context is already
        // invalid.
        if (isContextInvalid()) {
            XLog.e("LogUtil", "getSplashAd isDestroyed");
            return;
        }
        // One SdkInfo is built up front, so every splash callback for this request reports the
        // same object.
        final SdkInfo info = createPositionSdkInfo(adPlaceId, adPosition, 1, sourceType);
        info.setRequestTimes(requestTimes);
        // The progress view is shown at full progress while the request is in flight; the
        // countdown starts only once the image is ready.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            if (progressView instanceof CircleBarView) {
                ((CircleBarView) progressView).setProgress(100f);
            }
        }
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The place id may carry a second id after '_'; 10001 is used when it is absent
        String[] idStr = adPlaceId.split("_");
        // For example, "123_45" creates a loader with 123 and 45, while "123" uses 123 and 10001;
        // any part after the second '_' is ignored.
        splashLoader = new YyNativeAdLoader(context, Integer.valueOf(idStr[0]), idStr.length > 1 ? Integer.valueOf(idStr[1]) : 10001, requestId);
        splashLoader.setYyNativeListener(new YyNativeAdLoader.YyAdLoadListener() {
            @Override
            public void success(List<AdData> list) {
                // The load finishes asynchronously, so validity is checked again before any view
                // or listener is touched.
                if (isContextInvalid()) {
                    XLog.e("LogUtil", "getSplashAd isDestroyed2");
                    return;
                }
                if (!ListUtils.isEmpty(list)) {
                    if (splashListener != null) {
                        // adReady is sent before the image is downloaded; showing depends on the
                        // Glide result below.
                        splashListener.adReady(adType, info);
                    }
                    // Only the first returned ad is used; any further entries are dropped.
                    AdData adData = list.get(0);
                    adData.setRequestId(requestId);

                    final ClickableNativeAd clickableNativeAd = new ClickableNativeAd(adData, adPlaceId, new IAdClick() {
                        @Override
                        public void onAdClick(View view) {
                            // Click statistics use code 5 with the same position; the click is
                            // then forwarded to the splash listener with this request's info.
                            recordStatistics(adPosition, 5);
                            if (splashListener != null) {
                                splashListener.adClick(adType, info);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            XLog.e("LogUtil", "yy ad yp show");
                        }
                    });
                    XLog.e("LogUtil", "yy ad yp success main");
                    recordStatistics(adPosition, 3);
                    // Gives the wrapper the container and the image view before the image has
                    // loaded or been attached.
                    clickableNativeAd.onAdClicked(container, imageView);

                    RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(clickableNativeAd.getImgUrl1());
                    requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                            // A failed image load becomes adFail, but only while the context is
                            // still valid; returning false keeps Glide's default failure handling.
                            if (splashListener != null && !isContextInvalid()) {
                                splashListener.adFail(adType, info, "渲染失败");
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Exposure, adShow and dismissal all sit inside this null check, so
                            // without a progress view the image is shown but none of them happens.
                            if (progressView != null) {
                                progressView.setVisibility(View.VISIBLE);
                                clickableNativeAd.exposure(container);
                                if (splashListener != null) {
                                    splashListener.adShow(adType, info);
                                }
                                startCountdown(adType, adPosition, progressView, info);
                                if (progressView instanceof CircleBarView) {
                                    // The skip time is in seconds and is converted to
                                    // milliseconds, falling back to 5 seconds: a skip time of 3
                                    // gives 3000, and 0 gives 5000.
                                    int time = (int) (getSkipTime() > 0 ? getSkipTime() * 1000 : 5 * 1000);
                                    ((CircleBarView) progressView).setProgressNum(100, time);
                                    ((CircleBarView) progressView).anim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            XLog.e("LogUtil", "onAnimationEnd: 自定义广告请求完成");
                                            notifyDismissed(adType, info, false);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                } else {
                                    // Any other progress view dismisses right after the countdown
                                    // is started, without waiting for it.
                                    notifyDismissed(adType, info, false);
                                }
                            }
                            // Returning false lets Glide still put the drawable into imageView.
                            return false;
                        }
                    });
                    // Starts the asynchronous image load while imageView is not yet attached to
                    // the container.
                    requestBuilder.into(imageView);
                    // Unless isEmpty is set, the listener can veto display: a false adReadyShow
                    // leaves the container untouched and skips code 11, though the Glide request
                    // has already started.
                    if (!isEmpty && splashListener != null) {
                        if (!splashListener.adReadyShow(adType, info)) {
                            return;
                        }
                    }
                    recordStatistics(adPosition, 11);
                    // The container's previous children are replaced by the image view; with a
                    // null container the image is never attached, but the Glide callbacks still
                    // run.
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(imageView);
                    }
                } else {
                    XLog.e("LogUtil", "yy ad yp fail");
                    // An empty result is treated like a load failure: code 4 is recorded and "no
                    // adv" is reported.
                    recordStatistics(adPosition, 4);
                    if (splashListener != null && !isContextInvalid()) {
                        splashListener.adFail(adType, info, "no adv");
                    }
                }
            }

            @Override
            public void fail(String code, String message) {
                XLog.e("LogUtil", "yy ad yp fail");
                recordStatistics(adPosition, 4);
                if (splashListener != null && !isContextInvalid()) {
                    // The error text combines the loader's code and message.
                    splashListener.adFail(adType, info, "错误码:" + code + "  错误原因:" + message);
                }
            }
        });
        splashLoader.load();
    }

    @Override
    public void getNativeAd(final int adPosition, final int adType, final long requestId, int adWidth, final String adPlaceId, final int requestTimes, int sourceType) {
        XLog.e("LogUtil", "start yy ad yp position = " + adPosition + ", adPlaceId = " + adPlaceId);
        if (isContextInvalid()) {
            return;
        }

        // This request-level info is used for the overall success or failure; each ad below gets
        // its own info for its clicks and shows.
        final SdkInfo info = createPositionSdkInfo(adPlaceId, adPosition, 2, sourceType);
        info.setRequestTimes(requestTimes);
        String[] idStr = adPlaceId.split("_");
        nativeLoader = new YyNativeAdLoader(context, Integer.valueOf(idStr[0]), idStr.length > 1 ? Integer.valueOf(idStr[1]) : 10001, requestId);
        nativeLoader.setYyNativeListener(new YyNativeAdLoader.YyAdLoadListener() {
            @Override
            public void success(List<AdData> list) {
                // Unlike the splash path, an empty list is not a failure here: it is delivered as
                // an empty result.
                if (isContextInvalid()) {
                    return;
                }
                List<YyAd> lists = new ArrayList<>(list.size());
                for (AdData adData : list) {
                    final SdkInfo itemInfo = createPositionSdkInfo(adPlaceId, adPosition, 2, sourceType);
                    itemInfo.setRequestTimes(requestTimes);
                    adData.setRequestId(requestId);

                    lists.add(new ClickableNativeAd(adData, adPlaceId, new IAdClick() {
                        @Override
                        public void onAdClick(View view) {
                            // Statistics are keyed by the id that adIds holds for this position,
                            // with 0 when it has none.
                            AnalysisUtils.addStatistics(adPosition, adIds.get(adPosition, 0L), 5);
                            if (adView != null) {
                                adView.onAdClick(itemInfo, adType, requestId, view);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            XLog.e("LogUtil", "yy ad yp show");
                            if (adView != null) {
                                adView.adShow(itemInfo, adType, requestId);
                            }
                            AnalysisUtils.addStatistics(adPosition, adIds.get(adPosition, 0L), 3);
                        }
                    }));
                }

                // On the first request the list goes to adView and code 11 is recorded; on later
                // requests the list replaces the one in the adResults entry at the inherited
                // position index, and adView is not notified.
                if (isFirst) {
                    XLog.e("LogUtil", "yy ad yp success main");
                    if (adView != null && !isContextInvalid()) {
                        adView.adSuccess(info, adType, requestId, lists);
                    }
                    AnalysisUtils.addStatistics(adPosition, adIds.get(adPosition, 0L), 11);
                } else {
                    XLog.e("LogUtil", "yy ad yp success");
                    adResults.get(position).setList(lists);
                }
            }

            @Override
            public void fail(String code, String message) {
                XLog.e("LogUtil", "yy ad yp fail");
                // Failures are reported and counted only on the first request; a later failure is
                // just logged and leaves the stored adResults entry as it was.
                if (isFirst && adView != null && !isContextInvalid()) {
                    AnalysisUtils.addStatistics(adPosition, adIds.get(adPosition, 0L), 4);
                    adView.adFail(info, adType, requestId, "错误码:" + code + "  错误原因:" + message);
                }
            }
        });
        nativeLoader.load();
    }

    /**
     * Express ads are refused at once with "not support"; if no adView is set, nothing is
     * reported.
     */
    @Override
    public void getExpressAd(int adPosition, int adType, long requestId, String adPlaceId, int width, int height, int requestTimes, int sourceType) {
        if (adView != null) {
            SdkInfo info = createPositionSdkInfo(adPlaceId, adPosition, 2, sourceType);
            info.setRequestTimes(requestTimes);
            adView.adFail(info, adType, requestId, "not support");
        }
    }

    /**
     * Banners are refused the same way through bannerListener, and nothing happens when it is
     * null.
     */
    @Override
    public void getBanner(int adPosition, int adType, long requestId, String adPlaceId, ViewGroup container, int width, int height, int requestTimes, int sourceType) {
        if (bannerListener != null) {
            SdkInfo info = createPositionSdkInfo(adPlaceId, adPosition, 3, sourceType);
            info.setRequestTimes(requestTimes);
            bannerListener.adFail(info, adType, requestId, "not support");
        }
    }
}
