/*
 * Declares what the mediation layer can ask of one ad SDK adapter. Setters store user data, the
 * skip time and one listener per ad format. Every get* call returns void, so a loaded ad or a
 * failure reaches the caller only through the listener set for that format. Each request call
 * carries position, adType, requestId and adPlaceId, and ends with requestTimes and sourceId.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdResult;

import java.util.Map;

/**
 * One ad source (an SDK) as the mediation layer drives it: listeners in, format requests out.
 * Each source answers through the listener of the format it was asked for.
 */
public interface IAdSourceFactory {
    String getSdkVersion();

    String getSource();

    /**
     * The SparseArray is passed by reference, so a source that keeps it can write into entries the
     * caller still reads.
     */
    void setConfig(SparseArray<AdResult> results, int index);

    void setUserId(String userId);

    void setCustomData(Map<String, String> customData);

    void setSkipTime(int skipTime);

    void setAdView(IAdView adView);

    void setAdSplashListener(IAdSplashListener listener);

    /**
     * The banner and reward setters take the source-side listener types, whose callbacks add a
     * long requestId that the app-side interfaces lack.
     */
    void setAdBannerListener(IAdSourceBannerListener listener);

    void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener listener);

    void setAdIconListener(IAdIconListener listener);

    void setAdInteractionListener(IAdInteractionListener listener);

    void setAdRewardVideoListener(IAdSourceRewardVideoListener listener);

    void setAdVideoListener(IAdVideoListener listener);

    void getSplashAd(int position, int adType, long requestId, String adPlaceId, ViewGroup container, View skipView, double bottomOffset, boolean hideCountDown, int skipShowTime, int requestTimes, int sourceId);

    /**
     * The two splash overloads differ only in the leading Activity.
     */
    void getSplashAd(Activity activity, int position, int adType, long requestId, String adPlaceId, ViewGroup container, View skipView, double bottomOffset, boolean hideCountDown, int skipShowTime, int requestTimes, int sourceId);

    /**
     * Base splash takes a ratio where the full splash call takes the bottom offset, the countdown
     * flag and the skip show time.
     */
    void getBaseSplashAd(int position, int adType, long requestId, String adPlaceId, ViewGroup container, View skipView, double ratio, int requestTimes, int sourceId);

    void getBanner(int position, int adType, long requestId, String adPlaceId, ViewGroup container, int width, int height, int requestTimes, int sourceId);

    void getExpressAd(int position, int adType, long requestId, String adPlaceId, int width, int number, int requestTimes, int sourceId);

    /**
     * getNativeAd and getNativeAd2 share one signature, with the count before adPlaceId; in
     * getExpressAd the count follows width instead.
     */
    void getNativeAd(int position, int adType, long requestId, int number, String adPlaceId, int requestTimes, int sourceId);

    void getNativeAd2(int position, int adType, long requestId, int number, String adPlaceId, int requestTimes, int sourceId);

    void getDrawExpressAd(int position, int adType, long requestId, String adPlaceId, int width, int height, int requestTimes, int sourceId);

    void getExpressDrawFeedAd(int position, int adType, long requestId, String adPlaceId, int width, int height, int requestTimes, int sourceId);

    void getIconAd(int position, int adType, long requestId, String adPlaceId, View icon, int requestTimes, int sourceId);

    /**
     * getInteraction and getInteraction2 share one signature, so only the implementation tells
     * them apart.
     */
    void getInteraction(int position, int adType, long requestId, String adPlaceId, int requestTimes, int sourceId);

    void getInteraction2(int position, int adType, long requestId, String adPlaceId, int requestTimes, int sourceId);

    /**
     * userId and customData arrive here as plain strings for each request, apart from setUserId
     * and the map given to setCustomData.
     */
    void getRewardVideo(int position, int adType, long requestId, String adPlaceId, String userId, String customData, int rewardCount, int requestTimes, int sourceId);

    void getRewardVideo(int position, int adType, long requestId, String adPlaceId, String userId, String customData, int rewardCount, boolean landscape, int requestTimes, int sourceId);

    void destroy();

    void resume();
}
