/*
 * Wraps a splash listener for one chosen ad source config, copying the request's notice type and
 * dialog action onto events and recording quota actions and statistics. Clicks and shows go on to
 * the wrapped listener through SplashAdapter, while failures go straight to the factory's splash
 * listener. Every event reads its labels and shared state through retryAdapter.sourceCallback.
 */
package com.elvetor.ad.confusion;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;

class SplashStatsAdapter extends SplashAdapter {
    final SplashRetryAdapter retryAdapter;
    final AdConfigListBean bean;

    SplashStatsAdapter(SplashRetryAdapter adapter, IAdSplashListener listener, AdConfigListBean config) {
        super(listener);

        retryAdapter = adapter;
        bean = config;
    }

    @Override
    public void adClick(int requestCode, SdkInfo sdkInfo) {
        if(sdkInfo != null){
            sdkInfo.adClick();
            sdkInfo.setNoticeType(retryAdapter.sourceCallback.noticeType);
            sdkInfo.setDialogAction(retryAdapter.sourceCallback.dialogAction);
        }

        // The click is registered before the count is read, so the first click records action 3. A
        // later click records action 4, with its count, only when AdQuotaManager reports the click
        // limit for this source as passed.
        if(sdkInfo != null && sdkInfo.getClickTimes() == 1){
            AdQuotaManager.recordAdAction(
                    retryAdapter.sourceCallback.factory.context,
                    1,
                    bean.getAdSourceId(),
                    3
            );
        } else if(sdkInfo != null && AdQuotaManager.isOverClickTimes(retryAdapter.sourceCallback.factory.context, 1, bean.getAdSourceId(), sdkInfo.getClickTimes())){
            AdQuotaManager.recordAdAction(
                    retryAdapter.sourceCallback.factory.context,
                    1,
                    bean.getAdSourceId(),
                    4,
                    sdkInfo.getClickTimes()
            );
        }

        super.adClick(requestCode,sdkInfo);
    }

    @Override
    public void adFail(int requestCode, SdkInfo sdkInfo, String err) {
        if(sdkInfo != null){
            sdkInfo.setNoticeType(retryAdapter.sourceCallback.noticeType);
            sdkInfo.setDialogAction(retryAdapter.sourceCallback.dialogAction);
        }
        // Failure bypasses super and goes to the factory's splash listener, followed by a
        // statistic for the request's position.
        retryAdapter.sourceCallback.factory.splashListener.adFail(requestCode, sdkInfo, err);
        AnalysisUtils.addStatistics(retryAdapter.sourceCallback.position, -3L, 14);

    }

    @Override
    public void adShow(int requestCode, SdkInfo sdkInfo) {
        if(sdkInfo != null){
            sdkInfo.setNoticeType(retryAdapter.sourceCallback.noticeType);
            sdkInfo.setDialogAction(retryAdapter.sourceCallback.dialogAction);
        }
        super.adShow(requestCode, sdkInfo);
        // The statistic is recorded after the wrapped listener has handled the show.
        AnalysisUtils.addStatistics(retryAdapter.sourceCallback.position, bean.getAdId(), 11);

        AdQuotaManager.recordAdAction(
                retryAdapter.sourceCallback.factory.context,
                1,
                bean.getAdSourceId(),
                1
        );
    }
}
