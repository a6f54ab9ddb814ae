package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class NativeExpressAD {
    public interface NativeExpressADListener {
        default void onNoAD(com.qq.e.comm.util.AdError p0) { }
    default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> p0) { }
    default void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView p0) { }
    default void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView p0) { }
    default void onADExposure(com.qq.e.ads.nativ.NativeExpressADView p0) { }
    default void onADClicked(com.qq.e.ads.nativ.NativeExpressADView p0) { }
    default void onADClosed(com.qq.e.ads.nativ.NativeExpressADView p0) { }
    default void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView p0) { }
}
    public void setMaxVideoDuration(int p0) { }
    public void loadAD(int p0) { }
}
