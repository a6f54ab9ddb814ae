package com.elvetor.ad.toutiao;

public interface AdStatsListener {
    default void setAdClicked(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, android.view.View p3) { }
    default void setAdShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void setSdkInfo(com.elvetor.ad.bean.SdkInfo p0) { }
    default void setAdFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
}
