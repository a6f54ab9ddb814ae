package com.qq.e.ads.rewardvideo;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class RewardVideoAD {
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public void loadAD() { }
    public void showAD() { }
    public RewardVideoAD() {}
    public RewardVideoAD(android.content.Context p0, String p1, com.qq.e.ads.rewardvideo.RewardVideoADListener p2) {}
}
