package com.elvetor.ad.main;

public interface IAdView {
    default void onAdClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, android.view.View p3) { }
    default void adShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adSuccess(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, java.util.List<com.elvetor.ad.main.YyAd> p3) { }
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
    default void startRequestAd(int p0, com.elvetor.ad.bean.SdkInfo p1, int p2) { }
    default void adClose(com.elvetor.ad.bean.SdkInfo p0) { }
    default void adClick(com.elvetor.ad.bean.SdkInfo p0) { }
    default void adTemplateLoad(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, com.heytap.msp.mobad.api.ad.NativeTempletAdView p3, Object p4) { }
    default void interactionLoad(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adInteractionShow(com.elvetor.ad.bean.SdkInfo p0) { }
    default void adInteractionEnd(com.elvetor.ad.bean.SdkInfo p0) { }
    default void adRewardShow(com.elvetor.ad.bean.SdkInfo p0) { }
    default void adRewardLoad(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adRewardVerify(com.elvetor.ad.bean.SdkInfo p0) { }
}
