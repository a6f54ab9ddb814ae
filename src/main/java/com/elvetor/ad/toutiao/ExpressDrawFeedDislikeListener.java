/*
 * Passes a choice made in the SDK's dislike dialog for one express draw-feed ad on to the
 * factory's draw-feed listener, along with that ad's SdkInfo and the load listener's index; cancel
 * and show do nothing.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.elvetor.ad.bean.SdkInfo;

class ExpressDrawFeedDislikeListener
        implements TTAdDislike.DislikeInteractionCallback {
    final SdkInfo sdkInfo;
    final ExpressDrawFeedLoadListener loadListener;

    @Override
    public void onSelected(int i, String s, boolean b) {
        // The factory listener may be unset, so a selection is then dropped quietly instead of
        // failing.
        if (loadListener.factory.expressDrawFeedListener != null) {
            loadListener.factory.expressDrawFeedListener.adDislikeSelected(sdkInfo, loadListener.index, s);
        }

    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onShow() {

    }

    ExpressDrawFeedDislikeListener(
            ExpressDrawFeedLoadListener loadListener, SdkInfo sdkInfo) {
        this.loadListener = loadListener;
        this.sdkInfo = sdkInfo;
    }
}
