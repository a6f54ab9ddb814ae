/*
 * Wraps one loaded ad from the com.kwad.sdk library behind the YyAd interface. The constructor
 * used decides whether it holds a native, feed, reward-video or full-screen-video ad, and the
 * other three ad fields stay null. Text and image getters read only the native ad, getView renders
 * only the feed ad, and show plays only the reward or full-screen video. Outside code fills the
 * request fields and sdkInfo through setters and calls the notify methods, which pass events to
 * every registered Callback. SDK interaction events reach the single clickListener once
 * onAdClicked has bound the views, and after release isValid returns false.
 */
package com.elvetor.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdDefaults;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class KsAd implements YyAd {

    /**
     * Placement id given at construction and returned unchanged by getAdPlaceId.
     */
    private String placeId;

    /**
     * Set only by the feed constructor; getView and the feed branch of onAdClicked depend on it.
     */
    private KsFeedAd feedAd;

    /**
     * Set only by the native constructor; it is the source of every text, image and model getter,
     * which return null or -1 without it.
     */
    private KsNativeAd nativeAd;

    /**
     * Set only by the reward-video constructor and checked first in show.
     */
    private KsRewardVideoAd rewardVideoAd;

    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Stored only through setAdType; it is not derived from which ad object is held.
     */
    private int adType;

    /**
     * Both request values are only stored and returned; the notify methods take their own adType1
     * and requestSuccessTime1 arguments instead of reading these fields.
     */
    private long requestId;
    private long requestSuccessTime;
    /**
     * Used only by getView to build the feed view, and cleared by release.
     */
    private Context context;
    /**
     * Attached through setSdkInfo; exposure and show stamp its show start time when it is not
     * null.
     */
    private SdkInfo sdkInfo;

    /**
     * True only when built from a feed ad.
     */
    private boolean nativeExpress;

    /**
     * Read at event time inside the SDK listeners, so setting it after onAdClicked still takes
     * effect, and a null value just drops the event.
     */
    private IAdClick clickListener;

    /**
     * Registration order is notification order; duplicates are kept and null entries are skipped
     * by every notify method.
     */
    private List<Callback> callbacks = new ArrayList<>();


    public KsAd(Context context, String placeId, KsNativeAd nativeAd) {
        this.context = context;
        this.placeId = placeId;
        this.nativeAd = nativeAd;
    }


    /**
     * The only constructor that marks the ad as native express.
     */
    public KsAd(Context context, String placeId, KsFeedAd feedAd) {
        this.context = context;
        this.placeId = placeId;
        this.feedAd = feedAd;
        nativeExpress = true;
    }

    public KsAd(Context context, String placeId, KsRewardVideoAd rewardVideoAd) {
        this.context = context;
        this.placeId = placeId;
        this.rewardVideoAd = rewardVideoAd;
    }


    public KsAd(Context context, String placeId, KsFullScreenVideoAd fullScreenVideoAd) {
        this.context = context;
        this.placeId = placeId;
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    /**
     * The click views are not used here: the feed listener reports the whole container as the
     * clicked view, and dislike and download-tip events are ignored.
     */
    private void bindFeedClick(KsFeedAd feedAd, ViewGroup container, View... clickViews) {

        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (clickListener != null) {
                    clickListener.onAdClick(container);
                }
            }

            @Override
            public void onAdShow() {
                if (clickListener != null) {
                    clickListener.onAdShow();
                }
            }

            @Override
            public void onDislikeClicked() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

        });
    }

    private void bindNativeClick(KsNativeAd nativeAd, ViewGroup container, View... clickViews) {
        // With no click views the list is empty, so only the container is registered.
        List list = Arrays.asList(clickViews);
        List clickList = list;
        Arrays.asList(clickViews);
        // Unlike the feed path, the view the user actually clicked is passed on to clickListener.
        nativeAd.registerViewForInteraction(container, clickList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (clickListener != null) {
                    clickListener.onAdClick(view);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {

                if (clickListener != null) {
                    clickListener.onAdShow();
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener csjDixin) {
                // Always returns false from this download-dialog hook.
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    /**
     * Passes the given values straight to each callback; the matching fields of this object are
     * not consulted.
     */
    public void notifyDismissed(SdkInfo sdkInfo, int adType1, long requestSuccessTime1) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adDismissed(sdkInfo, adType1, requestSuccessTime1);
            }
        }
    }

    /**
     * Same fan-out as notifyDismissed, for the show event.
     */
    public void notifyShow(SdkInfo sdkInfo, int adType1, long requestSuccessTime1) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adShow(sdkInfo, adType1, requestSuccessTime1);
            }
        }
    }

    public void notifyFail(SdkInfo sdkInfo, int adType1, long requestSuccessTime1, String msg) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adFail(sdkInfo, adType1, requestSuccessTime1, msg);
            }
        }
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * rootView is not used; only the show start time on sdkInfo is recorded.
     */
    @Override
    public void exposure(View rootView) {
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
    }


    @Override
    public String getAdPlaceId() {
        return placeId;
    }


    @Override
    public int getAdType() {
        return adType;
    }


    /**
     * Gives a fixed brand string only for a native ad; feed and video ads yield null.
     */
    @Override
    public String getBrandName() {
        if (nativeAd != null) {
            return "快手";
        }
        return null;
    }

    /**
     * Always an empty string, as is getButtonText.
     */
    @Override
    public String getActionType() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getDescription() {
        return nativeAd != null ? nativeAd.getAdDescription() : null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd != null ? nativeAd.getAppIconUrl() : null;
    }

    @Override
    public String getImgUrl1() {
        // Returns a URL only for material types 2 and 3. getImgUrl2 and getImgUrl3 answer only for
        // type 3, so a type-3 ad gives its first image here.
        if (nativeAd != null && (nativeAd.getMaterialType() == 2 || nativeAd.getMaterialType() == 3)) {
            if (!ListUtils.isEmpty(nativeAd.getImageList())) {
                return nativeAd.getImageList().get(0).getImageUrl();
            }
        }
        return null;
    }

    /**
     * Needs material type 3 and at least two images; a type-3 ad with exactly two images returns
     * the second one here while getImgUrl3 returns null.
     */
    @Override
    public String getImgUrl2() {

        if (nativeAd != null && nativeAd.getMaterialType() == 3) {
            if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 1) {
                return nativeAd.getImageList().get(1).getImageUrl();
            }
        }
        return null;
    }

    @Override
    public String getImgUrl3() {

        if (nativeAd != null && nativeAd.getMaterialType() == 3) {
            if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 2) {
                return nativeAd.getImageList().get(2).getImageUrl();
            }
        }
        return null;
    }

    @Override
    public String getLogoUrl() {
        // Passes 0 to the SDK's logo lookup and returns null when no native ad is held.
        return nativeAd != null ? nativeAd.getAdSourceLogoUrl(0) : null;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    /**
     * Material type 1 maps to 1 and any other type, such as 2 or 3, maps to 2; without a native
     * ad, including after release, the result is -1.
     */
    @Override
    public int getModel() {
        if (nativeAd != null) {
            if (nativeAd.getMaterialType() == 1) {
                return 1;
            }
            return 2;
        }
        return -1;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public String getSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    /**
     * A fixed source number, which getSourceName turns into a name through AdSourceNames.
     */
    @Override
    public int getSource() {
        return 10;
    }

    @Override
    public String getSourceName() {
        return AdSourceNames.getName(getSource());
    }

    @Override
    public String getTitle() {
        return nativeAd != null ? nativeAd.getAppName() : null;
    }

    /**
     * Asks the feed ad for its view on each call, using the stored context; native and video ads
     * give null.
     */
    @Override
    public View getView() {
        View view = null;
        if (feedAd != null) {
            view = feedAd.getFeedView(context);
        }
        return view;
    }

    @Override
    public boolean isNativeExpress() {
        return nativeExpress;
    }

    /**
     * True while any of the four ad objects is held, so it turns false after release.
     */
    @Override
    public boolean isValid() {
        return nativeAd != null || feedAd != null ||
                rewardVideoAd != null || fullScreenVideoAd != null;
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    /**
     * Each constructor sets only one ad object, so at most one branch binds; a null container or a
     * video ad binds nothing.
     */
    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
        if (nativeAd != null && container != null) {
            bindNativeClick(nativeAd, container, clickViews);
        } else if (feedAd != null && container != null) {
            bindFeedClick(feedAd, container, clickViews);
        }
    }

    /**
     * Passes the click to every callback together with the view supplied by the caller.
     */
    public void notifyClick(SdkInfo sdkInfo, int adType1, long requestSuccessTime1, View view) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onAdClick(sdkInfo, adType1, requestSuccessTime1, view);
            }
        }
    }

    /**
     * The callbacks list, request id, request time and ad type survive release; only the ad
     * objects, listener, sdkInfo and context are dropped.
     */
    @Override
    public void release() {
        if (feedAd != null) {
            feedAd = null;
        }
        if (nativeAd != null) {
            nativeAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
        sdkInfo = null;
        context = null;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    /**
     * The show start time is stamped before the checks, so it is set even when nothing plays and
     * false is returned.
     */
    @Override
    public boolean show(Activity activity) {
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());//进行赋值
        }
        // The reward video is tried before the full-screen one, each only when the SDK reports it
        // enabled, and null is passed as the second argument.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isAdEnable()) {
                rewardVideoAd.showRewardVideoAd(activity, null);
                return true;
            }
        }
        if (fullScreenVideoAd != null) {
            if (fullScreenVideoAd.isAdEnable()) {
                fullScreenVideoAd.showFullScreenVideoAd(activity, null);
                return true;
            }

        }
        return false;
    }

    /**
     * No dislike binding is made for this source.
     */
    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeCallback) {

    }

    /**
     * Download callbacks are not wired for this source.
     */
    @Override
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {

    }

    /**
     * Same delegation as the interface default.
     */
    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return YyAdDefaults.$default$getMediaExtraInfo(this);
    }

    /**
     * Passes the reward confirmation to every registered callback.
     */
    public void notifyRewardVerify(SdkInfo sdkInfo, int adType1, long requestSuccessTime1) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onRewardVerify(sdkInfo, adType1, requestSuccessTime1);
            }
        }
    }

    /**
     * Does nothing for this source.
     */
    @Override
    public void bindMediaView(YyMediaView mediaView) {

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setClickListener(IAdClick listener) {
        clickListener = listener;
    }

}
