package com.qq.e.ads.splash;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class SplashAD {
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public void showAd(android.view.ViewGroup p0) { }
    public void fetchAdOnly() { }
    public SplashAD() {}
    public SplashAD(android.content.Context p0, String p1, com.qq.e.ads.splash.SplashADListener p2, int p3) {}
}
