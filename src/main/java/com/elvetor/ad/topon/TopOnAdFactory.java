/*
 * Adapts the TopOn (AnyThink) ad SDK to the EmptyAdSource contract for splash, native, express,
 * banner, interstitial and rewarded video ads. Each request builds an SdkInfo through
 * createPositionSdkInfo, stamps its start time, creates or reuses the matching SDK object,
 * attaches a listener and starts the load. The SDK callbacks stamp the end time, copy the shown
 * ad's eCPM and network details into that SdkInfo, and forward the event to the listener fields
 * inherited from EmptyAdSource. Those listener fields are read when each callback fires, not when
 * the request starts. The SDK objects, trackers and native ad list are kept in fields so that
 * destroy can release them.
 */
package com.elvetor.ad.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;
import com.elvetor.ad.utils.XSystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each get method builds a fresh SdkInfo and an anonymous SDK listener that captures it. Timing,
 * eCPM and network fields for one request therefore stay on that request's SdkInfo, even when the
 * SDK object field is replaced.
 */
public class TopOnAdFactory extends EmptyAdSource {

    /**
     * Holds the banner from the latest getBanner call. destroy sets it to null, and the loaded
     * callback checks for that before it attaches the view.
     */
    private ATBannerView bannerView;

    /**
     * Replaced by each loadNativeAd call and read again inside onNativeAdLoaded. A callback
     * therefore takes its ad from whichever loader the field holds when the callback runs.
     */
    ATNative nativeLoader = null;

    private ATSplashAd splashAd = null;
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Created on the first interstitial request only and reused by every later one.
     */
    private ATInterstitial interstitialAd = null;
    /**
     * Screen width captured once, when the factory is built. It is the fallback width for banners
     * and, less a 24 dp margin, for native ads.
     */
    private int defaultWidth = ScreenUtils.getScreenWidth();

    /**
     * One-element list holding the TopOnAd from the latest native load. The same list is passed to
     * adView.adSuccess, and destroy releases and clears it.
     */
    List<YyAd> ads;

    /**
     * Built when an interstitial finishes loading and handed to interactionListener.adReady. The
     * later show, click and close callbacks notify it.
     */
    private TopOnAd interstitialTracker;
    /**
     * Built when a rewarded video finishes loading and passed to rewardVideoListener.adSuccess.
     * The later show, click, close and reward callbacks notify it.
     */
    private TopOnAd rewardVideoTracker;

    public TopOnAdFactory(Context context) {
        super(context);
        ScreenUtils.getScreenHeight();
    }

    // Maps the TopOn network firm id to the internal source id
    final String mapSourceId(int NetWorkFiredId){
        // Firm ids not listed below keep 0, and 0 is still passed to getName. For example, 8
        // yields getName(2), 66 yields getName(17), and an unknown 100 yields getName(0).
        int sourceId = 0;
        switch (NetWorkFiredId){
            case 8:
                sourceId = 2;
                break;
            case 15:
                sourceId = 3;
                break;
            case 22:
                sourceId = 1;
                break;
            case 39:
                sourceId = 22;
                break;
            case 66:
                sourceId = 17;
                break;
            case 28:
                sourceId = 10;
                break;
            case 29:
                sourceId = 13;
                break;
            case 49:
                sourceId = 19;
                break;
            case 50:
                sourceId = 12;
                break;
            case 79:
                sourceId = 15;
                break;
            case 80:
                sourceId = 16;
                break;
        }
        // The lookup works on the index alone. Firm id 66 maps to 17, the same index that
        // getSource and the custom-data adSource entry use.
        return AdSourceNames.getName(sourceId);
    }

    @Override
    public void destroy() {
        // The parent's teardown runs first, then the TopOn objects are released inside a single
        // try block. An exception from one release skips the releases after it; it is printed, not
        // rethrown.
        super.destroy();
        try {
            if (splashAd != null) {
                splashAd.onDestory();
            }
            if (interstitialTracker != null){
                interstitialTracker.release();
            }

            // Each native TopOnAd is released before the list is cleared and set to null. A second
            // destroy call then skips this block.
            if (ads != null && ads.size() > 0) {
                for (YyAd ad : ads) {
                    ad.release();
                }
                ads.clear();
                ads = null;
            }

            // Setting the field to null also stops a banner that finishes loading later from being
            // added to its container.
            if(bannerView != null){
                bannerView.destroy();
                bannerView = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public String getSource() {
        // Fixed index 17 identifies this source. The same value is sent as adSource in the
        // interstitial and rewarded custom data.
        return AdSourceNames.getName(17);
    }

    @Override
    public void getSplashAd(int doType, int id, long requestId, String adPlaceId, ViewGroup container, View skipView, double skipTime, boolean back_to_app, int timeout, int positionId, int realPosition) {
        // Passes a null activity. The activity check in the full overload then ends the request at
        // once, reporting adFail "activity is null" when splashListener is set.
        getSplashAd(null, doType, id, requestId, adPlaceId, container, skipView, skipTime, back_to_app, timeout, positionId, realPosition);
    }

    @Override
    public void getSplashAd(final Activity activity, final int doType, final int id, final long requestId, final String adPlaceId, final ViewGroup container, View skipView, double skipTime, boolean back_to_app, int timeout, int positionId, int realPosition) {
        XLog.e("TopOnAdFactory", "SplashAd position = " + doType + ", adPlaceId = " + adPlaceId);
        // The third argument is the format constant, which differs for each method in this class
        // (1 here). realPosition goes into createPositionSdkInfo and positionId into
        // setRequestTimes.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, doType, 1, realPosition);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(positionId);
        // The SdkInfo is built before this check so that the failure report still carries the
        // request's position and start time.
        if (activity == null) {
            if (splashListener != null) {
                splashListener.adFail(id, sdkInfo, "activity is null");
            }
            return;
        }

        // The caller's skip view is hidden as soon as the request starts, and nothing in this
        // class makes it visible again.
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
        }

        // Zero or negative timeouts fall back to 5000. For example, timeout 0 or -1 becomes 5000,
        // while 3000 is passed through unchanged.
        if(timeout<=0){
            timeout = 5000;
        }
        // Replaces the splashAd field. The listener captures activity and container, so a later
        // show uses this request's activity and view even if the field has changed.
        splashAd = new ATSplashAd(activity, adPlaceId,  new ATSplashAdListener() {
            @Override
            public void onAdLoadTimeout() {
                XLog.e("TopOnAdFactory", "SplashAd onAdLoadTimeout, adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (splashListener != null) {
                    splashListener.adFail(id, sdkInfo, "onAdLoadTimeout");
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                XLog.e("TopOnAdFactory", "TopOnAdFactory", "SplashAd onAdClicked, adPlaceId " + adPlaceId);
                if (splashListener != null) {
                    splashListener.adClick(id, sdkInfo);
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                XLog.e("TopOnAdFactory", "SplashAd onAdSkip, adPlaceId " + adPlaceId);
                // Dismissal goes through the inherited notifyDismissed, not straight to
                // splashListener, and passes false as its third argument.
                notifyDismissed(id, sdkInfo, false);
            }

            @Override
            public void onAdLoaded(boolean isTimeOut) {
                XLog.e("TopOnAdFactory", "SplashAd onAdLoaded isTimeout = " + isTimeOut + ", adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // A load that completes only after the timeout is reported as a "Timeout" failure,
                // and the ad is not shown.
                if (isTimeOut) {
                    if (splashListener != null) {
                        splashListener.adFail(id, sdkInfo, "Timeout");
                    }
                    return;
                }

                // With a listener present, adReadyShow decides whether to show. When it returns
                // false, only a log line is written, and neither adReady nor show is called. With
                // no listener, the ad is shown straight away.
                if (splashListener != null) {
                    if (splashListener.adReadyShow(id, sdkInfo)) {
                        if (splashListener != null) {
                            splashListener.adReady(id, sdkInfo);
                        }
                        // show uses whatever ATSplashAd the field holds when this callback runs,
                        // with the activity and container captured from this request.
                        if (splashAd != null) {
                            splashAd.show(activity, container);
                        }
                    } else {
                        XLog.e("TopOnAdFactory", "SplashAd 不需要展示" + ", adPlaceId " + adPlaceId);
                    }
                } else {
                    if (splashListener != null) {
                        splashListener.adReady(id, sdkInfo);
                    }
                    if (splashAd != null) {
                        splashAd.show(activity, container);
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                XLog.e("TopOnAdFactory", "SplashAd onAdShow, adPlaceId " + adPlaceId);
                if (atAdInfo != null) {
                    // eCPM is logged and stored multiplied by 100. For example, an SDK value of
                    // 1.5 becomes "150.0".
                    XLog.d("TopOnAdFactory", "SplashAd position = " + doType + ", Ecpm = " + (atAdInfo.getEcpm() * 100.0) + ", SdkName = " + atAdInfo.getNetworkName() + ", SdkId = " + atAdInfo.getNetworkFirmId() + ", SlotId = " + atAdInfo.getNetworkPlacementId());
                    sdkInfo.setECPM(String.valueOf((atAdInfo.getEcpm()*100.0)));
                    // Stores the name mapped from the serving network's firm id. The raw network
                    // name and the network placement id go into the custom-source and place-id
                    // fields.
                    sdkInfo.setGromoreSource(mapSourceId(atAdInfo.getNetworkFirmId()));
                    sdkInfo.setGromoreCustomSource(atAdInfo.getNetworkName());
                    sdkInfo.setGromoreAdPlaceId(atAdInfo.getNetworkPlacementId());
                }
                if (splashListener != null) {
                    splashListener.adShow(id, sdkInfo);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    // Null errors become "unknown". Otherwise the message joins code and
                    // description, giving the form "code is X, msg is Y".
                    errorInfo = "code is " + adError.getCode() + ", msg is " + adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "SplashAd onError " + errorInfo + ", adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (splashListener != null) {
                    splashListener.adFail(id, sdkInfo, errorInfo);
                }
            }
        }, timeout);
        // The listener and timeout are supplied in the constructor, so the load can start
        // immediately after it.
        splashAd.loadAd();
    }

    @Override
    public void getNativeAd(int doType, int id, long requestId, int count, String adPlaceId, int positionId, int realPosition) {
        XLog.e("TopOnAdFactory", "NativeAd position = " + doType + ", adPlaceId = " + adPlaceId);
        // getNativeAd and getNativeAd2 behave the same way. Both pass the screen width less 24 dp,
        // so on a 1080-pixel screen where 24 dp is 72 px the width is 1008.
        loadNativeAd(doType, id, requestId, count, adPlaceId, positionId, realPosition, defaultWidth - DensityUtil.dp2px(context, 24.0F));
    }

    @Override
    public void getNativeAd2(int doType, int id, long requestId, int count, String adPlaceId, int positionId, int realPosition) {
        XLog.e("TopOnAdFactory", "NativeAd position = " + doType + ", adPlaceId = " + adPlaceId);
        loadNativeAd(doType, id, requestId, count, adPlaceId, positionId, realPosition, defaultWidth - DensityUtil.dp2px(context, 24.0F));
    }

    public void loadNativeAd(final int doType, final int id, final long requestId, int count, final String adPlaceId, int positionId, int realPosition, int width) {
        // Zero or negative widths, such as one passed through getExpressAd, fall back to the same
        // screen-width-minus-24-dp value.
        if (width <= 0) {
            width = defaultWidth - DensityUtil.dp2px(context, 24.0F);
        }
        // Format constant 2. As with splash, realPosition goes into createPositionSdkInfo and
        // positionId into setRequestTimes.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, doType, 2, realPosition);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(positionId);
        // The network listener only reports load success or failure. Impression and click events
        // arrive through a second listener attached to the loaded NativeAd.
        nativeLoader = new ATNative(context, adPlaceId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                XLog.i("TopOnAdFactory", "onNativeAdLoaded");
                if (nativeLoader != null) {
                    NativeAd nativeAd = nativeLoader.getNativeAd();
                    if (nativeAd != null) {
                        // The wrapper is created before the event listener is attached, so that
                        // impression and click callbacks can forward to it.
                        final TopOnAd ydAd = new TopOnAd(context, nativeAd, adPlaceId, null);
                        nativeAd.setNativeEventListener(new ATNativeEventListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView atNativeAdView, final ATAdInfo atAdInfo) {
                                XLog.e("TopOnAdFactory", "NativeAd onAdShow , adPlaceId " + adPlaceId);
                                // Ad info is copied into the request's SdkInfo before
                                // adView.adShow runs, so listeners see the eCPM and source of the
                                // network that served the ad.
                                if (atAdInfo != null) {
                                    XLog.d("TopOnAdFactory", "NativeAd position = " + doType + ", Ecpm = " + (atAdInfo.getEcpm() * 100.0) + ", SdkName = " + atAdInfo.getNetworkName() + ", SdkId = " + atAdInfo.getNetworkFirmId() + ", SlotId = " + atAdInfo.getNetworkPlacementId());
                                    sdkInfo.setECPM(String.valueOf((atAdInfo.getEcpm()*100.0)));
                                    sdkInfo.setGromoreSource(mapSourceId(atAdInfo.getNetworkFirmId()));
                                    sdkInfo.setGromoreCustomSource(atAdInfo.getNetworkName());
                                    sdkInfo.setGromoreAdPlaceId(atAdInfo.getNetworkPlacementId());
                                }
                                // adView hears about the impression first, then the TopOnAd
                                // wrapper, so code holding only the wrapper also receives the
                                // event.
                                if (adView != null) {
                                    adView.adShow(sdkInfo, id, requestId);
                                }
                                if (ydAd != null) {
                                    ydAd.notifyAdShow(sdkInfo, id, requestId);
                                }
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                XLog.e("TopOnAdFactory", "NativeAd onAdClick , adPlaceId " + adPlaceId);
                                if (adView != null) {
                                    // The clicked ATNativeAdView is passed on to both adView and
                                    // the wrapper.
                                    adView.onAdClick(sdkInfo, id, requestId, atNativeAdView);
                                }
                                if (ydAd != null) {
                                    ydAd.notifyAdClick(sdkInfo, id, requestId, atNativeAdView);
                                }
                            }

                            // Video start, end and progress events are ignored for native ads.
                            @Override
                            public void onAdVideoStart(ATNativeAdView nativeView) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView anyThinkNativeAdView) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView anyThinkNativeAdView, int i) {

                            }
                        });
                        // Replaces the ads field with a new one-element list. The same list object
                        // is what adView.adSuccess receives and what destroy later releases.
                        ads = new ArrayList<>(1);
                        ads.add(ydAd);
                        XLog.e("TopOnAdFactory", "NativeAd success main, adPlaceId " + adPlaceId);
                        // The end time is stamped only after the wrapper and its listener are in
                        // place, just before success is reported.
                        sdkInfo.setRequestEndTime(System.currentTimeMillis());
                        if (adView != null) {
                            adView.adSuccess(sdkInfo, id, requestId, ads);
                        }
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is " + adError.getCode() + ", msg is " + adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "NativeAd onError " + errorInfo + ", adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (adView != null) {
                    adView.adFail(sdkInfo, id, requestId, errorInfo);
                }
            }
        });

        // The width and two fixed height entries go to the SDK as local extras. They are set
        // before makeAdRequest so that the request is made with them.
        Map<String, Object> local_map = new HashMap<>();
        local_map.put("key_width", width);
        local_map.put("tt_image_height", 0);
        local_map.put("gdtad_height", -2);
        nativeLoader.setLocalExtra(local_map);
        nativeLoader.makeAdRequest();

    }


    @Override
    public void getBanner(final int doType, final int id, final long requestId, String adPlaceId, final ViewGroup container, int width, int height, int realPosition, int sdkSource) {
        // Zero or negative widths fall back to the full screen width captured at construction.
        if (width <= 0) {
            width = defaultWidth;
        }
        // Only a negative height is derived, as width / 6.4 truncated. For example, width 1080
        // gives 168, while height 0 is passed through as 0.
        if (height < 0) {
            height = (int) (width / 6.4f);
        }
        // The container stays hidden and empty until the banner loads. A failed load therefore
        // leaves it hidden.
        container.setVisibility(View.GONE);
        container.removeAllViews();
        // Format constant 3. Here sdkSource goes into createPositionSdkInfo and realPosition into
        // setRequestTimes, an argument order different from splash and native.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, doType, 3, sdkSource);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(realPosition);
        // A new ATBannerView replaces the field on every call. destroy only sees the latest one.
        bannerView = new ATBannerView(context);
        // topon广告id
        bannerView.setPlacementId(adPlaceId);
        Map<String, Object> local_map = new HashMap<>();
        local_map.put("key_width", width);
        local_map.put("key_height", height);
        // Size extras are set before the listener and before loadAd, so the load runs with them.
        bannerView.setLocalExtra(local_map);

        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                XLog.d("TopOnAdFactory", "banner onBannerLoaded");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // A successful load is signalled by attaching the banner view and making the
                // container visible. bannerListener is told about failures, clicks, shows and
                // closes, but not about the load itself.
                if (bannerView != null){
                    if (container != null) {
                        // Clearing the container first keeps only one banner view in it.
                        container.removeAllViews();
                        container.addView(bannerView);
                        container.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is " + adError.getCode() + ", msg is " + adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "banner onBannerFailed " + errorInfo + ", adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (bannerListener != null) {
                    bannerListener.adFail(sdkInfo, id, requestId, errorInfo);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                XLog.d("TopOnAdFactory", "banner onBannerClicked");
                if (bannerListener != null) {
                    bannerListener.adClick(sdkInfo, id, requestId);
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                XLog.d("TopOnAdFactory", "banner onBannerShow");
                if (atAdInfo != null) {
                    XLog.d("TopOnAdFactory", "banner position = " + doType + ", Ecpm = " + (atAdInfo.getEcpm() * 100.0) + ", SdkName = " + atAdInfo.getNetworkName() + ", SdkId = " + atAdInfo.getNetworkFirmId() + ", SlotId = " + atAdInfo.getNetworkPlacementId());
                    sdkInfo.setECPM(String.valueOf((atAdInfo.getEcpm()*100.0)));
                    // Same enrichment as the other formats. eCPM is scaled by 100 and the firm id
                    // is mapped through mapSourceId.
                    sdkInfo.setGromoreSource(mapSourceId(atAdInfo.getNetworkFirmId()));
                    sdkInfo.setGromoreCustomSource(atAdInfo.getNetworkName());
                    sdkInfo.setGromoreAdPlaceId(atAdInfo.getNetworkPlacementId());
                }
                if (bannerListener != null) {
                    bannerListener.adShow(sdkInfo, id, requestId);
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                XLog.d("TopOnAdFactory", "banner onBannerClose");
                if (bannerListener != null) {
                    bannerListener.adDismissed(sdkInfo, id, requestId);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                // Successful auto-refreshes are logged only, so the SdkInfo keeps the eCPM from
                // the first show unless onBannerShow runs again.
                XLog.d("TopOnAdFactory", "banner onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is " + adError.getCode() + ", msg is " + adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "banner onBannerAutoRefreshFail " + errorInfo + ", adPlaceId " + adPlaceId);
                // A failed auto-refresh also overwrites the end time and reaches
                // bannerListener.adFail, the same way a failed first load does.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (bannerListener != null) {
                    bannerListener.adFail(sdkInfo, id, requestId, errorInfo);
                }
            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {
                XLog.d("TopOnAdFactory", "banner onDeeplinkCallback");
            }

            // The SDK's download confirmation callback is only logged here.
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                XLog.d("TopOnAdFactory", "banner onDownloadConfirm");
            }
        });
        bannerView.loadAd();
    }

    @Override
    public void getExpressAd(int doType, int id, long requestId, String adPlaceId, int count, int width, int realPosition, int sdkSource) {
        XLog.e("TopOnAdFactory", "getExpressAd position = " + doType + ", adPlaceId = " + adPlaceId);
        // Passes realPosition in the positionId slot and sdkSource in the realPosition slot of
        // loadNativeAd. A width of zero or less gets the native fallback width.
        loadNativeAd(doType, id, requestId, count, adPlaceId, realPosition, sdkSource, width);
    }

    @Override
    public void getInteraction(int doType, int id, long requestId, String adPlaceId, int realPosition, int sdkSource) {
        // Delegates unchanged, so both interstitial entry points share one ATInterstitial and one
        // listener setup.
        getInteraction2(doType, id, requestId, adPlaceId, realPosition, sdkSource);
    }

    @Override
    public void getInteraction2(final int doType, final int id, final long requestId, final String adPlaceId, int realPosition, int sdkSource) {
        XLog.e("TopOnAdFactory", "Interaction position:" + doType + ", adPlaceId " + adPlaceId);
        final Activity activity;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                new AdActivity(AdSourceNames.adActivityParam);
            }
        }
        // Format constant 5, with sdkSource going into createPositionSdkInfo and realPosition into
        // setRequestTimes.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, doType, 5, sdkSource);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(realPosition);

        // The four entries are written into the map that getCustomData returns, not into a copy,
        // and they overwrite any values already under those keys.
        Map<String, String> map = getCustomData();
        if(map == null){
            map = new HashMap<>();
        }
        // For example, requestId 42 and doType 3 add "requestId":"42" and "positionId":"3",
        // alongside "adSource":"17" and this request's id string.
        map.put("adRequestId", sdkInfo.getRequestIdStr());
        map.put("adSource", String.valueOf(17));
        map.put("requestId", String.valueOf(requestId));
        map.put("positionId", String.valueOf(doType));

        // Only the first call constructs the ad, with that call's adPlaceId. Later calls keep that
        // placement and only replace the local extras and the listener.
        if(interstitialAd == null) {
            interstitialAd = new ATInterstitial(context, adPlaceId);
        }
        Map<String, Object> local_map = new HashMap<>();
        // user_id is the Android id. user_custom_data is the map above as JSON.
        local_map.put("user_id", XSystemUtil.getAndroidId(context));
        // Gson turns the map into a JSON object string, which the SDK receives under
        // user_custom_data.
        local_map.put("user_custom_data", GsonUtils.toJson(map));
        interstitialAd.setLocalExtra(local_map);
        // Setting the listener again on the shared ATInterstitial means only the newest request's
        // SdkInfo and id receive its callbacks.
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A new tracker is built on every successful load and replaces the previous one.
                // It is delivered through adReady rather than adSuccess.
                interstitialTracker = new TopOnAd(context, interstitialAd, adPlaceId);
                interstitialTracker.setSdkInfo(sdkInfo);
                if (interactionListener != null) {
                    interactionListener.adReady(sdkInfo, id, interstitialTracker);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is "+adError.getCode()+", msg is "+adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "onInterstitialAdLoadFail adPlaceId:" + adPlaceId + ",onError " + errorInfo);
                // Load failures and video playback errors both stamp the end time and go to
                // interactionListener.adFail.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, id, errorInfo);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                XLog.e("TopOnAdFactory", "Interaction onAdVideoBarClick, adPlaceId " + adPlaceId);
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, id);
                }
                // Clicks are reported to the listener first and then to the tracker. The tracker
                // receives a null view because interstitials have no native view.
                if (interstitialTracker != null){
                    interstitialTracker.notifyAdClick(sdkInfo, id, requestId, null);
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                XLog.e("TopOnAdFactory", "Interaction onAdShow, adPlaceId " + adPlaceId);
                if (atAdInfo != null) {
                    XLog.d("TopOnAdFactory", "Interaction position = " + doType + ", Ecpm = " + (atAdInfo.getEcpm() * 100.0) + ", SdkName = " + atAdInfo.getNetworkName() + ", SdkId = " + atAdInfo.getNetworkFirmId() + ", SlotId = " + atAdInfo.getNetworkPlacementId());
                    sdkInfo.setECPM(String.valueOf((atAdInfo.getEcpm()*100.0)));
                    sdkInfo.setGromoreSource(mapSourceId(atAdInfo.getNetworkFirmId()));
                    sdkInfo.setGromoreCustomSource(atAdInfo.getNetworkName());
                    sdkInfo.setGromoreAdPlaceId(atAdInfo.getNetworkPlacementId());
                }
                // On show, the tracker is notified before the listener, after the SdkInfo has been
                // filled with the serving network's details.
                if (interstitialTracker != null){
                    interstitialTracker.notifyAdShow(sdkInfo, id, requestId);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, id);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                XLog.e("TopOnAdFactory", "Interaction onAdClose, adPlaceId " + adPlaceId);
                if (interactionListener != null) {
                    // Close reaches the listener as adDismissed and the tracker as
                    // notifyAdDismissed.
                    interactionListener.adDismissed(sdkInfo, id);
                }
                if (interstitialTracker != null){
                    interstitialTracker.notifyAdDismissed(sdkInfo, id, requestId);
                }
            }

            // Video start and end for interstitials are ignored. Only video errors are forwarded.
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is "+adError.getCode()+", msg is "+adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "onInterstitialAdVideoError adPlaceId:" + adPlaceId + ",onError " + errorInfo);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, id, errorInfo);
                }
            }

            // Deeplink and download confirmation callbacks are empty for interstitials.
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        });

        interstitialAd.load();
    }

    @Override
    public void getRewardVideo(int doType, int id, long requestId, String adPlaceId, String rewardCustomData, String rewardName, int rewardCount, int positionId, int realPosition) {
        // The shorter overload delegates with back_to_app set to true and leaves every other
        // argument unchanged.
        getRewardVideo(doType, id, requestId, adPlaceId, rewardCustomData, rewardName, rewardCount, true, positionId, realPosition);
    }

    @Override
    public void getRewardVideo(final int doType, final int id, final long requestId, final String adPlaceId, final String rewardCustomData, final String rewardName, final int rewardCount, boolean back_to_app, int positionId, int realPosition) {
        XLog.e("TopOnAdFactory", "RewardVideo position:" + doType + ", adPlaceId " + adPlaceId);
        final Activity activity;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                new AdActivity(AdSourceNames.adActivityParam);
            }
        }

        // Format constant 6, with realPosition going into createPositionSdkInfo and positionId
        // into setRequestTimes.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, doType, 6, realPosition);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(positionId);

        // Built the same way as the interstitial custom data, with the same four keys written into
        // the map that getCustomData returns.
        Map<String, String> map = getCustomData();
        if(map == null){
            map = new HashMap<>();
        }
        map.put("adRequestId", sdkInfo.getRequestIdStr());
        map.put("adSource", String.valueOf(17));
        map.put("requestId", String.valueOf(requestId));
        map.put("positionId", String.valueOf(doType));

        // As with interstitials, the first call fixes the placement. Later calls reuse the object
        // with new extras and a new listener.
        if(rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, adPlaceId);
        }
        Map<String, Object> local_map = new HashMap<>();
        local_map.put("user_id",  XSystemUtil.getAndroidId(context));
        local_map.put("user_custom_data", GsonUtils.toJson(map));
        rewardVideoAd.setLocalExtra(local_map);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // On load, the end time is stamped and a new tracker replaces the previous one.
                // The tracker is then passed to adSuccess.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                rewardVideoTracker = new TopOnAd(context, rewardVideoAd, adPlaceId);
                rewardVideoTracker.setSdkInfo(sdkInfo);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adSuccess(sdkInfo, id, requestId, rewardVideoTracker);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                String errorInfo;
                if (adError != null) {
                    errorInfo = "code is " + adError.getCode() + ", msg is " + adError.getDesc();
                } else {
                    errorInfo = "unknown";
                }
                XLog.e("TopOnAdFactory", "RewardVideo onError " + errorInfo + ", adPlaceId " + adPlaceId);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, id, requestId, errorInfo);
                }
            }

            // Failures of a second play are logged and not forwarded to the listener.
            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdAgainPlayFailed");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onAdShow, adPlaceId " + adPlaceId);
                // Uses the same eCPM scaling and source mapping as the other formats. This runs
                // when playback starts, so the SdkInfo is filled in before adShow reaches the
                // listener.
                if (info != null) {
                    XLog.d("TopOnAdFactory", "RewardVideo position = " + doType + ", Ecpm = " + (info.getEcpm() * 100.0) + ", SdkName = " + info.getNetworkName() + ", SdkId = " + info.getNetworkFirmId() + ", SlotId = " + info.getNetworkPlacementId());
                    sdkInfo.setECPM(String.valueOf((info.getEcpm()*100.0)));
                    sdkInfo.setGromoreSource(mapSourceId(info.getNetworkFirmId()));
                    sdkInfo.setGromoreCustomSource(info.getNetworkName());
                    sdkInfo.setGromoreAdPlaceId(info.getNetworkPlacementId());
                }
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(sdkInfo, id, requestId);
                }
                // Unlike interstitials, the listener is notified before the tracker on show.
                if (rewardVideoTracker != null) {
                    rewardVideoTracker.notifyAdShow(sdkInfo, id, requestId);
                }

            }

            // Play end and play failure are logged only. A failed play therefore never reaches
            // rewardVideoListener.adFail.
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdPlayFailed adError = " + adError);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onAdClose, adPlaceId " + adPlaceId);
                // Close goes to the listener as adClose and to the tracker as notifyAdDismissed.
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo, id, requestId);
                }
                if (rewardVideoTracker != null) {
                    rewardVideoTracker.notifyAdDismissed(sdkInfo, id, requestId);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onAdVideoBarClick, adPlaceId " + adPlaceId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(sdkInfo, id, requestId);
                }

                if (rewardVideoTracker != null) {
                    // The tracker receives a null view, as with interstitial clicks.
                    rewardVideoTracker.notifyAdClick(sdkInfo, id, requestId, null);
                }
            }

            // Second-play start, end and click events are logged and not forwarded.
            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdAgainPlayStart");
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdAgainPlayEnd");
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardedVideoAdAgainPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo info) {
                // The reward comes from the caller's rewardCount and rewardName, not from the SDK
                // info. For example, 10 and "gold" give one RewardVideoBean(true, 10, "gold").
                List<RewardVideoBean> list = new ArrayList<>();
                list.add(new RewardVideoBean(true, rewardCount, rewardName));
                XLog.d("TopOnAdFactory", "RewardVideo onRewardVerify adPlaceId " + adPlaceId + ", atAdInfo = " + info);
                if (rewardVideoListener != null) {
                    // The listener gets the reward list first, then the tracker is told the reward
                    // was verified.
                    rewardVideoListener.adRewardVerify(sdkInfo, id, requestId, list);
                }
                if (rewardVideoTracker != null) {
                    rewardVideoTracker.notifyRewardVerify(sdkInfo, id, requestId);
                }
            }

            // Second-play rewards and reward failures are logged only, so no listener is told
            // about them.
            @Override
            public void onAgainReward(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onAgainReward");
            }

            @Override
            public void onAgainRewardFailed(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onAgainRewardFailed");
            }

            @Override
            public void onRewardFailed(ATAdInfo info) {
                XLog.d("TopOnAdFactory", "RewardVideo onRewardFailed");
            }

            // Deeplink and download confirmation callbacks are logged and not forwarded.
            @Override
            public void onDeeplinkCallback(ATAdInfo info, boolean isSuccess) {
                XLog.d("TopOnAdFactory", "RewardVideo onDeeplinkCallback");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                XLog.d("TopOnAdFactory", "RewardVideo onDownloadConfirm");
            }
        });

        // The listener and extras are set before load, so this load's callbacks are delivered to
        // this request's SdkInfo.
        rewardVideoAd.load();
    }
}
