package com.elvetor.ad.main;

public interface IAdExpressDrawFeedListener {
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
    default void startRequestAd(int p0, com.elvetor.ad.bean.SdkInfo p1, int p2) { }
    default void adShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    default void adSuccess(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, com.elvetor.ad.main.YyAd p3) { }
    default void adClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, android.view.View p3) { }
    default void adDislikeSelected(com.elvetor.ad.bean.SdkInfo p0, int p1, String p2) { }
    default android.app.Activity getActivity() { return null; }
    default void adDismissed(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
}
