package com.sigmob.windad;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class Splash {
    public static class WindSplashAD {
        public WindSplashAD() {}
    public WindSplashAD(com.sigmob.windad.Splash.WindSplashAdRequest p0, com.sigmob.windad.Splash.WindSplashADListener p1) {}
    public void loadAd() { }
}
    public interface WindSplashADListener {
        default void onSplashAdClick(String p0) { }
    default void onSplashAdClose(String p0) { }
    default void onSplashAdSuccessPresent(String p0) { }
    default void onSplashAdSuccessLoad(String p0) { }
    default void onSplashAdFailToLoad(com.sigmob.windad.WindAdError p0, String p1) { }
}
    public static class WindSplashAdRequest {
        public WindSplashAdRequest() {}
    public WindSplashAdRequest(String p0, Object p1, Object p2) {}
    public void setDisableAutoHideAd(boolean p0) { }
    public void setFetchDelay(int p0) { }
}
}
