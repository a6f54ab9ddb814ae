/*
 * Wraps one CSJ ad object, chosen by the constructor used, and the other three ad fields stay
 * null. Each getter or action therefore checks only the field it needs. Feed text comes only from
 * a feed ad, a view only from an express ad, and show plays only a reward or full-screen video.
 * The set* methods pass each event on to BaseYyAd's notify* methods. release destroys an express
 * ad and clears all four fields, and isValid is false from then on.
 */
package com.elvetor.ad.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdClick;

import java.util.Arrays;

/**
 * The YyAd of one CSJ / GroMore ad (express, feed, reward video or full-screen video). The
 * listeners report each event through the set* members, which pass it to the app's callbacks.
 */
public class TouTiaoAd extends BaseYyAd {
    /**
     * Exactly one of these four is set per instance, by the constructor used, and release nulls
     * all of them.
     */
    private TTNativeExpressAd expressAd;
    private TTFeedAd feedAd;
    private TTRewardVideoAd rewardVideoAd;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private IAdClick adClick;

    public TouTiaoAd(Context context, TTNativeExpressAd expressAd, String adPlaceId, int adType, Object extra) {
        super(context, adPlaceId, adType);
        this.expressAd = expressAd;
    }

    public TouTiaoAd(Context context, TTFeedAd feedAd, String adPlaceId, int adType, Object extra) {
        super(context, adPlaceId, adType);
        this.feedAd = feedAd;
    }

    public TouTiaoAd(Context context, TTRewardVideoAd rewardVideoAd, String adPlaceId, int adType) {
        super(context, adPlaceId, adType);
        this.rewardVideoAd = rewardVideoAd;
    }

    public TouTiaoAd(Context context, TTFullScreenVideoAd fullScreenVideoAd, String adPlaceId, int adType) {
        super(context, adPlaceId, adType);
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    /** Receives the clicks and the show of a feed ad bound through onAdClicked. */
    public void setIAdClick(IAdClick adClick) {
        this.adClick = adClick;
    }

    /**
     * Each set* method forwards unchanged to the matching notify* method of BaseYyAd. It passes
     * along the SdkInfo, ad type and request time the caller supplies.
     */
    public void setAdShow(SdkInfo sdkInfo, int adType, long requestTime) {
        notifyAdShow(sdkInfo, adType, requestTime);
    }

    public void setAdClicked(SdkInfo sdkInfo, int adType, long requestTime, View view) {
        notifyAdClick(sdkInfo, adType, requestTime, view);
    }

    public void setAdDismissed(SdkInfo sdkInfo, int adType, long requestTime) {
        notifyAdDismissed(sdkInfo, adType, requestTime);
    }

    public void setAdFail(SdkInfo sdkInfo, int adType, long requestTime, String msg) {
        notifyAdFail(sdkInfo, adType, requestTime, msg);
    }

    public void setRewardVerify(SdkInfo sdkInfo, int adType, long requestTime) {
        notifyRewardVerify(sdkInfo, adType, requestTime);
    }

    /** adType 3 is CSJ itself, any other GroMore, as in TouTiaoAdFactory.getSource. */
    @Override
    public int getSource() {
        return adType == 3 ? 3 : 12;
    }

    @Override
    public String getTitle() {
        // Any ad other than a feed ad gives an empty string, not null, and getDescription and
        // getButtonText follow the same rule.
        return feedAd != null ? feedAd.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return feedAd != null ? feedAd.getDescription() : "";
    }

    @Override
    public String getButtonText() {
        return feedAd != null ? feedAd.getButtonText() : "";
    }

    @Override
    public View getView() {
        // Only an express ad has a ready-made view, and every other kind gives null. A feed ad is
        // shown through the app's own views, bound by onAdClicked.
        return expressAd != null ? expressAd.getExpressAdView() : null;
    }

    @Override
    public boolean isValid() {
        // Besides the base check, one of the four ads must still be held, so this is false after
        // release.
        return super.isValid() && (expressAd != null || feedAd != null || rewardVideoAd != null || fullScreenVideoAd != null);
    }

    @Override
    public boolean show(Activity activity) {
        // Reward video is tried before full-screen. An express or feed ad is not shown here, and
        // false is returned.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            return true;
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
            return true;
        }
        return false;
    }

    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
        // Nothing is bound without a feed ad or a container. Otherwise the container and every
        // click view are registered with CSJ, and passing no click views registers an empty list.
        if (feedAd == null || container == null) {
            return;
        }
        feedAd.registerViewForInteraction(container, Arrays.asList(clickViews), new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view) {
                // adClick is read at each event, so a later setIAdClick still takes effect, and
                // events are dropped while it is null.
                if (adClick != null) {
                    adClick.onAdClick(view);
                }
            }

            @Override
            public void onAdShow() {
                if (adClick != null) {
                    adClick.onAdShow();
                }
            }
        });
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeCallback) {
        // Only an express ad has a dislike menu, and a missing activity or callback skips the
        // binding.
        if (expressAd == null || activity == null || dislikeCallback == null) {
            return;
        }
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                dislikeCallback.onShow();
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                dislikeCallback.onSelected(position, value, enforce);
            }

            @Override
            public void onCancel() {
                dislikeCallback.onCancel();
            }
        });
    }

    @Override
    public void release() {
        // The base release runs first. Only the express ad is destroyed, and the other three are
        // just dropped.
        super.release();
        if (expressAd != null) {
            expressAd.destroy();
        }
        expressAd = null;
        feedAd = null;
        rewardVideoAd = null;
        fullScreenVideoAd = null;
    }
}
