/*
 * Wraps one TopOn (AnyThink SDK) ad behind the YyAd interface: a native ad (self-rendered or
 * express), an interstitial, or a reward video, depending on which constructor was used. isValid,
 * show and release each check the three ad fields in turn, so normally only one is non-null. Text
 * and image getters read the native material snapshot and fall back to empty strings. For native
 * ads, exposure renders into an ATNativeAdView and then posts prepareAdForExposure. Express ads
 * are placed in the FrameLayout that getView creates lazily, and bindDislike removes that
 * container on close. Registered callbacks are fanned out by the notify methods.
 */
package com.elvetor.ad.topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.elvetor.ad.R;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdDefaults;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * topon广告封装
 */
public class TopOnAd implements YyAd {
    /**
     * Set by the constructors and cleared in release; here it is only read by the handleClick log
     * line.
     */
    private Context context;
    private IAdClick adClick;
    private String adPlaceId;
    private NativeAd nativeAd;//原生广告，包含模板广告
    private ATNativeMaterial nativeMaterial;//原生广告材料
    private ATInterstitial interstitialAd;//插屏广告
    private ATRewardVideoAd rewardVideoAd;//激励广告
    private SdkInfo sdkInfo;
    /**
     * requestId and requestSuccessTime are only stored and returned for callers through the YyAd
     * setters and getters.
     */
    private long requestId;
    private long requestSuccessTime;
    /**
     * Filled by addCallback with no duplicate check, so a callback added twice fires twice; each
     * notify method walks the list in insertion order and skips null entries.
     */
    private List<Callback> callbacks = new ArrayList<>();
    /**
     * Created only by getView for express ads; exposure moves nativeAdView into it only if getView
     * ran first.
     */
    private FrameLayout expressContainer;
    /**
     * Kept only for setAdType/getAdType; getModel reads the material's own ad type string instead.
     */
    private int adType = 0;
    /**
     * Written by exposure, bindDislike and release, and read later by the posted prepare task;
     * volatile makes the latest write visible to that task.
     */
    private volatile ATNativeAdView nativeAdView;//原生广告容器
    /**
     * Built only on the self-render path of exposure; on the express path it stays null, so
     * prepare receives null.
     */
    private ATNativePrepareInfo prepareInfo = null;//点击事件

    /**
     * The material is read once here; with a null nativeAd every material getter returns its empty
     * fallback.
     */
    public TopOnAd(Context context, NativeAd nativeAd, String adPlaceId, IAdClick adClick) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.adClick = adClick;
        if (nativeAd != null) {
            nativeMaterial = nativeAd.getAdMaterial();
        }
        setAdPlaceId(adPlaceId);
    }

    public TopOnAd(Context context, ATInterstitial interstitialAd, String adPlaceId) {
        this.context = context;
        this.interstitialAd = interstitialAd;
        setAdPlaceId(adPlaceId);
    }

    public TopOnAd(Context context, ATRewardVideoAd rewardVideoAd, String adPlaceId) {
        this.context = context;
        this.rewardVideoAd = rewardVideoAd;
        setAdPlaceId(adPlaceId);
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * The int placement id passed in is independent of the String adPlaceId field; each non-null
     * callback gets the same arguments.
     */
    public void notifyAdClick(SdkInfo info, int adPlaceId, long sdkId, View view) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onAdClick(info, adPlaceId, sdkId, view);
            }
        }
    }

    public void notifyAdShow(SdkInfo info, int adPlaceId, long sdkId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adShow(info, adPlaceId, sdkId);
            }
        }
    }

    public void notifyAdDismissed(SdkInfo info, int adPlaceId, long sdkId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adDismissed(info, adPlaceId, sdkId);
            }
        }
    }

    public void notifyRewardVerify(SdkInfo info, int adPlaceId, long sdkId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onRewardVerify(info, adPlaceId, sdkId);
            }
        }
    }

    @Override
    public String getAdPlaceId() {
        return adPlaceId;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    /**
     * True if any held ad reports ready; after release all three fields are null, so this returns
     * false.
     */
    @Override
    public boolean isValid() {
        if (nativeAd != null && nativeAd.isValid()) {
            return true;
        }
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            return true;
        }
        return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

    @Override
    public String getTitle() {
        if (nativeMaterial != null) {
            return nativeMaterial.getTitle();
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (nativeMaterial != null) {
            return nativeMaterial.getDescriptionText();
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        if (nativeMaterial != null) {
            return nativeMaterial.getIconImageUrl();
        }
        return "";
    }

    @Override
    public String getImgUrl1() {
        if (nativeMaterial != null) {
            String suggestedImageUrl = nativeMaterial.getMainImageUrl();
            if (!TextUtils.isEmpty(suggestedImageUrl)) {
                return suggestedImageUrl;
            }
            List<String> imageUrlList = nativeMaterial.getImageUrlList();
            if (imageUrlList != null && imageUrlList.size() > 0) {
                return imageUrlList.get(0);
            }
        }
        return "";
    }

    @Override
    public String getImgUrl2() {
        if (nativeMaterial != null) {
            List<String> imageUrlList = nativeMaterial.getImageUrlList();
            if (imageUrlList != null && imageUrlList.size() > 1) {
                return imageUrlList.get(1);
            }
        }
        return "";
    }

    @Override
    public String getImgUrl3() {
        if (nativeMaterial != null) {
            List<String> imageUrlList = nativeMaterial.getImageUrlList();
            if (imageUrlList != null && imageUrlList.size() > 2) {
                return imageUrlList.get(2);
            }
        }
        return "";
    }

    @Override
    public String getLogoUrl() {
        return "";
    }

    @Override
    public String getSourceName() {
        // The name is looked up from the fixed code that getSource returns, so the two stay in
        // step.
        return AdSourceNames.getSourceName(getSource());
    }

    @Override
    public int getSource() {
        return 17;
    }

    @Override
    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public String getBrandName() {
        if (nativeMaterial != null && nativeMaterial.getAdFrom() != null) {
            return nativeMaterial.getAdFrom();
        }
        return "";
    }

    @Override
    public String getButtonText() {
        if (nativeMaterial != null) {
            return nativeMaterial.getCallToActionText();
        }
        return "";
    }

    @Override
    public String getActionType() {
        if (nativeMaterial != null) {
            // Only interaction types 1 and 3 get the download and open labels; any other type, or
            // no material, falls through to the generic view label.
            int interactionType = nativeMaterial.getNativeAdInteractionType();
            if (interactionType == 1) {
                return "点击下载";
            } else if (interactionType == 3) {
                return "点击打开";
            }
        }
        return "点击查看";
    }

    @Override
    public View getView() {
        // Returns the same container on every call; self-rendered ads, or no native ad, give null,
        // so callers must pass their own layout to exposure.
        if (nativeAd != null && nativeAd.isNativeExpress()) {
            if (expressContainer == null) {
                expressContainer = new FrameLayout(AdSourceNames.appContext);
            }
            return expressContainer;
        }
        return null;
    }

    @Override
    public boolean isNativeExpress() {
        if (nativeAd != null) {
            boolean isNativeExpress = nativeAd.isNativeExpress();
            XLog.d("TopOnYyAd", "isNativeExpress = " + isNativeExpress);
            return isNativeExpress;
        } else {
            XLog.d("TopOnYyAd", "isNativeExpress getMediationManager is null");
            return false;
        }
    }

    @Override
    public void onAdClicked(ViewGroup viewGroup, View... clipView) {
        // Any Throwable from handleClick is caught and logged, so a click never propagates an
        // exception to the caller.
        if (nativeAd != null && viewGroup != null) {
            try {
                handleClick(nativeAd, viewGroup, null, clipView);
            } catch (Throwable e) {
                XLog.e("TopOnYyAd", "onAdClicked Throwable = " + e);
            }
        }

    }

    @Override
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
        XLog.d("TopOnYyAd", "setDownloadCallBack downloadCallBack = " + downloadCallBack + ", mNativeAd = " + nativeAd);
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
        XLog.d("TopOnYyAd", "bindDislike activity = " + activity);
        // For express ads, the ad view is created here with the Activity so that exposure reuses
        // it instead of building one from the exposed view's context.
        if (nativeAdView == null && isNativeExpress()) {
            nativeAdView = new ATNativeAdView(activity);
            XLog.d("TopOnYyAd", "bindDislike mATNativeAdView = " + nativeAdView);
        }
        if (nativeAd != null) {
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    XLog.d("TopOnYyAd", "onAdCloseButtonClick dislikeInteractionCallback = " + dislikeInteractionCallback);
                    if (dislikeInteractionCallback != null) {
                        dislikeInteractionCallback.onShow();
                    }
                    try {
                        View view = getView();
                        if (view != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    } catch (Exception e) {
                        XLog.d("TopOnYyAd", "bindDislike onShow Exception = " + e);
                    }
                }
            });
        }
    }

    @Override
    public void exposure(View view) {
        XLog.d("TopOnYyAd", "exposure view = " + view + ", mNativeAd = " + nativeAd);
        // Returns early when either the view or the native ad is missing; otherwise the show start
        // time is stamped before rendering begins.
        if (view == null || nativeAd == null) {
            return;
        }
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        if (!nativeAd.isNativeExpress()) {
            // The passed layout must contain topon_native_view and topon_native_self_view; the
            // whole layout is registered as the single click target.
            nativeAdView = view.findViewById(R.id.topon_native_view);
            View selfRenderView = view.findViewById(R.id.topon_native_self_view);
            if (nativeAdView == null) {
                XLog.e("TopOnYyAd", "exposure mATNativeAdView is null");
                return;
            }
            prepareInfo = new ATNativePrepareInfo();
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view);
            prepareInfo.setClickViewList(clickViewList);
            //自渲染视图渲染容器
            nativeAd.renderAdContainer(nativeAdView, selfRenderView);
        } else {
            XLog.d("TopOnYyAd", "exposure mATNativeAdView = " + nativeAdView);
            // An earlier view from bindDislike is reused; it is detached from any old parent first
            // because addView throws if a view already has a parent.
            if (nativeAdView == null) {
                nativeAdView = new ATNativeAdView(view.getContext());
            }
            if (expressContainer != null) {//模板视图渲染容器
                if (nativeAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                expressContainer.addView(nativeAdView);
            }
            // If getView was never called, the view is still rendered but never placed in a
            // container.
            nativeAd.renderAdContainer(nativeAdView, null);
        }
        // prepare runs later on the view's message queue, after both render paths return; a
        // release before then nulls the fields and makes the task a no-op.
        nativeAdView.post(() -> prepareAdForExposure());
    }

    @Override
    public void bindMediaView(YyMediaView yyMediaView) {

    }

    /**
     * 渲染广告
     */
    private void prepareAdForExposure() {
        // Local copies ensure the null check and the prepare call use the same objects, even if
        // release clears the fields in between.
        ATNativeAdView adView = nativeAdView;
        NativeAd ad = nativeAd;
        if (adView == null || ad == null) {
            return;
        }
        XLog.d("TopOnYyAd", "exposure context = " + adView.getContext());
        ad.prepare(adView, prepareInfo);
    }

    /**
     * 处理广告点击事件，目前只记录日志
     */
    private void handleClick(NativeAd nativeAd, ViewGroup adContainer, GMViewBinder mediaViewContainer, View... clipView) {
        XLog.d("TopOnYyAd", "handleClick mContext = " + context);
    }

    @Override
    public int getModel() {
        if (nativeMaterial != null) {
            String adType = nativeMaterial.getAdType();
            if (!TextUtils.isEmpty(adType)) {
                switch (adType) {
                    case "1":
                        return 1;
                    case "2":
                        return 2;
                }
            }
        }
        return -1;
    }

    @Override
    public Map getMediaExtraInfo() {
        return YyAdDefaults.$default$getMediaExtraInfo(this);
    }

    @Override
    public Bitmap getLogo() {
        if (nativeMaterial != null) {
            return nativeMaterial.getAdLogo();
        }
        return null;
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
    public boolean show(Activity activity) {
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        XLog.d("TopOnYyAd", "show activity = " + activity);
        if (interstitialAd != null) {
            XLog.d("TopOnYyAd", "show InterstitialAd");
            interstitialAd.show(activity);
            return true;
        } else if (rewardVideoAd != null) {
            XLog.d("TopOnYyAd", "show RewardVideoAd");
            rewardVideoAd.show(activity);
            return true;
        }
        XLog.d("TopOnYyAd", "show failed");
        return false;
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        sdkInfo = null;
        context = null;
        nativeAdView = null;
        nativeMaterial = null;
    }
}
