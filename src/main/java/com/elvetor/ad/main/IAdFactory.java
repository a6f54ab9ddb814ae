/*
 * Declares the ad-request surface an app calls: a setter for each format's listener, then request
 * methods for banner, splash, express, icon, interaction, reward-video and draw-feed ads. Most
 * request methods come as overload chains where the longer form adds requestPlace, timeouts, an
 * activity or a RequestAdInfo that packs the placement data. destroy ends use of the factory, and
 * setUserId and setDisableAdSource adjust later requests.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.RequestAdInfo;

/**
 * The ad factory the app holds: one request per format, with the listener of each format set
 * before the request. sceneType and position pick the placement; requestPlace tells where the
 * request was made.
 */
public interface IAdFactory {
    void destroy();

    /**
     * width and height size the banner in the given container; results go to the listener from
     * setAdBannerListener.
     */
    void getBanner(int sceneType, int position, ViewGroup container, int width, int height);

    void getBanner(int sceneType, int position, ViewGroup container, int width, int height, int requestPlace);

    void setAdBannerListener(IAdBannerListener bannerListener);

    void setUserId(String userId);

    void getBaseSplashAd(int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent);

    void getBaseSplashAd(int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent, int requestPlace);

    /**
     * requestCode comes back in listener events so callers can tell concurrent requests apart.
     */
    void getExpressAd(int position, int requestCode, int sceneType, int width);

    void getExpressAd(int position, int requestCode, int sceneType, int width, int requestPlace);

    /**
     * The RequestAdInfo form carries placement data that the other overloads pass as separate
     * arguments.
     */
    void getExpressAd(int sceneType, RequestAdInfo adInfo);

    void setAdView(IAdView adView);

    void setAdVideoListener(IAdVideoListener videoListener);

    void getIconAd(int sceneType, int position, View icon);

    void getIconAd(int sceneType, int position, View icon, int requestPlace);

    void setAdIconListener(IAdIconListener iconAdListener);

    void getSplash(int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent);

    /**
     * timeOutMillis and sdkTimeOutMillis are separate limits, one a long and one an int.
     */
    void getSplash(int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent, long timeOutMillis, int sdkTimeOutMillis);

    void getSplash(Activity activity, int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent, long timeOutMillis, int sdkTimeOutMillis);

    void getSplash(Activity activity, int sceneType, int position, ViewGroup splashAdParent, View skipView, double maxHeightPercent, long timeOutMillis, int sdkTimeOutMillis, int requestPlace);

    /**
     * Sets the skip countdown for splash ads.
     */
    void setSkipTime(int skipTime);

    void setAdSplashListener(IAdSplashListener splashAdListener);

    void getInteraction(int sceneType, int position);

    void getInteraction(int sceneType, int position, int requestPlace);

    void getInteraction(RequestAdInfo adInfo);

    void setAdInteractionListener(IAdInteractionListener interactionAdListener);

    /**
     * A second interaction request family with the same three overload shapes as getInteraction.
     */
    void getInteraction2(int sceneType, int position);

    void getInteraction2(int sceneType, int position, int requestPlace);

    void getInteraction2(RequestAdInfo adInfo);

    /**
     * userId and customData2 go with the reward request; rewardCount sets the reward amount.
     */
    void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount);

    /**
     * landscape chooses the video orientation.
     */
    void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount, boolean landscape);

    void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount, boolean landscape, int requestPlace);

    void getRewardVideo(String userId, String customData2, int rewardCount, boolean landscape, RequestAdInfo adInfo);

    void setAdRewardVideoListener(IAdRewardVideoListener rewardVideoAdListener);

    void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener expressDrawFeedAdListener);

    /**
     * The only draw-feed request form, and it already requires requestPlace.
     */
    void getExpressDrawFeedAd(int sceneType, int position, int width, int height, int requestPlace);

    /**
     * Takes one source id per call.
     */
    void setDisableAdSource(int adSource);
}
