/*
 * Wraps one Baidu ad object behind the YyAd interface: a reward video, an express interstitial, or
 * a native or express feed response, depending on which constructor is used. Feed ads are shown
 * through exposure, which either registers the view with the native response or renders the
 * express response. It forwards the SDK's events first to the caller's interaction listener, then
 * to every registered Callback through the notify methods. Full-screen ads go through show
 * instead. The accessors read titles, image URLs and similar material from the native response,
 * and return null, an empty string or a default when it is absent.
 */
package com.elvetor.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduAd implements YyAd {

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int adType;
    private long requestId;
    private long requestSuccessTime;
    /**
     * Receives a show start time in exposure and show, and is passed unchanged to every callback.
     */
    private SdkInfo sdkInfo;
    private RewardVideoAd rewardVideoAd;
    private NativeResponse nativeResponse;
    private ExpressResponse expressResponse;
    /**
     * Caller's listener; each forwarded SDK event reaches it before the Callbacks are notified.
     */
    private NativeResponse.AdInteractionListener interactionListener;
    private boolean expressMode;
    /**
     * Notify loops skip null entries and notify a callback added twice twice; release leaves this
     * list intact.
     */
    private List<Callback> callbacks = new ArrayList<>();
    private String adPlaceId;
    private ExpressInterstitialAd interstitialAd;
    /**
     * Cleared by release, after which getView returns null.
     */
    private Context context;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Read when an event fires, not when the listener is registered, so a later setPosition still
     * reaches the callbacks.
     */
    int position;

    /**
     * These two constructors store only the full-screen ad, so context, placement id and listener
     * stay null and the feed accessors return null or defaults.
     */
    BaiduAd(ExpressInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    BaiduAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * Express feed ad; expressMode decides whether isNativeExpress reports true.
     */
    public BaiduAd(Context context, String adPlaceId, ExpressResponse expressResponse, NativeResponse.AdInteractionListener interactionListener, boolean expressMode) {
        this.expressResponse = expressResponse;
        setAdPlaceId(adPlaceId);
        this.interactionListener = interactionListener;
        this.expressMode = expressMode;
        this.context = context;
    }


    public BaiduAd(Context context, String adPlaceId, NativeResponse nativeResponse, NativeResponse.AdInteractionListener interactionListener, boolean expressMode) {
        this.nativeResponse = nativeResponse;
        setAdPlaceId(adPlaceId);
        this.interactionListener = interactionListener;
        this.expressMode = expressMode;
        this.context = context;
    }

    @Override
    public void addCallback(Callback callback) {
        // No null or duplicate check is made here; null entries are skipped when notifying.
        callbacks.add(callback);
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeCallback) {
        // A null callback binds nothing. A native response gets a listener only if it is an
        // XAdNativeResponse, and an express response gets one whenever it is set.
        if (dislikeCallback != null) {
            if (nativeResponse instanceof XAdNativeResponse) {
                ((XAdNativeResponse) nativeResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                    @Override
                    public void onDislikeClick() {
                        if (dislikeCallback != null) {
                            // Native dislike gives no reason, so an empty reason is passed.
                            dislikeCallback.onSelected(0,"",false);
                        }
                    }
                });
            }
            if (expressResponse != null) {
                expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                    @Override
                    public void onDislikeItemClick(String reason) {
                        XLog.d("BaiduYyAd", "bindDislike 点击 " + reason);
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0,reason,false);
                        }
                    }

                    @Override
                    public void onDislikeWindowClose() {
                        XLog.d("BaiduYyAd", "bindDislike onCancel");
                        if (dislikeCallback != null) {
                            dislikeCallback.onCancel();
                        }
                    }

                    @Override
                    public void onDislikeWindowShow() {
                        if (dislikeCallback != null) {
                            dislikeCallback.onShow();
                        }
                        // When the dislike window appears, the express view is detached from its
                        // parent; any error is only logged.
                        try {
                            View view = getView();
                            if (view != null) {
                                if (view.getParent() instanceof ViewGroup)
                                    ((ViewGroup) view.getParent()).removeView(view);
                            }
                        } catch (Exception e) {
                            XLog.d("BaiduYyAd", "bindDislike onShow Exception = " + e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void release() {
        // Drops the SDK references and the context; sdkInfo, callbacks and placement id are kept.
        // Afterwards show returns false, getView returns null and exposure does nothing.
        if (nativeResponse != null) {
            nativeResponse = null;
        }
        if (expressResponse != null) {
            expressResponse = null;
        }
        if (interactionListener != null) {
            interactionListener = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        context = null;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onAdClicked(ViewGroup view, View... clickViews) {
        // A click on the container runs the same path as exposure, registering or rendering the
        // ad.
        exposure(view);
    }

    @Override
    public void exposure(View view) {
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        if (nativeResponse != null) {
            // The given view is the only clickable view, and the creative view list stays empty.
            List<View> clickViewList = new ArrayList<>();
            ArrayList<View> creativeViewList = new ArrayList<>();
            clickViewList.add(view);
            nativeResponse.registerViewForInteraction(view, clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    if (interactionListener != null) {
                        interactionListener.onADExposed();
                    }
                    // requestId fills the last argument, which the notify methods name as a time.
                    notifyAdShow(sdkInfo, position, requestId);
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (interactionListener != null) interactionListener.onADExposureFailed(i);
                    // The SDK failure code goes only to the listener; Callbacks get a fixed
                    // message instead.
                    notifyAdFail(sdkInfo, position, requestId, "onADExposureFailed");
                }

                @Override
                public void onADStatusChanged() {
                    if (interactionListener != null) interactionListener.onADStatusChanged();
                }

                @Override
                public void onAdClick() {
                    if (interactionListener != null) interactionListener.onAdClick();
                    notifyAdClick(sdkInfo, position, requestId, null);
                }

                @Override
                public void onAdUnionClick() {
                    if (interactionListener != null) interactionListener.onAdUnionClick();
                }
            });
        } else if (expressResponse != null) {
            // The listener is set before render is called, so events raised by rendering pass
            // through it.
            expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdClick() {
                    if (interactionListener != null) interactionListener.onAdClick();
                    notifyAdClick(sdkInfo, position, requestId, null);
                }

                @Override
                public void onAdExposed() {
                    if (interactionListener != null) interactionListener.onADExposed();
                    notifyAdShow(sdkInfo, position, requestId);
                }

                @Override
                public void onAdRenderFail(View view, String s, int i) {
                    // Render failure is reported through the same exposure-failure path and
                    // message as a native exposure failure.
                    if (interactionListener != null) interactionListener.onADExposureFailed(i);
                    notifyAdFail(sdkInfo, position, requestId, "onADExposureFailed");
                }

                @Override
                public void onAdRenderSuccess(View view, float v, float v1) {

                }

                @Override
                public void onAdUnionClick() {
                    if (interactionListener != null) interactionListener.onAdUnionClick();
                }
            });
            expressResponse.render();
        }
    }

    @Override
    public String getActionType() {
        // Download label when the native ad needs an app download, view label otherwise, including
        // for express and full-screen ads.
        if (nativeResponse != null) {
            if (nativeResponse.isNeedDownloadApp()) {
                return "点击下载";
            } else {
                return "点击查看";
            }
        }
        return "点击查看";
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
    public String getBrandName() {
        // Falls back to a fixed brand string through StringUtil.notNull when the SDK gives none;
        // with no native response the result is null.
        if (nativeResponse != null) return StringUtil.notNull(nativeResponse.getBrandName(), "百度");
        return null;
    }

    @Override
    public String getButtonText() {
        if (nativeResponse != null) {
            return nativeResponse.getActButtonString();
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (nativeResponse != null) {
            return nativeResponse.getDesc();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeResponse != null) {
            return nativeResponse.getIconUrl();
        }
        return null;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Map getMediaExtraInfo() {
        return YyAd.super.getMediaExtraInfo();
    }

    @Override
    public int getModel() {
        // 1 = video material, 2 = normal (image) material
        if (nativeResponse != null) {
            if (nativeResponse.getAdMaterialType().equals(NativeResponse.MaterialType.VIDEO.getValue())) {
                return 1;
            } else if (nativeResponse.getAdMaterialType().equals(NativeResponse.MaterialType.NORMAL.getValue())) {
                return 2;
            }
        }
        // Any other material type, or no native response, gives -1.
        return -1;
    }


    @Override
    public String getImgUrl1() {
        if (nativeResponse != null) {
            String image = nativeResponse.getImageUrl();
            // When the single image URL is empty, the first multi-picture URL is used, provided
            // the list is not empty.
            if (TextUtils.isEmpty(image) && !ListUtils.isEmpty(nativeResponse.getMultiPicUrls())) {
                image = nativeResponse.getMultiPicUrls().get(0);
            }
            return image;
        }
        return null;
    }

    @Override
    public String getImgUrl2() {
        // Needs at least two URLs; e.g. a list of size 2 returns index 1, while a shorter or null
        // list gives null.
        if (nativeResponse != null && nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 1) {
            return nativeResponse.getMultiPicUrls().get(1);
        }
        return null;
    }

    @Override
    public String getImgUrl3() {
        // Needs at least three URLs, e.g. size 3 returns index 2.
        if (nativeResponse != null && nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 2) {
            return nativeResponse.getMultiPicUrls().get(2);
        }
        return null;
    }

    @Override
    public String getSourceName() {
        // Maps the fixed source id from getSource to a display name.
        return AdSourceNames.getSourceName(getSource());
    }

    @Override
    public String getSdkVersion() {
        return "";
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
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    @Override
    public int getSource() {
        // source id of the Baidu ad network
        return 1;
    }


    @Override
    public String getTitle() {
        if (nativeResponse != null) {
            return nativeResponse.getTitle();
        }
        return null;
    }

    @Override
    public View getView() {
        // Only express responses have a view, and only while context is set.
        return expressResponse != null && context != null ? expressResponse.getExpressAdView() : null;
    }


    @Override
    public boolean isNativeExpress() {
        // True only when express mode was requested and an express response exists.
        return expressMode && expressResponse != null;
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
    public void setRequestSuccessTime(long currentTimeMillis) {
        requestSuccessTime = currentTimeMillis;
    }

    @Override
    public boolean show(Activity activity) {
        // The start time is recorded even when nothing ends up shown.
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        // The reward video is tried first, then the interstitial, and each must report isReady.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
            return true;
        } else if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
            return true;
        }

        // Feed ads, released ads and ads that are not ready return false.
        return false;
    }

    @Override
    public void setDownloadCallBack(DownloadCallBack callback) {

    }

    @Override
    public void bindMediaView(YyMediaView view) {
    }

    @Override
    public boolean isValid() {
        // Always true, including after release.
        return true;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Every notify method loops over callbacks in insertion order and skips null entries.
     */
    public void notifyAdShow(SdkInfo sdkInfo, int position, long currentTimeMillis) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adShow(sdkInfo, position, currentTimeMillis);
            }
        }
    }

    public void notifyAdClick(SdkInfo sdkInfo, int position, long currentTimeMillis, View view) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onAdClick(sdkInfo, position, currentTimeMillis, view);
            }
        }
    }

    public void notifyAdDismissed(SdkInfo sdkInfo, int position, long currentTimeMillis) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adDismissed(sdkInfo, position, currentTimeMillis);
            }
        }
    }

    public void notifyAdFail(SdkInfo sdkInfo, int position, long currentTimeMillis, String message) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adFail(sdkInfo, position, currentTimeMillis, message);
            }
        }
    }

    public void notifyRewardVerify(SdkInfo sdkInfo, int position, long currentTimeMillis) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onRewardVerify(sdkInfo, position, currentTimeMillis);
            }
        }
    }
}
