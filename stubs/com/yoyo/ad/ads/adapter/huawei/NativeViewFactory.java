package com.yoyo.ad.ads.adapter.huawei;

import android.view.View;

/** Stand-in for the maker's GroMore adapter library (com.yoyo.ad): only the members the ad library calls; no network, no real ads. */
public class NativeViewFactory {
    public static View createImageOnlyAdView(int p0, com.huawei.hms.ads.nativead.NativeAd p1) { return null; }
    public static View createMediumAdView(int p0, com.huawei.hms.ads.nativead.NativeAd p1) { return null; }
    public static View createAppDownloadButtonAdView(int p0, com.huawei.hms.ads.nativead.NativeAd p1) { return null; }
    public static View createSmallImageAdView(int p0, com.huawei.hms.ads.nativead.NativeAd p1) { return null; }
    public static View createThreeImagesAdView(int p0, com.huawei.hms.ads.nativead.NativeAd p1) { return null; }
}
