package com.elvetor.ad.main;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;

/** Banner callbacks from a source to the mediation layer, with the request id. */
public interface IAdSourceBannerListener {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestId);

    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);

    void adDismissed(SdkInfo sdkInfo, int requestCode, long requestId);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg);

    Activity getActivity();
}
