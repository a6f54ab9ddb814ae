package com.elvetor.yyplat.ad;

public class YyNativeAdLoader {
    public void release() { }
    public interface YyAdLoadListener {
        default void success(java.util.List<com.elvetor.yyplat.ad.AdData> p0) { }
    default void fail(String p0, String p1) { }
}
    public void load() { }
    public void setYyNativeListener(YyAdLoadListener p0) { }
    public YyNativeAdLoader() {}
    public YyNativeAdLoader(android.content.Context p0, Integer p1, int p2, long p3) {}
}
