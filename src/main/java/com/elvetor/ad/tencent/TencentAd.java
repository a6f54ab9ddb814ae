/*
 * Wraps one GDT ad for the mediation layer. The constructor chosen fixes whether it holds an
 * express view or native data, and a setter adds an ad that plays. getView returns only the
 * express view. The text and image getters read the native data. show plays the first playable ad
 * that is set.
 */
package com.elvetor.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.main.BaseYyAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Arrays;

/**
 * The YyAd of one GDT ad: an express view, a self-rendered native item, or an interstitial,
 * full-screen or reward video that plays through show. The provider reports each event through
 * the notify* members.
 */
public class TencentAd extends BaseYyAd {
    private NativeExpressADView expressView;
    private NativeUnifiedADData nativeData;
    private UnifiedInterstitialAD interstitialAd;
    private UnifiedInterstitialAD fullScreenAd;
    private RewardVideoAD rewardVideoAd;

    public TencentAd(Context context, String adPlaceId) {
        // Every constructor passes 0 as the base ad type. This bare form holds no view or data, so
        // only the setters can make it showable.
        super(context, adPlaceId, 0);
    }

    public TencentAd(String adPlaceId, NativeExpressADView expressView) {
        // The Context comes from the view, so a null view throws here.
        super(expressView.getContext(), adPlaceId, 0);
        this.expressView = expressView;
    }

    public TencentAd(Context context, String adPlaceId, NativeUnifiedADData nativeData) {
        super(context, adPlaceId, 0);
        this.nativeData = nativeData;
    }

    public void setInterstitialAd(UnifiedInterstitialAD interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void setFullScreenAd(UnifiedInterstitialAD fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    public void setRewardVideoAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    public View getExpressView() {
        return expressView;
    }

    @Override
    public int getSource() {
        return 2;
    }

    @Override
    public View getView() {
        return expressView;
    }

    /**
     * With no native data, the title and description give an empty string and the image and icon
     * URLs give null.
     */
    @Override
    public String getTitle() {
        return nativeData != null ? nativeData.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return nativeData != null ? nativeData.getDesc() : "";
    }

    @Override
    public String getImgUrl1() {
        return nativeData != null ? nativeData.getImgUrl() : null;
    }

    @Override
    public String getIconUrl() {
        return nativeData != null ? nativeData.getIconUrl() : null;
    }

    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
        // Does nothing without native data or with a null container. An empty clickViews array
        // binds an empty list.
        if (nativeData != null && container != null) {
            nativeData.bindAdToView(container, Arrays.asList(clickViews));
        }
    }

    @Override
    public boolean show(Activity activity) {
        // The order decides which ad plays when several are set: reward video, then interstitial,
        // then full-screen. false means none is set.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD(activity);
            return true;
        }
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            return true;
        }
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenAD(activity);
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // The base release runs first. All five references are then cleared, so afterwards getView
        // returns null and show returns false.
        super.release();
        expressView = null;
        nativeData = null;
        interstitialAd = null;
        fullScreenAd = null;
        rewardVideoAd = null;
    }
}
