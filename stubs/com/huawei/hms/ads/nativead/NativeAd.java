package com.huawei.hms.ads.nativead;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeAd {
    NativeAd() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** 2: one large image. */
    public int getCreativeType() {
        return 2;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }
}
