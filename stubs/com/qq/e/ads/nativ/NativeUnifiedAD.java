package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class NativeUnifiedAD {
    public void loadData(int p0) { }
    public NativeUnifiedAD() {}
    public NativeUnifiedAD(android.content.Context p0, String p1, com.qq.e.ads.nativ.NativeADUnifiedListener p2) {}
}
