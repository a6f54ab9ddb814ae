/*
 * Abstract base for per-source ad factories: it stores the context, the listeners and settings
 * passed through its setters, and the slot configuration given to setConfig. Its ad-request
 * methods are empty bodies for subclasses to override. For splash ads it runs a skip countdown:
 * startCountdown shows the skip view and starts an RxJava interval that emits on the main thread.
 * Each tick reports the remaining seconds to splashListener, and the last tick ends the countdown
 * as a normal dismissal. A skip click cancels the timer and reports a skipped dismissal. destroy
 * cancels any timer still running.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceBannerListener;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.main.IAdIconListener;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdSourceRewardVideoListener;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.IAdVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.XLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseAdFactory implements IAdSourceFactory {
    public IAdSplashListener splashListener;
    public IAdSourceBannerListener bannerListener;
    public IAdExpressDrawFeedListener expressDrawFeedListener;
    public IAdIconListener iconListener;
    public IAdInteractionListener interactionListener;
    public IAdSourceRewardVideoListener rewardVideoListener;
    public IAdVideoListener videoListener;
    public IAdView adView;
    public Context context;
    /**
     * Subscription of the current countdown. startCountdown replaces it, and a skip click, the
     * final tick or destroy disposes it.
     */
    private Disposable timerDisposable;
    /**
     * Maps an ad position id to its ad id. setConfig fills it, and recordStatistics reads it with
     * 0 as the default.
     */
    public SparseArray<Long> adIds = new SparseArray<>();
    /**
     * Set by setConfig: true only when the selected index is 0.
     */
    public boolean isFirst = true;
    public int position;
    public SparseArray<AdResult> adResults;
    /**
     * Countdown length in seconds. A value of zero or less makes startCountdown use 5 seconds.
     */
    private int skipTime;
    public String userId = "";

    public BaseAdFactory(Context context) {
        this.context = context;
    }

    /**
     * The timer is disposed before the dismissal is reported, so a later tick cannot also report a
     * non-skip dismissal for the same ad. Statistic type 6 is recorded for this key.
     */
    private void onSkipClick(int key, int type, SdkInfo sdkInfo, View v) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        recordStatistics(key, 6);
        notifyDismissed(type, sdkInfo, true);
    }

    /**
     * Returns the Application, so callers never keep a reference to an Activity. A null context,
     * or any other Context subclass, fails both instanceof checks and throws.
     */
    public Context getContext() {
        if (this.context instanceof Activity) {
            return ((Activity) this.context).getApplication();
        }
        if (this.context instanceof Application) {
            return this.context;
        }
        throw new IllegalArgumentException("context must is Activity or Application");
    }

    @Override
    public void getNativeAd(final int position, final int type, long adId, int width, String titleCounts, int widthInPixels, int paddingHorizontal) {
    }

    public int getSkipTime() {
        return this.skipTime;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    private Map<String, String> customData;
    @Override
    public void destroy() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void resume() {
    }

    /**
     * count runs from 1 to duration. With duration 5, the ticks report 4, 3, 2, 1 and 0 seconds
     * left. At count 5 the timer is disposed and a dismissal with skip=false is sent. The tick
     * callback builds a fresh SdkInfo, while the dismissal uses the one passed in.
     */
    private void onCountdownTick(int adType, View skipView, int duration, SdkInfo sdkInfo, Long count) throws Exception {
        if (splashListener != null) {
            splashListener.adTick(adType, new SdkInfo(getSdkVersion(), getSource()), skipView, duration - count);
        }
        if (count >= duration) {
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            notifyDismissed(adType, sdkInfo, false);
        }
    }

    /**
     * A null context, or an Activity that is finishing, counts as invalid. Only above
     * JELLY_BEAN_MR1 is isDestroyed also checked. A non-Activity context is valid whenever it is
     * non-null.
     */
    public boolean isContextInvalid() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (this.context == null || ((this.context instanceof Activity) && (((Activity) this.context).isFinishing() || ((Activity) this.context).isDestroyed())));
        }
        return (this.context == null || ((this.context instanceof Activity) && ((Activity) this.context).isFinishing()));
    }

    public SdkInfo createSdkInfo() {
        return new SdkInfo(getSdkVersion(), getSource());
    }

    public SdkInfo createPositionSdkInfo(String adId, int positionId, int sourcePositionId, int adType) {
        return new SdkInfo(getSdkVersion(), getSource(), adId, positionId, sourcePositionId, adType);
    }

    /**
     * This setter and the other listener setters ignore null, so passing null keeps the listener
     * that was already set.
     */
    @Override
    public void setAdBannerListener(IAdSourceBannerListener listener) {
        if (listener != null) {
            bannerListener = listener;
        }
    }

    @Override
    public void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener listener) {
        if (listener != null) {
            expressDrawFeedListener = listener;
        }
    }

    @Override
    public void setAdIconListener(IAdIconListener listener) {
        if (listener != null) {
            iconListener = listener;
        }
    }

    @Override
    public void setAdInteractionListener(IAdInteractionListener listener) {
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void setAdRewardVideoListener(IAdSourceRewardVideoListener listener) {
        if (listener != null) {
            rewardVideoListener = listener;
        }
    }

    @Override
    public void setAdSplashListener(IAdSplashListener listener) {
        if (listener != null) {
            splashListener = listener;
        }
    }

    @Override
    public void setAdVideoListener(IAdVideoListener listener) {
        if (listener != null) {
            videoListener = listener;
        }
    }

    @Override
    public void setAdView(IAdView adView) {
        if (adView != null) {
            this.adView = adView;
        }
    }

    @Override
    public void getBanner(int position, int type, long adId, String adPositionId, ViewGroup container, int marginHorizontal, int height, int forSpec, int pastId) {
    }

    @Override
    public void getDrawExpressAd(int position, int type, long adId, String adPositionId, int marginHorizontal, int height, int forSpec, int pastId) {
    }

    @Override
    public void getExpressDrawFeedAd(int position, int type, long adId, String adPositionId, int width, int height, int forSpec, int pastId) {
    }

    @Override
    public void getInteraction(final int position, final int type, final long adId, String adPositionId, int width, int height) {
    }

    @Override
    public void getInteraction2(final int position, final int type, final long adId, String adPositionId, int width, int height) {
    }

    @Override
    public void getRewardVideo(int position, int type, long adId, String adPositionId, String rewardName, String customData, int width1, boolean showCloseButton, int width2, int height) {
    }

    /**
     * width2 is used as the index into results. With index 0, adIds gets positionId→adId, isFirst
     * becomes true and position becomes 0. The put runs first, so if the lookup throws (null
     * results or no entry at that index), the exception is swallowed and the earlier configuration
     * stays unchanged.
     */
    @Override
    public void setConfig(SparseArray<AdResult> results, int width2) {
        try {
            this.adIds.put(results.get(width2).getAdPositionId(), results.get(width2).getAdId());
            this.isFirst = width2 == 0;
            this.position = width2;
            this.adResults = results;
        } catch (Exception e) {
        }
    }

    @Override
    public void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    @Override
    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SdkInfo createSourceSdkInfo(String adId, int sourcePositionId) {
        return new SdkInfo(getSdkVersion(), getSource(), adId, sourcePositionId);
    }

    /**
     * Does nothing without a skip view. Otherwise the view is shown, wired to onSkipClick and, if
     * it is a CircleBarView, animated over duration*1000 ms.
     */
    public void startCountdown(final int type, final int key, final View skipView, final SdkInfo sdkInfo) {
        if (skipView == null) {
            return;
        }
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(view -> onSkipClick(key, type, sdkInfo, view));
        XLog.e("skipTime = " + skipTime);
        int duration = skipTime <= 0 ? 5 : skipTime;
        if (skipView instanceof CircleBarView) {
            ((CircleBarView) skipView).setProgressNum(100f, duration * 1000);
        }
        int finalDuration = duration;
        // intervalRange emits 1..duration. The first value comes after 1 second and the rest every
        // second after that. The timer runs on the io scheduler, and the ticks are delivered on
        // the main thread so they can touch views.
        timerDisposable = Observable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onCountdownTick(type, skipView, finalDuration, sdkInfo, count));
    }

    /**
     * Sends the key, its mapped ad id (0 if unmapped) and the event type to AnalysisUtils.
     */
    public void recordStatistics(int key, int type) {
        AnalysisUtils.addStatistics(key, adIds.get(key, 0L), type);
    }

    public String getUserId() {
        // A null userId is returned as an empty string.
        return userId == null ? "" : userId;
    }

    public void notifyDismissed(int type, SdkInfo sdkInfo, boolean skip) {
        // The dismissal is dropped once the context is invalid, so the listener is not called for
        // a finishing or destroyed Activity.
        if (splashListener != null && !isContextInvalid()) {
            splashListener.adDismissed(type, skip, sdkInfo);
        }
    }
}
