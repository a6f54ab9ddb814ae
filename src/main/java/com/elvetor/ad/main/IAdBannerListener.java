package com.elvetor.ad.main;

public interface IAdBannerListener {
    default void adFail(com.elvetor.ad.bean.SdkInfo p0, int p1, String p2) { }
}
