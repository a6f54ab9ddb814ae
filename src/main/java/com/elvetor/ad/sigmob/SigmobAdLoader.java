/*
 * Loads WindAds SDK ads in four formats (splash, native, interstitial and rewarded video) and
 * reports results through listeners inherited from BaseAdLoader. Each request builds an SdkInfo
 * with createPositionSdkInfo and stamps request start, success, failure and show times on it. It
 * stores that SdkInfo in adSdkInfos under requestId, so later click, close and reward callbacks
 * can look it up. Loaded SDK objects are wrapped in SigmobAd and passed to adView,
 * interactionListener or rewardVideoListener, and load failures go to onFailErr with source code
 * 13. Success callbacks return early once the inherited isTimeout flag is set, while failure
 * callbacks are not gated.
 */
package com.elvetor.ad.sigmob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdLoader;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.XLog;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class SigmobAdLoader extends BaseAdLoader {
    /**
     * Each getSplashAd call replaces this field with the newest splash object.
     */
    private WindSplashAD splashAd;


    public SigmobAdLoader(Context context) {
        super(context);
    }

    @Override
    public void getSplashAd(Activity activity, final int position, int adType, final long requestId, String adPlaceId, final ViewGroup adContainer, View skipContainer, double timeout, boolean fetchAdOnly, int adTimeout, int requestTimes,int allTimeout) {
        // The third argument differs per format: 1 here, 2 for native, 5 for interstitial and 6
        // for reward video.
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 1, allTimeout);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);

        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(adPlaceId, null, null);
        splashAdRequest.setDisableAutoHideAd(true);
        // With fetchAdOnly true the SDK gets a fetch delay of 5, otherwise 3.
        splashAdRequest.setFetchDelay(fetchAdOnly ? 5 : 3);
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdClick(String adId) {
                // Reads the stored SdkInfo instead of the captured one, so a click that arrives
                // before any load, show or fail callback has stored it reports null.
                SdkInfo sdkInfo = adSdkInfos.get(requestId);
                if (splashListener != null) {
                    if (sdkInfo != null) {
                        splashListener.adClick(adType, sdkInfo);
                    } else {
                        splashListener.adClick(adType, null);
                    }
                }
            }

            @Override
            public void onSplashAdClose(String adId) {
                SdkInfo sdkInfo = adSdkInfos.get(requestId);
                if (splashListener != null) {
                    if (sdkInfo != null) {
                        splashListener.adDismissed(adType, false, sdkInfo);
                    } else {
                        splashListener.adDismissed(adType, false, null);
                    }
                }
            }

            @Override
            public void onSplashAdSuccessPresent(String adId) {
                // After a timeout, no show time is stamped and no show event is sent.
                if (isTimeout) {
                    return;
                }
                if (sdkInfo != null) {
                    sdkInfo.setShowStartTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                // This wrapper holds no SDK object; it exists only to carry the SdkInfo into the
                // adShow call.
                SigmobAd sigmobAd = new SigmobAd(context, adPlaceId);
                sigmobAd.setSdkInfo(sdkInfo);
                if (splashListener != null) {
                    splashListener.adShow(adType, sigmobAd.getSdkInfo());
                }
            }

            @Override
            public void onSplashAdSuccessLoad(String adId) {
                if (isTimeout) {
                    return;
                }
                if (sdkInfo != null) {
                    sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String adId) {
                if (sdkInfo != null) {
                    sdkInfo.setRequestFailTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                // Fails with the same source code, 13, that SigmobAd.getSource returns.
                onFailErr(13, requestId, adType, error.toString());
            }
        });
        // The SDK loads and renders straight into adContainer, so no ad object is ever handed to
        // splashListener.
        splashAd.loadAdAndShow(adContainer);

    }

    @Override
    public void getNativeAd(final int position, int adType, final long requestId, int adCount, String adPlaceId, int requestTimes, int timeout) {
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, timeout);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // adCount is the number of native ads requested from the SDK.
        WindNativeAdRequest request = new WindNativeAdRequest(adPlaceId, null, adCount, null);
        final WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(request);
        windNativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<WindNativeAdData> list, String placementId) {
                if (isTimeout) {
                    return;
                }

                if (sdkInfo != null) {
                    sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                // With no adView, the loaded ads are dropped, although the SdkInfo has already
                // been stored.
                if (adView != null) {
                    ArrayList<YyAd> ads = new ArrayList<>();
                    // A null list still produces a call to adSuccess, with an empty ads list.
                    if (list != null) {
                        // Each SDK item gets its own wrapper, but all wrappers share one SdkInfo
                        // instance; for example, three items give three SigmobAds that all report
                        // the same request times.
                        for (WindNativeAdData item : list) {
                            SigmobAd ad = new SigmobAd(context, adPlaceId);
                            ad.setSdkInfo(sdkInfo);
                            ad.setNativeAdData(item);
                            ads.add(ad);
                        }
                    }
                    adView.adSuccess(sdkInfo, adType, requestId, ads);
                }
            }

            @Override
            public void onAdError(WindAdError adError, String placementId) {
                if (sdkInfo != null) {
                    sdkInfo.setRequestFailTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                onFailErr(13, requestId, adType, adError.toString());
            }
        });
        windNativeUnifiedAd.loadAd();
    }

    @Override
    public void getInteraction(final int position, int adType, final long requestId, String adPlaceId, int requestTimes,int timeout) {
        // Delegates with identical arguments, so both entry points behave the same.
        getInteraction2(position, adType, requestId, adPlaceId, requestTimes,timeout);
    }

    @Override
    public void getInteraction2(final int position, final int adType, final long requestId, String adPlaceId, int requestTimes,int timeout) {
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 5, timeout);
        // A non-Activity context fails at once through interactionListener.adFail; it skips
        // onFailErr, stamps no request start time and never calls the SDK.
        if (!(context instanceof Activity)) {
            if (interactionListener != null) {
                interactionListener.adFail(sdkInfo, adType, "must in activity");
            }
            return;
        }
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);

        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(adPlaceId, null, null);
        WindNewInterstitialAd interstitialAd = new WindNewInterstitialAd(request);
        // The wrapper is built before loading so that the listener can pass this same instance to
        // adReady; its show() later plays the interstitial.
        final SigmobAd sigmobAd = new SigmobAd(context, adPlaceId);
        sigmobAd.setSdkInfo(sdkInfo);
        sigmobAd.setInterstitialAd(interstitialAd);
        interstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String adId) {
                if (isTimeout) {
                    return;
                }
                if (sdkInfo != null) {
                    sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                if (interactionListener != null) {
                    interactionListener.adReady(sdkInfo, adType, sigmobAd);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String adId) {
                // The show start time is stamped and stored only when an interaction listener
                // exists.
                if (interactionListener != null) {
                    if (sdkInfo != null) {
                        sdkInfo.setShowStartTime(System.currentTimeMillis());
                    }
                    adSdkInfos.put(requestId, sdkInfo);

                    // Re-reads the entry that was just stored, so info is this request's SdkInfo.
                    SdkInfo info = adSdkInfos.get(requestId);
                    interactionListener.adShow(info != null ? info : null, adType);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String adId) {
                if (interactionListener != null) {
                    // Dismissal is reported with a null SdkInfo.
                    interactionListener.adDismissed(null, adType);
                }
            }

            @Override
            public void onInterstitialAdClicked(String adId) {
                if (interactionListener != null) {
                    SdkInfo info = adSdkInfos.get(requestId);
                    interactionListener.adClick(info != null ? info : null, adType);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String adId) {
                if (sdkInfo != null) {
                    sdkInfo.setRequestFailTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                onFailErr(13, requestId, adType, error.toString());
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String adId) {
                if (interactionListener != null) {
                    SdkInfo info = adSdkInfos.get(requestId);
                    // A null error is reported with an empty message.
                    interactionListener.adFail(info != null ? info : null, adType, error != null ? error.getMessage() : "");

                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void getRewardVideo(final int position, int adType, final long requestId, String adPlaceId, String userId, String rewardName, int rewardAmount, int requestTimes,int timeout) {
        final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 6, timeout);
        // Same Activity requirement as the interstitial path, reported through
        // rewardVideoListener.adFail together with the requestId.
        if (!(context instanceof Activity)) {
            if (rewardVideoListener != null) {
                rewardVideoListener.adFail(sdkInfo, adType, requestId, "must in activity");
            }
            return;
        }
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // userId goes into the SDK request for this reward video.
        WindRewardAdRequest videoRequest = new WindRewardAdRequest(adPlaceId, userId, null);
        WindRewardVideoAd rewardVideoAd = new WindRewardVideoAd(videoRequest);
        // The wrapper is captured by the listener and handed to adSuccess once preloading
        // finishes.
        SigmobAd sigmobAd = new SigmobAd(context, adPlaceId);
        sigmobAd.setSdkInfo(sdkInfo);
        sigmobAd.setRewardVideoAd(rewardVideoAd);
        rewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                if (isTimeout) {
                    return;
                }
                if (sdkInfo != null) {
                    sdkInfo.setRequestSuccessTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                if (rewardVideoListener != null) {
                    rewardVideoListener.adSuccess(sdkInfo, adType, requestId, sigmobAd);
                }
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                if (sdkInfo != null) {
                    sdkInfo.setRequestFailTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                // No error object is supplied here, so the failure message is built from the
                // placement id.
                onFailErr(13, requestId, adType, "Sigmob onVideoAdPreLoadFail：" + placementId);

            }

            @Override
            public void onVideoAdLoadSuccess(String placementId) {
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                if (sdkInfo != null) {
                    sdkInfo.setRequestFailTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);

                // The SDK's string argument is passed to onFailErr as the failure message.
                onFailErr(13, requestId, adType, s);

            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                // Not gated by isTimeout, so a play start always stamps the show time and reports
                // adShow.
                if (sdkInfo != null) {
                    sdkInfo.setShowStartTime(System.currentTimeMillis());
                }
                adSdkInfos.put(requestId, sdkInfo);
                SdkInfo info = adSdkInfos.get(requestId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(info != null ? info : null, adType, requestId);
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                SdkInfo info = adSdkInfos.get(requestId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(info != null ? info : null, adType, requestId);
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                // This local shadows the captured sdkInfo and reads the copy stored in the map,
                // which is null if nothing was stored.
                SdkInfo sdkInfo = adSdkInfos.get(requestId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo != null ? sdkInfo : null, adType, requestId);
                }
            }

            @Override
            public void onVideoPlayError(String s, WindAdError windAdError) {
                XLog.i("Sigmob onVideoPlayError：" + s);
                // Playback errors go straight to adFail with the SDK's message and do not pass
                // through onFailErr.
                SdkInfo sdkInfo = adSdkInfos.get(requestId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, adType, requestId, s);
                }

            }

            @Override
            public void onReward(WindRewardInfo info, String placementId) {
                // The reward is reported with the stored SdkInfo, or null if none was stored.
                SdkInfo sdkInfo = adSdkInfos.get(requestId);
                if (rewardVideoListener != null) {
                    rewardVideoListener.adRewardVerify(sdkInfo != null ? sdkInfo : null, adType, requestId, null);
                }
            }
        });
        rewardVideoAd.loadAd();
    }

    @Override
    public String getSource() {
        // Returns the name for source code 13, the same name SigmobAd.getSourceName produces.
        return AdSourceNames.getName(13);
    }

    @Override
    public String getSdkVersion() {
        return WindAds.getVersion();
    }
}
