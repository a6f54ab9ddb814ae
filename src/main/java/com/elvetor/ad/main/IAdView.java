/*
 * Declares the callbacks a source uses for express and native feed ads; a load delivers its
 * results as a list of YyAd, tagged with requestCode and requestId.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/** Express and native feed callbacks: request started, loaded, shown, clicked, dismissed or failed. */
public interface IAdView {
    void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode);

    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, List<YyAd> ads);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void onAdClick(SdkInfo sdkInfo, int requestCode, long requestId, View view);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg);

    /**
     * Both defaults do nothing, so an implementer overrides only the other five.
     */
    default void adDismissed(SdkInfo sdkInfo, int requestCode, long requestId) {
    }

    default void onRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId) {
    }
}
