/*
 * Reports banner failures for a request whose config lookup failed and was handed to the factory's
 * default source. Only adFail acts: it copies the request's notice type and dialog action onto the
 * SdkInfo, passes the failure to the factory's banner listener and clears the request. Every other
 * event is ignored and getActivity returns null.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceBannerListener;

class BannerFailOnlyListener implements IAdSourceBannerListener {
    final BannerSourceCallback callback;

    BannerFailOnlyListener(BannerSourceCallback source) {
        callback = source;
    }


    @Override
    public void adShow(SdkInfo sdkInfo, int requestCode, long islauncher) {

    }

    @Override
    public void adDismissed(SdkInfo sdkInfo, int requestCode, long islauncher) {

    }

    @Override
    public void adClick(SdkInfo sdkInfo, int requestCode, long islauncher) {

    }

    @Override
    public void adFail(SdkInfo sdkInfo, int requestCode, long islauncher, String err) {
        if (sdkInfo != null) {
            sdkInfo.setNoticeType(callback.noticeType);
            sdkInfo.setDialogAction(callback.dialogAction);
        }


        // clearRequest runs only when a banner listener is set, so without one the request stays
        // recorded.
        if (callback.factory.bannerListener != null) {
            callback.factory.bannerListener.adFail(sdkInfo, requestCode, err);
            callback.factory.clearRequest(islauncher);
        }
    }

    @Override
    public void adSuccess(SdkInfo sdkInfo, int requestCode, long islauncher) {

    }

    @Override
    public void adDislikeSelected(SdkInfo sdkInfo,int requestCode,String source) {

    }

    @Override
    public Activity getActivity() {
        return null;
    }
}
