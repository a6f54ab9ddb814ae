package com.elvetor.ad.main;

public interface IAdBannerListener_ {
    default void adShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adDismissed(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
    default void adSuccess(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adDislikeSelected(com.elvetor.ad.bean.SdkInfo p0, int p1, String p2) { }
    default android.app.Activity getActivity() { return null; }
}
