/*
 * Listens to the fallback ad source that BannerFallbackListener starts after the first source
 * fails, and ends the request on either outcome. Show, dismiss, click, fail and success events get
 * the request's notice type and dialog action copied onto their SdkInfo before going to the
 * factory's banner listener. Dislike and getActivity are passed straight through. A failure is
 * reported directly, because no source remains to try.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceBannerListener;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

class BannerForwardListener implements IAdSourceBannerListener {
    /**
     * Held only to reach fallback.callback, which supplies the labels, the factory and its shared
     * request state.
     */
    final BannerFallbackListener fallback;

    BannerForwardListener(BannerFallbackListener f) {
        fallback = f;
    }


    @Override
    public void adShow(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adShow requestCode = " + requestCode);

        if (sdkInfo != null) {
            sdkInfo.setNoticeType(fallback.callback.noticeType);
            sdkInfo.setDialogAction(fallback.callback.dialogAction);
        }


        if(fallback.callback.factory.bannerListener != null){
            fallback.callback.factory.bannerListener.adShow(sdkInfo, requestCode);
        }
    }

    @Override
    public void adDismissed(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adDismissed requestCode = " + requestCode);

        if (sdkInfo != null) {
            sdkInfo.setNoticeType(fallback.callback.noticeType);
            sdkInfo.setDialogAction(fallback.callback.dialogAction);
        }


        if(fallback.callback.factory.bannerListener != null){
            fallback.callback.factory.bannerListener.adDismissed(sdkInfo, requestCode);
        }
    }

    @Override
    public void adClick(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adClick requestCode = " + requestCode);
        if (sdkInfo != null) {
            // The click is registered on the SdkInfo before the listener is told.
            sdkInfo.adClick();
            sdkInfo.setNoticeType(fallback.callback.noticeType);
            sdkInfo.setDialogAction(fallback.callback.dialogAction);
        }

        if(fallback.callback.factory.bannerListener != null){
            fallback.callback.factory.bannerListener.adClick(sdkInfo, requestCode);
        }
    }

    @Override
    public void adFail(SdkInfo sdkInfo, int requestCode, long islauncher, String err) {
        XLog.d("AdFactory", "getBanner adFail requestCode = " + requestCode + ", err = " + err);

        if (sdkInfo != null) {
            sdkInfo.setNoticeType(fallback.callback.noticeType);
            sdkInfo.setDialogAction(fallback.callback.dialogAction);
        }

        // Failures for a request id that is not pending are ignored, so a late or repeated error
        // neither logs nor reports.
        if(fallback.callback.factory.pendingRequests.containsKey(islauncher)){
            // Appends this error to the same per-requestCode log the first source's failure wrote
            // to, joined with a newline, so both errors are kept.
            fallback.callback.factory.failMessages.append(requestCode, StringUtil.notNull(fallback.callback.factory.failMessages.get(requestCode)) + "\n" + err);

            if(fallback.callback.factory.bannerListener != null){
                fallback.callback.factory.bannerListener.adFail(sdkInfo, requestCode, err);
            }

            // Cleared even when no banner listener is set, so a pending failure always ends the
            // request here.
            fallback.callback.factory.clearRequest(islauncher);
        }
    }

    @Override
    public void adSuccess(SdkInfo sdkInfo, int requestCode, long islauncher) {
        XLog.d("AdFactory", "getBanner adSuccess requestCode = " + requestCode);
        if (sdkInfo != null) {
            sdkInfo.setNoticeType(fallback.callback.noticeType);
            sdkInfo.setDialogAction(fallback.callback.dialogAction);
        }

        if(fallback.callback.factory.bannerListener != null){
            fallback.callback.factory.bannerListener.adSuccess(sdkInfo, requestCode);
        }

        // Success clears the request whether or not a banner listener received it.
        fallback.callback.factory.clearRequest(islauncher);
    }

    @Override
    public void adDislikeSelected(SdkInfo sdkInfo,int requestCode,String source) {
        fallback.callback.factory.bannerListener.adDislikeSelected(sdkInfo,requestCode,source);
    }


    @Override
    public Activity getActivity() {
        return fallback.callback.factory.bannerListener.getActivity();
    }
}
