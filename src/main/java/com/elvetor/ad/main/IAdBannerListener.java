package com.elvetor.ad.main;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;

/** The app's banner callbacks: request started, loaded, shown, clicked, disliked, dismissed or failed. */
public interface IAdBannerListener {
    void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode);

    void adSuccess(SdkInfo sdkInfo, int requestCode);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);

    void adDismissed(SdkInfo sdkInfo, int requestCode);

    void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg);

    /** The activity a dislike dialog is shown over. */
    Activity getActivity();
}
