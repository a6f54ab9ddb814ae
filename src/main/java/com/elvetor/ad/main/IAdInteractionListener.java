package com.elvetor.ad.main;

public interface IAdInteractionListener {
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, String p2) { }
    default void startRequestAd(int p0, com.elvetor.ad.bean.SdkInfo p1, int p2) { }
    default void adReady(com.elvetor.ad.bean.SdkInfo p0, int p1, com.elvetor.ad.main.YyAd p2) { }
    default void adShow(com.elvetor.ad.bean.SdkInfo p0, int p1) { }
    default void adDismissed(com.elvetor.ad.bean.SdkInfo p0, int p1) { }
    default void adClick(com.elvetor.ad.bean.SdkInfo p0, int p1) { }
}
