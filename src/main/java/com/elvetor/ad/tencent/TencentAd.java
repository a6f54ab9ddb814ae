package com.elvetor.ad.tencent;

public class TencentAd {
    public void setSdkInfo(com.elvetor.ad.bean.SdkInfo p0) { }
    public TencentAd() {}
    public TencentAd(String p0, com.qq.e.ads.nativ.NativeExpressADView p1) {}
    public android.view.View getExpressView() { return null; }
    public void notifyAdShow(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    public void notifyAdClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, com.qq.e.ads.nativ.NativeExpressADView p3) { }
    public TencentAd(android.app.Activity p0, String p1) {}
    public void notifyAdClick(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, Object p3) { }
    public void notifyAdDismissed(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
    public void setInterstitialAd(com.qq.e.ads.interstitial2.UnifiedInterstitialAD p0) { }
    public void notifyAdFail(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2, String p3) { }
    public void setFullScreenAd(com.qq.e.ads.interstitial2.UnifiedInterstitialAD p0) { }
    public void setRewardVideoAd(com.qq.e.ads.rewardvideo.RewardVideoAD p0) { }
    public void notifyRewardVerify(com.elvetor.ad.bean.SdkInfo p0, int p1, long p2) { }
}
