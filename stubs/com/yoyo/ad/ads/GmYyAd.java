package com.yoyo.ad.ads;

/** Stand-in for the maker's GroMore adapter library (com.yoyo.ad): only the members the ad library calls; no network, no real ads. */
public class GmYyAd {
    public void release() { }
    public void setSdkInfo(com.elvetor.ad.bean.SdkInfo p0) { }
    public void setAdClicked(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, android.view.View p3) { }
    public void setAdShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    public void setIAdClick(com.elvetor.ad.toutiao.TouTiaoFeedAdClickListener p0) { }
    public GmYyAd() {}
    public GmYyAd(android.content.Context p0, com.bytedance.sdk.openadsdk.TTRewardVideoAd p1, String p2, int p3) {}
    public GmYyAd(android.content.Context p0, com.bytedance.sdk.openadsdk.TTFeedAd p1, String p2, int p3, Object p4) {}
    public GmYyAd(android.content.Context p0, com.bytedance.sdk.openadsdk.TTFullScreenVideoAd p1, String p2, int p3) {}
}
