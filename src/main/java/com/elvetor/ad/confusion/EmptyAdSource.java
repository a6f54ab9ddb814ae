/*
 * Ad source that never loads an ad. Each request method builds an SdkInfo from the ad code and
 * config id, sometimes announces the request through startRequestAd, and then reports failure to
 * the matching listener inherited from BaseAdSource, all synchronously. Each method does nothing
 * when its listener is null, so listeners must be set before any request. getSource returns
 * "AD_EMPTY", the failure message that several methods also pass.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;

public class EmptyAdSource extends BaseAdSource {
    public EmptyAdSource() {
        // Passes a null context to BaseAdSource.
        super(null);
    }

    public EmptyAdSource(Context context) {
        super(context);
    }

    @Override
    public String getSdkVersion() {
        // Returns an empty string because no SDK backs this source.
        return "";
    }

    @Override
    public String getSource() {
        return "AD_EMPTY";
    }

    @Override
    public void getSplashAd(int advCfgId, int positionId, long i, String adCode, ViewGroup container, View view, double v, boolean isSame, int widthPixels, int heightPixels, int requestTimes) {
        // Delegates to the Activity overload with a null activity, which that overload never
        // reads.
        getSplashAd(null, advCfgId, positionId, i, adCode, container, view, v, isSame, widthPixels, heightPixels, requestTimes);
    }

    @Override
    public void getSplashAd(Activity activity, int advCfgId, int positionId, long i, String adCode, ViewGroup container, View view, double v, boolean isSame, int widthPixels, int heightPixels, int requestTimes) {
        if (splashListener != null){
            // Reports failure without calling startRequestAd first, unlike getBaseSplashAd.
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,1,requestTimes);
            sdkInfo.setRequestTimes(heightPixels);
            splashListener.adFail(positionId,sdkInfo,"no ads");
        }
    }

    public void getSplashAdWithMessage(int advCfgId, int i, long timeOut, String adCode, final ViewGroup container, View expressView, double v, String message, int weight, int requestTimes) {
        if (splashListener != null){
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,1,requestTimes);
            sdkInfo.setRequestTimes(weight);
            // The listener sees start and failure back to back in one call; the failure carries a
            // fresh createSdkInfo() instead of the sdkInfo built above.
            splashListener.startRequestAd(i,sdkInfo,weight);
            splashListener.adFail(i,createSdkInfo(),message);
        }
    }

    @Override
    public void getBaseSplashAd(int advCfgId, int i, long timeOut, String adCode, final ViewGroup container, View expressView, double v, int weight, int requestTimes) {
        if (splashListener != null){
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,1,requestTimes);
            sdkInfo.setRequestTimes(weight);
            splashListener.startRequestAd(i, sdkInfo, weight);
            splashListener.adFail(i,sdkInfo,"AD_EMPTY");
        }
    }

    public void getInterstitialAd(int advCfgId, int i, long l, String adCode, String message, int weight, int requestTimes) {
        // Goes through interactionListener and passes the caller's message as the failure reason.
        if (interactionListener != null){
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,4,requestTimes);
            sdkInfo.setRequestTimes(weight);
            interactionListener.startRequestAd(i, sdkInfo, weight);
            interactionListener.adFail(sdkInfo,i,message);
        }
    }

    @Override
    public void getExpressAd(int advCfgId, int i, long l, String adCode, int value, int weight, int valueHeight, int requestTimes) {
        // The timeout l is passed through to adFail unchanged.
        if (adView != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,2,requestTimes);
            sdkInfo.setRequestTimes(valueHeight);
            adView.startRequestAd(i, sdkInfo, valueHeight);
            adView.adFail(sdkInfo,i,l,"AD_EMPTY");
        }
    }

    public void getExpressAdWithMessage(int advCfgId, int positionId, long l, int requestTimes, String adCode, String message, int weight, int height) {
        if (adView != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,2,height);
            sdkInfo.setRequestTimes(weight);
            adView.startRequestAd(positionId, sdkInfo, weight);
            adView.adFail(sdkInfo,positionId,l,message);
        }
    }

    @Override
    public void getNativeAd2(int advCfgId, int widthPixels, long timeout, int requestTimes, String adCode, int weight, int height) {
        if (adView != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,2,height);
            sdkInfo.setRequestTimes(weight);
            adView.startRequestAd(widthPixels, sdkInfo, weight);
            adView.adFail(sdkInfo, widthPixels, timeout, "AD_EMPTY");
        }
    }

    @Override
    public void getIconAd(int advCfgId, int positionId, long l, String adCode, View view, int weight, int requestTimes) {
        if (iconListener != null){
            // Uses createSourceSdkInfo and skips startRequestAd, so the icon listener only ever
            // sees the failure.
            SdkInfo sdkInfo = createSourceSdkInfo(adCode, advCfgId);
            sdkInfo.setRequestTimes(weight);
            iconListener.adFail(sdkInfo, positionId, "AD_EMPTY");
        }
    }

    public void getBannerAd(int advCfgId, int i, long l, String adCode, String message, int weight, int maxWidth) {
        if (interactionListener != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,5,maxWidth);
            sdkInfo.setRequestTimes(weight);
            interactionListener.startRequestAd(i, sdkInfo, weight);
            interactionListener.adFail(sdkInfo,i,message);
        }
    }

    public void getDrawAd(int advCfgId, int i, long l, String adCode, ViewGroup mExpressContainer, int requestTimes, int value, String adCode1, int weight, int maxWidth) {
        if (bannerListener != null){
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,3,maxWidth);
            sdkInfo.setRequestTimes(weight);
            bannerListener.adFail(sdkInfo,i,l,adCode1);
        }
    }

    public void getFeedAd(int advCfgId, int i, long l, String adCode, String message, int weight, int maxWidth) {
        // Reports through expressDrawFeedListener with source-level info and no start
        // notification.
        if (expressDrawFeedListener != null){
            SdkInfo sdkInfo = createSourceSdkInfo(adCode,advCfgId);
            sdkInfo.setRequestTimes(weight);
            expressDrawFeedListener.adFail(sdkInfo,i,l,message);
        }
    }

    @Override
    public void getRewardVideo(int advCfgId, int i, long l, String adCode, String message, String content, int goldValue, int weight, int requestTimes) {
        if (rewardVideoListener != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,6,requestTimes);
            sdkInfo.setRequestTimes(weight);
            // Always fails with an empty message; getRewardVideoAd passes behaviour instead.
            rewardVideoListener.adFail(sdkInfo, i, l, "");
        }
    }

    public void getRewardVideoAd(int advCfgId, int i, long l, String adCode, String message, String content, int rewardValue, String behaviour, int weight, int requestTimes) {
        if (rewardVideoListener != null) {
            SdkInfo sdkInfo = createPositionSdkInfo(adCode,advCfgId,6,requestTimes);
            sdkInfo.setRequestTimes(weight);
            rewardVideoListener.adFail(sdkInfo, i, l, behaviour);
        }
    }
}
