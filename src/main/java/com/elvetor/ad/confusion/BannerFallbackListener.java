/*
 * Listens to the first ad source picked for a banner request and gives that request one fallback.
 * Show, dismiss, click and success events are passed to the factory's banner listener, and success
 * also clears the request. On a failure while the request is still pending, the error is added to
 * the request's failure log. The second picked config, if there is one, is then loaded with a
 * BannerForwardListener, so its events reach the same listener. This class shares pendingRequests,
 * failMessages and adResults on the factory with BannerSourceCallback.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceBannerListener;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class BannerFallbackListener implements IAdSourceBannerListener{
    final BannerSourceCallback callback;
    /**
     * Configs picked in BannerSourceCallback.success, in order: index 0 is the source already
     * tried and index 1, when present, is the fallback.
     */
    final List configs;

    BannerFallbackListener(BannerSourceCallback source, List list) {
        callback = source;
        configs = list;
    }


    @Override
    public void adShow(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adShow requestCode = " + requestCode);

        if (callback.factory.bannerListener != null) {
            callback.factory.bannerListener.adShow(sdkInfo, requestCode);
        }
    }

    @Override
    public void adDismissed(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adDismissed requestCode = " + requestCode);
        if (sdkInfo != null) {
            sdkInfo.setNoticeType(callback.noticeType);
            sdkInfo.setDialogAction(callback.dialogAction);
        }


        if (callback.factory.bannerListener != null) {
            callback.factory.bannerListener.adDismissed(sdkInfo, requestCode);
        }
    }

    @Override
    public void adClick(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adClick requestCode = " + requestCode);
        if (sdkInfo != null) {
            sdkInfo.adClick();
            sdkInfo.setNoticeType(callback.noticeType);
            sdkInfo.setDialogAction(callback.dialogAction);
        }


        if (callback.factory.bannerListener != null) {
            callback.factory.bannerListener.adClick(sdkInfo, requestCode);
        }
    }


    @Override
    public void adFail(SdkInfo sdkInfo, int requestCode, long islauncher, String err) {
        XLog.d("AdFactory", "getBanner adFail requestCode = " + requestCode + ", err = " + err);

        if (sdkInfo != null) {
            sdkInfo.setNoticeType(callback.noticeType);
            sdkInfo.setDialogAction(callback.dialogAction);
        }

        // A failure for a request id not in pendingRequests is dropped: nothing is logged, retried
        // or reported.
        if(callback.factory.pendingRequests.containsKey(islauncher)){
            // Errors accumulate per requestCode: the text already stored under that code and the
            // new error are joined by a newline and stored back under the same key, so after two
            // failures both messages are kept.
            callback.factory.failMessages.append(requestCode, StringUtil.notNull(callback.factory.failMessages.get(requestCode)) + "\n" + err);
            // retry once with the second configured source
            if(configs.size() > 1){
                // Only index 1 is tried; any later configs are never requested here, and a failure
                // of this retry is handled by BannerForwardListener, which does not retry again.
                AdConfigListBean config = (AdConfigListBean) configs.get(1);
                if(config != null){
                    XLog.d("AdFactory", "getBanner 请求失败，开始请求广告源：" + config.getAdSourceId() + ", adId = " + callback.adId);
                    IAdSourceFactory adFactory = callback.factory.getAdSourceFactory(config.getAdSourceId());
                    // The fallback's AdResult goes into the adResults array that success created,
                    // keyed by the config's sort value, beside the first source's entry, before
                    // setConfig hands the array over.
                    callback.factory.adResults.append(
                            config.getSort(),
                            new AdResult(
                                    config.getAdSourceId(),
                                    config.getAdId(),
                                    callback.adId,
                                    null)
                    );
                    adFactory.setConfig(callback.factory.adResults, 0);
                    adFactory.setUserId(callback.factory.userId);

                    if(callback.factory.bannerListener != null){
                        // The trailing 2 marks the second attempt where success passes 1 for the
                        // first, and the same number goes to getBanner below.
                        callback.factory.bannerListener.startRequestAd(requestCode, new SdkInfo(
                                adFactory.getSdkVersion(),
                                adFactory.getSource(),
                                config.getAdPlaceId(),
                                callback.adId,
                                callback.noticeType,
                                callback.dialogAction
                        ),2);
                    }

                    // The new listener reaches the request data through this object's callback, so
                    // the retried source reports to the same factory listener.
                    adFactory.setAdBannerListener(new BannerForwardListener(this));
                    if(adFactory != null){
                        // The request id received as islauncher is passed on unchanged, so the
                        // retried source's events are checked against the same pendingRequests
                        // entry.
                        adFactory.getBanner(callback.adId, requestCode, islauncher, config.getAdPlaceId(), callback.container,callback.width,callback.height,2, callback.flag);
                    }
                } else if (callback.factory.bannerListener != null) {
                    callback.factory.bannerListener.adFail(sdkInfo, requestCode, err);
                    callback.factory.clearRequest(islauncher);
                }
            } else if (callback.factory.bannerListener != null) {
                callback.factory.bannerListener.adFail(sdkInfo, requestCode, err);
                callback.factory.clearRequest(islauncher);
            }
        }
    }

    @Override
    public void adSuccess(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adSuccess requestCode = " + requestCode);
        if (sdkInfo != null) {
            sdkInfo.setNoticeType(callback.noticeType);
            sdkInfo.setDialogAction(callback.dialogAction);
        }


        if (callback.factory.bannerListener != null) {
            callback.factory.bannerListener.adSuccess(sdkInfo, requestCode);
        }

        // Clearing on success happens even when no banner listener is set.
        callback.factory.clearRequest(islauncher);
    }

    @Override
    public void adDislikeSelected(SdkInfo sdkInfo,int requestCode,String source) {
        callback.factory.bannerListener.adDislikeSelected(sdkInfo,requestCode,source);
    }


    @Override
    public Activity getActivity() {
        return callback.factory.bannerListener.getActivity();
    }
}
