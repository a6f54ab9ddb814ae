/*
 * One callback set for draw-feed requests: a start event, then success or failure, then show,
 * click, dislike and dismiss events.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

/** Draw-feed callbacks: request started, loaded, shown, clicked, disliked, dismissed or failed. */
public interface IAdExpressDrawFeedListener {
    void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode);

    /**
     * The loaded ad is handed over with its requestId; later events carry the same id so they can
     * be matched to that load.
     */
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd yyAd);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestId, View view);

    /**
     * Unlike the other result events this carries no requestId, only the chosen reason.
     */
    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);

    void adDismissed(SdkInfo sdkInfo, int requestCode, long requestId);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg);

    /**
     * The activity used for dialogs such as dislike.
     */
    Activity getActivity();
}
