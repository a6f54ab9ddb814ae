package com.elvetor.ad.main;

public interface IAdRewardVideoListener_ {
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
    default void adSkip(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adRewardVerify(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, java.util.List<?> p3) { }
    default void adClose(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adSuccess(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, com.elvetor.ad.main.YyAd p3) { }
}
