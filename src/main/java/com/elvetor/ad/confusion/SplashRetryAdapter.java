/*
 * Listener wrapper for the first splash source of a request. It forwards shows and clicks to
 * SplashAdapter and adds quota and statistics records for this source. If the source fails, it
 * checks the candidate count and the time budget held by SplashSourceCallback. When both allow, it
 * requests the second candidate, wrapped in a SplashStatsAdapter. Otherwise it passes the failure
 * to the factory's splash listener and records statistic 14.
 */
package com.elvetor.ad.confusion;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class SplashRetryAdapter extends SplashAdapter {
    /**
     * sourceCallback supplies the request parameters and timing. adConfig is the source this
     * adapter watches. sourceCount is the size of the candidate list.
     */
    final SplashSourceCallback sourceCallback;
    final AdConfigListBean adConfig;
    final int sourceCount;
    final List adConfigs;

    SplashRetryAdapter(SplashSourceCallback sourceCallback,
                       IAdSplashListener listener, AdConfigListBean bean, int size, List adConfigs) {
        super(listener);
        this.sourceCallback = sourceCallback;
        this.adConfig = bean;
        this.sourceCount = size;
        this.adConfigs= adConfigs;
    }

    @Override
    public void adFail(int sdkType, SdkInfo sdkInfo, String error) {
        XLog.e("AdFactory", "请求失败 ：" + error);
        // A fallback needs at least two candidates and time left in the budget. maxDelayMillis ≤ 0
        // means there is no limit. Example: with a 3000 ms budget, a failure 1200 ms after
        // startTime falls back, while one at 3500 ms does not. Math.abs treats a clock that moved
        // backwards as elapsed time.
        if (this.sourceCount > 1
                && (this.sourceCallback.maxDelayMillis <= 0L
                || Math.abs(System.currentTimeMillis() - this.sourceCallback.startTime) < this.sourceCallback.maxDelayMillis)) {
            // Index 0 is the source that just failed, so the fallback takes the entry at index 1.
            AdConfigListBean adConfigListBean = (AdConfigListBean) this.adConfigs.get(1);
            XLog.e("AdFactory", "请求失败，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + this.sourceCallback.position);
            IAdSourceFactory nextAdFactory = this.sourceCallback.factory.getAdSourceFactory(adConfigListBean.getAdSourceId());
            // The fallback passes 2 here and to getSplashAd and recordAdAction, where the first
            // attempt in SplashSourceCallback passes 1.
            this.sourceCallback.factory.splashListener.startRequestAd(sdkType,
                    new SdkInfo(nextAdFactory.getSdkVersion(), nextAdFactory.getSource(), adConfigListBean.getAdPlaceId(), this.sourceCallback.position,
                            this.sourceCallback.noticeType, this.sourceCallback.dialogAction), 2);
            // The listener is attached before getSplashAd, so callbacks raised during the request
            // reach it.
            nextAdFactory.setAdSplashListener(new SplashStatsAdapter(this, this.sourceCallback.factory.splashListener, adConfigListBean));
            IAdSourceFactory adFactory = null;
            try {
                adFactory = nextAdFactory;
                nextAdFactory.getSplashAd(this.sourceCallback.activity, this.sourceCallback.position, sdkType, this.sourceCallback.adId, adConfigListBean.getAdPlaceId(), this.sourceCallback.container, this.sourceCallback.skipView, this.sourceCallback.sizeRatio, sourceCount == 1, this.sourceCallback.skipType, 2, this.sourceCallback.timeout);
                // Quota action 2 is recorded only if getSplashAd returns without throwing.
                AdQuotaManager.recordAdAction(this.sourceCallback.factory.context, 1, adConfigListBean.getAdSourceId(), 2);
            } catch (Exception e) {
                XLog.e("AdFactory", "getSplash Exception : " + e);
                if (this.sourceCallback.factory.splashListener != null) {
                    this.sourceCallback.factory.splashListener.adFail(sdkType,
                            (adFactory == null || adConfigListBean == null) ? new SdkInfo("", "", "", this.sourceCallback.position,
                                    this.sourceCallback.noticeType, this.sourceCallback.dialogAction) : new SdkInfo(adFactory.getSdkVersion(), adFactory.getSource(), adConfigListBean.getAdPlaceId(), this.sourceCallback.position,
                                    this.sourceCallback.noticeType, this.sourceCallback.dialogAction),
                            e.getMessage());
                }
            }
        } else {
            // The log text picks its reason by list size: timed out when more sources exist, no
            // other source otherwise.
            XLog.e("AdFactory", this.adConfigs.size() > 1 ? "请求失败，但是已经超时，不再请求下一个" : "请求失败，但是没有其他广告源");
            // A null sdkInfo is forwarded unchanged; otherwise it gets this request's notice type
            // and dialog action.
            if (sdkInfo != null) {
                sdkInfo.setNoticeType(this.sourceCallback.noticeType);
                sdkInfo.setDialogAction(this.sourceCallback.dialogAction);
            }
            this.sourceCallback.factory.splashListener.adFail(sdkType, sdkInfo, error);
            AnalysisUtils.addStatistics(this.sourceCallback.position, -3L, 14);
        }
    }

    @Override
    public void adClick(int sdkType, SdkInfo sdkInfo) {
        // Calls adClick on sdkInfo before reading getClickTimes and stamps the request's notice
        // fields.
        if (sdkInfo != null) {
            sdkInfo.adClick();
            sdkInfo.setNoticeType(this.sourceCallback.noticeType);
            sdkInfo.setDialogAction(this.sourceCallback.dialogAction);
        }
        // When the click count is 1, quota action 3 is recorded. For later counts, action 4 with
        // the count is recorded only if isOverClickTimes says so; otherwise nothing is recorded. A
        // null sdkInfo records nothing but is still forwarded.
        if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
            AdQuotaManager.recordAdAction(this.sourceCallback.factory.context, 1, this.adConfig.getAdSourceId(), 3);
        } else if (sdkInfo == null || !AdQuotaManager.isOverClickTimes(this.sourceCallback.factory.context, 1, this.adConfig.getAdSourceId(), sdkInfo.getClickTimes())) {
        } else {
            AdQuotaManager.recordAdAction(this.sourceCallback.factory.context, 1, this.adConfig.getAdSourceId(), 4, sdkInfo.getClickTimes());
        }
        super.adClick(sdkType, sdkInfo);
    }

    @Override
    public void adShow(int sdkType, SdkInfo sdkInfo) {
        // Forwarded first, then statistic 11 is recorded with this source's ad id, and quota
        // action 1.
        super.adShow(sdkType, sdkInfo);
        AnalysisUtils.addStatistics(this.sourceCallback.position, this.adConfig.getAdId(), 11);
        AdQuotaManager.recordAdAction(this.sourceCallback.factory.context, 1, this.adConfig.getAdSourceId(), 1);
    }
}
