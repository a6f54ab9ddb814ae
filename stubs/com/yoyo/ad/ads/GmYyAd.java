package com.yoyo.ad.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvetor.ad.toutiao.TouTiaoAd;

/**
 * Stand-in for the maker's GroMore adapter library (com.yoyo.ad): its YyAd of a GroMore ad is the
 * ad library's own CSJ wrapper.
 */
public class GmYyAd extends TouTiaoAd {
    public GmYyAd(Context context, TTRewardVideoAd rewardVideoAd, String adPlaceId, int adType) {
        super(context, rewardVideoAd, adPlaceId, adType);
    }

    public GmYyAd(Context context, TTFeedAd feedAd, String adPlaceId, int adType, Object extra) {
        super(context, feedAd, adPlaceId, adType, extra);
    }

    public GmYyAd(Context context, TTFullScreenVideoAd fullScreenVideoAd, String adPlaceId, int adType) {
        super(context, fullScreenVideoAd, adPlaceId, adType);
    }
}
