/*
 * Receives the result of fetching splash source configs for one slot and starts the request. On
 * failure it records statistic 8 and hands the request, with the message, to the factory's default
 * source, creating an EmptyAdSource if none exists. On success it orders the sources with
 * pickWeightedSources, removes disabled ones, and requests the first. That request is wrapped in a
 * SplashRetryAdapter, which reads this object's final fields for its fallback. maxDelayMillis and
 * startTime set how long a fallback is still allowed.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SplashSourceCallback implements IAdSource {
    final Activity activity;
    final long adId;
    final String dialogAction;
    final ViewGroup container;
    final AdFactoryImpl factory;
    final String noticeType;
    final int position;
    final int requestType;
    final View skipView;
    final double sizeRatio;
    final int skipType;
    /**
     * Time budget in milliseconds for falling back after a failure; ≤ 0 disables the limit.
     */
    final long maxDelayMillis;
    /**
     * Reference time in milliseconds that System.currentTimeMillis is compared against for the
     * budget.
     */
    final long startTime;
    final int timeout;

    SplashSourceCallback(
            AdFactoryImpl factory,
            long adId,
            int position, int requestType,
            ViewGroup container,
            View skipView,
            double sizeRatio,
            int timeout,
            String noticeType,
            String dialogAction,
            long maxDelayMillis,
            long startTime,
            Activity activity,
            int skipType) {
        this.factory = factory;
        this.adId = adId;
        this.position = position;
        this.requestType = requestType;
        this.container = container;
        this.skipView = skipView;
        this.sizeRatio = sizeRatio;
        this.timeout = timeout;
        this.noticeType = noticeType;
        this.dialogAction = dialogAction;
        this.maxDelayMillis = maxDelayMillis;
        this.startTime = startTime;
        this.activity = activity;
        this.skipType = skipType;
    }

    @Override
    public void fail(int sdkType, long adId, String msg, String platformId) {
        XLog.e("AdFactory", "getSplash fail = " + this.adId);
        AnalysisUtils.addStatistics(this.position, -2L, 8);
        // The default source is created once and reused on later failures.
        if (this.factory.defaultFactory == null) {
            this.factory.defaultFactory = new EmptyAdSource();
        }
        // The listener is set on every failure, so the default source reports to the factory's
        // current splash listener.
        this.factory.defaultFactory.setAdSplashListener(this.factory.splashListener);
        this.factory.defaultFactory.getSplashAdWithMessage(this.position, this.requestType, this.adId, msg, this.container, this.skipView, sizeRatio, platformId, 1, timeout);
    }

    @Override
    public void success(List<AdConfigListBean> list) {
        // Each success starts the factory with an empty adResults.
        this.factory.adResults = new SparseArray<>();
        List<AdConfigListBean> adConfigs = new ArrayList<>();
        // Fills adConfigs from list. The resulting order decides which source is tried first and
        // which second.
        this.factory.pickWeightedSources(list, adConfigs,
                list.size());
        if (this.factory.disabledAdSources.size() > 0) {
            Iterator<AdConfigListBean> it = adConfigs.iterator();
            while (it.hasNext()) {
                AdConfigListBean next = it.next();
                // Null entries are kept; entries whose source id is in disabledAdSources are
                // removed through the iterator so the loop can continue.
                if (next == null || !this.factory.disabledAdSources.contains(next.getAdSourceId())) {
                } else {
                    it.remove();
                    XLog.e("AdFactory", "remove AdSource " + next.getAdSourceId() + ", position =" + this.position);
                }
            }
        }
        int size = adConfigs.size();
        if (size > 0) {
            XLog.d("AdFactory", "success adConfigListBeans size = " + size);
            AdConfigListBean adConfig = adConfigs.get(0);
            XLog.e("AdFactory", "adConfigListBean :" + adConfig.toString());
            XLog.e("AdFactory", "开始请求广告源：" + adConfig.getAdSourceId() + ", adId = " + this.position);
            IAdSourceFactory sourceFactory = this.factory.getAdSourceFactory(adConfig.getAdSourceId());
            // The factory's skip time and user id are copied onto the chosen source factory before
            // it is asked for an ad.
            sourceFactory.setSkipTime(this.factory.skipTime);
            sourceFactory.setUserId(this.factory.userId);
            if (this.factory.splashListener != null) {
                this.factory.splashListener.startRequestAd(this.requestType, new SdkInfo(sourceFactory.getSdkVersion(), sourceFactory.getSource(), adConfig.getAdPlaceId(), this.position, this.noticeType, this.dialogAction), 1);
            }
            // The adapter gets the whole filtered list and its size, so a failure of index 0 can
            // fall back to index 1.
            sourceFactory.setAdSplashListener(new SplashRetryAdapter(this, this.factory.splashListener, adConfig, size, adConfigs));
            IAdSourceFactory adFactory = null;
            try {
                adFactory = sourceFactory;
                // size == 1 is true only when this is the sole candidate.
                sourceFactory.getSplashAd(activity, position, requestType, adId, adConfig.getAdPlaceId(), container, skipView, sizeRatio,
                        size == 1, skipType, 1, timeout);
                // Quota action 2 is recorded only when getSplashAd returns without throwing.
                AdQuotaManager.recordAdAction(this.factory.context, 1, adConfig.getAdSourceId(), 2);
                return;
            } catch (Exception e) {
                XLog.e("AdFactory", "getSplash Exception : " + e);
                if (this.factory.splashListener != null) {
                    this.factory.splashListener.adFail(this.requestType,
                            (adFactory == null || adConfig == null) ? new SdkInfo("", "", "", this.position, this.noticeType, this.dialogAction) :
                                    new SdkInfo(adFactory.getSdkVersion(), adFactory.getSource(), adConfig.getAdPlaceId(), this.position, this.noticeType, this.dialogAction),
                            e.getMessage());
                    return;
                }
                return;
            }
        } else if (this.factory.splashListener != null) {
            this.factory.splashListener.adFail(this.requestType, new SdkInfo("", "", "", this.position, this.noticeType, this.dialogAction),
                    "没有适合的广告来源");
        }
    }
}
