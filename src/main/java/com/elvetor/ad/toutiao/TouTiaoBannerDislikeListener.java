/*
 * Forwards the user's dislike choice on a banner to the factory's banner listener, tagged with the
 * load's SDK info and slot type; show and cancel events are ignored.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class TouTiaoBannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final BannerLoadListener loadListener;

    TouTiaoBannerDislikeListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (loadListener.factory.bannerListener != null) {
            loadListener.factory.bannerListener.adDislikeSelected(loadListener.sdkInfo, loadListener.slotType, value);
        }
    }

    @Override
    public void onCancel() {

    }
}
