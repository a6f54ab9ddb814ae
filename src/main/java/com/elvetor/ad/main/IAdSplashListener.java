package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

public interface IAdSplashListener {
    default void adShow(int p0, SdkInfo p1) { }
    default void adClick(int p0, SdkInfo p1) { }
    default void adClick(int p0, com.elvetor.ad.bean.SdkInfo p1) { }
    default void adDismissed(int p0, boolean p1, com.elvetor.ad.bean.SdkInfo p2) { }
    default void adFail(int p0, com.elvetor.ad.bean.SdkInfo p1, String p2) { }
    default void adReady(int p0, com.elvetor.ad.bean.SdkInfo p1) { }
    default boolean adReadyShow(int p0, com.elvetor.ad.bean.SdkInfo p1) { return false; }
    default void adShow(int p0, com.elvetor.ad.bean.SdkInfo p1) { }
    default void adTick(int p0, com.elvetor.ad.bean.SdkInfo p1, android.view.View p2, Long p3) { }
    default void startRequestAd(int p0, com.elvetor.ad.bean.SdkInfo p1, int p2) { }
    default void adFail(int p0, Object p1, String p2) { }
    default void adLoad(int p0, com.elvetor.ad.bean.SdkInfo p1) { }
}
