package com.elvetor.ad.main;

public interface IAdFactory {
    default void destroy() { }
    default void getBanner(int p0, int p1, android.view.ViewGroup p2, int p3, int p4) { }
    default void getBanner(int p0, int p1, android.view.ViewGroup p2, int p3, int p4, int p5) { }
    default void setAdBannerListener(com.elvetor.ad.main.IAdBannerListener p0) { }
    default void setUserId(String p0) { }
    default void getBaseSplashAd(int p0, int p1, android.view.ViewGroup p2, android.view.View p3, double p4) { }
    default void getBaseSplashAd(int p0, int p1, android.view.ViewGroup p2, android.view.View p3, double p4, int p5) { }
    default void getExpressAd(int p0, int p1, int p2, int p3) { }
    default void getExpressAd(int p0, int p1, int p2, int p3, int p4) { }
    default void getExpressAd(int p0, com.elvetor.ad.bean.RequestAdInfo p1) { }
    default void setAdView(com.elvetor.ad.main.IAdView p0) { }
    default void setAdVideoListener(com.elvetor.ad.main.IAdVideoListener p0) { }
    default void getIconAd(int p0, int p1, android.view.View p2) { }
    default void getIconAd(int p0, int p1, android.view.View p2, int p3) { }
    default void setAdIconListener(com.elvetor.ad.main.IAdIconListener_ p0) { }
    default void getSplash(int p0, int p1, android.view.ViewGroup p2, android.view.View p3, double p4) { }
    default void getSplash(int p0, int p1, android.view.ViewGroup p2, android.view.View p3, double p4, long p5, int p6) { }
    default void getSplash(android.app.Activity p0, int p1, int p2, android.view.ViewGroup p3, android.view.View p4, double p5, long p6, int p7) { }
    default void getSplash(android.app.Activity p0, int p1, int p2, android.view.ViewGroup p3, android.view.View p4, double p5, long p6, int p7, int p8) { }
    default void setSkipTime(int p0) { }
    default void setAdSplashListener(com.elvetor.ad.main.IAdSplashListener p0) { }
    default void getInteraction(int p0, int p1) { }
    default void getInteraction(int p0, int p1, int p2) { }
    default void getInteraction(com.elvetor.ad.bean.RequestAdInfo p0) { }
    default void setAdInteractionListener(com.elvetor.ad.main.IAdInteractionListener p0) { }
    default void getInteraction2(int p0, int p1) { }
    default void getInteraction2(int p0, int p1, int p2) { }
    default void getInteraction2(com.elvetor.ad.bean.RequestAdInfo p0) { }
    default void getRewardVideo(int p0, int p1, String p2, String p3, int p4) { }
    default void getRewardVideo(int p0, int p1, String p2, String p3, int p4, boolean p5) { }
    default void getRewardVideo(int p0, int p1, String p2, String p3, int p4, boolean p5, int p6) { }
    default void getRewardVideo(String p0, String p1, int p2, boolean p3, com.elvetor.ad.bean.RequestAdInfo p4) { }
    default void setAdRewardVideoListener(com.elvetor.ad.main.IAdRewardVideoListener p0) { }
    default void setAdExpressDrawFeedListener(com.elvetor.ad.main.IAdExpressDrawFeedListener p0) { }
    default void getExpressDrawFeedAd(int p0, int p1, int p2, int p3, int p4) { }
    default void setDisableAdSource(int p0) { }
}
