package com.huawei.hms.ads.splash;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
