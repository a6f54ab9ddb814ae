/*
 * Holds what every wrapped ad shares: the request context, placement, type, request id and success
 * time, the SdkInfo of the source that served it, and the app's callbacks. The notify methods fan
 * an event out to every added callback in the order they were added. The content getters give
 * neutral defaults (empty text, null URLs and views, -1 numbers), so a subclass overrides only
 * what its source provides; release clears the context, after which isValid reports false.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the source wrappers that hold one loaded ad: its request data and the callbacks
 * the app adds. Content the wrapped ad lacks reads as empty; a wrapper overrides what its SDK
 * gives.
 */
public abstract class BaseYyAd implements YyAd {
    /**
     * Nulled by release; isValid reads it as the live-or-released flag.
     */
    protected Context context;
    protected String adPlaceId;
    protected int adType;
    protected long requestId;
    protected long requestSuccessTime;
    protected SdkInfo sdkInfo;
    protected DownloadCallBack downloadCallBack;
    /**
     * Final, so every notify method walks the same list; nothing removes entries.
     */
    private final List<Callback> callbacks = new ArrayList<>();

    protected BaseYyAd(Context context, String adPlaceId, int adType) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.adType = adType;
    }

    /**
     * Calls every registered callback in turn with the caller's values, not the stored fields.
     */
    public void notifyAdShow(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
        for (Callback callback : callbacks) {
            callback.adShow(sdkInfo, adType, requestSuccessTime);
        }
    }

    public void notifyAdClick(SdkInfo sdkInfo, int adType, long requestSuccessTime, View view) {
        for (Callback callback : callbacks) {
            callback.onAdClick(sdkInfo, adType, requestSuccessTime, view);
        }
    }

    public void notifyAdDismissed(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
        for (Callback callback : callbacks) {
            callback.adDismissed(sdkInfo, adType, requestSuccessTime);
        }
    }

    public void notifyAdFail(SdkInfo sdkInfo, int adType, long requestSuccessTime, String msg) {
        for (Callback callback : callbacks) {
            callback.adFail(sdkInfo, adType, requestSuccessTime, msg);
        }
    }

    public void notifyRewardVerify(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
        for (Callback callback : callbacks) {
            callback.onRewardVerify(sdkInfo, adType, requestSuccessTime);
        }
    }

    @Override
    public void addCallback(Callback callback) {
        // Null callbacks are dropped so the notify loops never hit null.
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    @Override
    public String getAdPlaceId() {
        return adPlaceId;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public String getSdkVersion() {
        // Without SdkInfo the version reads as empty text.
        return sdkInfo != null ? sdkInfo.getSdkVersion() : "";
    }

    @Override
    public int getSource() {
        // -1 stands for no source when SdkInfo is unset.
        return sdkInfo != null ? sdkInfo.getSourceInt() : -1;
    }

    @Override
    public String getSourceName() {
        return sdkInfo != null ? sdkInfo.getSource() : "";
    }

    @Override
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }

    @Override
    public void exposure(View rootView) {
        if (sdkInfo != null) {
            // Stamps the show start time on the shared SdkInfo; with no SdkInfo nothing is
            // recorded.
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public String getTitle() {
        // Text getters default to an empty string, while the URL, logo and view getters below
        // default to null.
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getActionType() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImgUrl1() {
        return null;
    }

    @Override
    public String getImgUrl2() {
        return null;
    }

    @Override
    public String getImgUrl3() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public int getModel() {
        // -1 unless a subclass reports a model.
        return -1;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isNativeExpress() {
        // Follows getView: a subclass that returns a view makes the ad count as native express.
        return getView() != null;
    }

    @Override
    public boolean isValid() {
        // False once release has run or if the ad was built without a context.
        return context != null;
    }

    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
    }

    @Override
    public boolean show(Activity activity) {
        // false signals the ad cannot show itself unless a subclass overrides this.
        return false;
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeCallback) {
    }

    @Override
    public void bindMediaView(YyMediaView mediaView) {
    }

    @Override
    public void release() {
        // Only the context is dropped; callbacks, SdkInfo and request data stay set.
        context = null;
    }
}
