/*
 * Wraps one WindAds SDK ad, which can be native ad data, an interstitial or a rewarded video,
 * behind the YyAd interface. A loader creates an instance and injects the SDK object, SdkInfo, ad
 * type and request-success time through setters. For native ads, callers collect views with
 * addClickView and addExposureView and then call exposure(), which binds those lists to the SDK.
 * The SDK's exposure and click events then return through eventListener to every Callback added
 * with addCallback. For full-screen ads, show() plays whichever held ad is ready, and release()
 * destroys the SDK objects and drops the shared references.
 */
package com.elvetor.ad.sigmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.XLog;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SigmobAd implements YyAd {
    /**
     * Each of these three is set only through its own setter; isValid counts any one of them as a
     * usable ad, and show tries rewardVideoAd before interstitialAd.
     */
    private WindNativeAdData nativeAdData;
    private WindNewInterstitialAd interstitialAd;
    private WindRewardVideoAd rewardVideoAd;
    private Context context;
    private String adPlaceId;
    private View adView;
    private int adType;
    /**
     * Passed to the SDK by exposure(); set to null by release, after which the null checks in
     * addClickView and addExposureView silently drop new views.
     */
    private List<View> clickViews;
    private List<View> exposureViews;
    private SdkInfo sdkInfo;
    private long requestId;
    /**
     * Forwarded unchanged with every adShow and onAdClick event sent to the callbacks.
     */
    private long requestSuccessTime;
    // Hands the SDK's exposure and click events on to the added callbacks.
    private NativeADEventListener eventListener = new NativeADEventListener() {
        @Override
        public void onAdExposed() {
            // Callbacks are notified in the order they were added; with none added, the SDK event
            // goes nowhere.
            for (Callback callback : callbacks) {
                callback.adShow(sdkInfo, adType, requestSuccessTime);
            }
        }

        @Override
        public void onAdClicked() {
            for (Callback callback : callbacks) {
                callback.onAdClick(sdkInfo, adType, requestSuccessTime, null);
            }
        }
    };
    /**
     * Not cleared by release, so callbacks added earlier still receive any later SDK events; a
     * callback added twice is notified twice per event.
     */
    private List<Callback> callbacks = new ArrayList<>();

    /**
     * Both view lists are created here, so views can be collected before any SDK object is set.
     */
    public SigmobAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        clickViews = new ArrayList<>();
        exposureViews = new ArrayList<>();
    }

    @Override
    public String getTitle() {
        // Returns an empty string, not null, when no native data is held, for example in an
        // interstitial or reward wrapper.
        return nativeAdData != null ? nativeAdData.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return nativeAdData != null ? nativeAdData.getDesc() : "";
    }

    // Registers the view as clickable and also tracks it for exposure
    public void addClickView(View clickView) {
        if (clickViews != null) {
            clickViews.add(clickView);
        }
        // Runs even when clickViews is null, so every click view is also tracked for exposure
        // while the exposure list exists.
        addExposureView(clickView);
    }

    public void addExposureView(View clickView) {
        if (exposureViews != null) {
            exposureViews.add(clickView);
        }
    }

    @Override
    public void exposure(View clickView) {
        // The show start time is stamped before the native-data check, so it is recorded even when
        // nothing gets bound.
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        // Context is nulled by release(), so after release this binding is skipped.
        if (nativeAdData != null && context != null) {
            // 触发曝光上报
            nativeAdData.bindViewForInteraction(clickView, clickViews, exposureViews, adView, eventListener);
        }
    }

    @Override
    public void onAdClicked(ViewGroup view, View... clickViews) {
        // Registers the container as a click view, and therefore also as an exposure view, for the
        // next exposure() call.
        addClickView(view);
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback callback) {
        // Binding is skipped unless native data exists and the activity is still alive and not
        // finishing.
        if (nativeAdData != null && activity != null && !activity.isFinishing())
            nativeAdData.setDislikeInteractionCallback(activity, new WindNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    if (callback != null) {
                        callback.onSelected(i, s, false);
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
    }

    @Override
    public void bindMediaView(YyMediaView mediaView) {
        if (nativeAdData != null && context != null && mediaView != null) {
            // Clears earlier content so that the SDK's media view is the container's only child.
            mediaView.removeAllViews();
            try {
                nativeAdData.bindMediaView(mediaView, new WindNativeAdData.NativeADMediaListener() {

                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(WindAdError error, String placementId) {
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoCompleted() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoStop() {
                    }
                });
            } catch (Exception e) {
                // Any exception from the SDK binding is logged and swallowed, which leaves the
                // media view empty.
                XLog.e("Sigmob bindMediaView error");
            }
        }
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
    public Map getMediaExtraInfo() {
        return YyAd.super.getMediaExtraInfo();
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Bitmap getLogo() {
        // The logo comes back as a bitmap from the native data, while getLogoUrl always returns
        // null.
        return nativeAdData != null ? nativeAdData.getAdLogo() : null;
    }

    @Override
    public void release() {
        // Each SDK object still held is destroyed first, and then the view lists, adView, sdkInfo
        // and context are dropped.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }

        if (clickViews != null) {
            clickViews.clear();
            clickViews = null;
        }

        if (exposureViews != null) {
            exposureViews.clear();
            exposureViews = null;
        }

        if (adView != null) {
            adView = null;
        }

        if (sdkInfo != null) {
            sdkInfo = null;
        }
        context = null;

    }

    @Override
    public String getSdkVersion() {
        return WindAds.getVersion();
    }

    @Override
    public int getModel() {
        // Pattern types 2 and 3 both map to 2 and type 1 maps to 1; for example, type 3 gives 2,
        // and any other type or missing native data gives -1.
        if (nativeAdData != null) {
            int adPatternType = nativeAdData.getAdPatternType();
            if (adPatternType == 2 || adPatternType == 3) {
                return 2;

            } else if (adPatternType == 1) {
                return 1;

            }

        }
        return -1;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public boolean isValid() {
        return rewardVideoAd != null || interstitialAd != null || nativeAdData != null;
    }

    @Override
    public String getSourceName() {
        return AdSourceNames.getName(getSource());
    }

    @Override
    public int getSource() {
        // This is the same source code that the loader passes to onFailErr and
        // AdSourceNames.getName.
        return 13;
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
    public boolean show(Activity activity) {
        // Returns true only when one ad reported ready and its show call did not throw; exceptions
        // are printed and the method returns false.
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.show(null);
                return true;
            } else if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show(null);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setDownloadCallBack(DownloadCallBack callBack) {

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getButtonText() {
        // Returns an empty string when no native data is held.
        return nativeAdData != null ? nativeAdData.getCTAText() : "";
    }

    @Override
    public String getIconUrl() {
        return nativeAdData != null ? nativeAdData.getIconUrl() : null;
    }

    @Override
    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setNativeAdData(WindNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    public void setInterstitialAd(WindNewInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void setRewardVideoAd(WindRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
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
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public void setRequestSuccessTime(long successTime) {
        this.requestSuccessTime = successTime;
    }

    @Override
    public String getActionType() {
        if (nativeAdData != null) {
            nativeAdData.getCTAText();
        }
        // Every ad gets this same fixed label.
        return "立即查看";
    }

    @Override
    public void addCallback(Callback callback) {
        // Callbacks are appended in order, and each one receives every exposure and click event
        // the SDK reports from then on.
        callbacks.add(callback);
    }
}
