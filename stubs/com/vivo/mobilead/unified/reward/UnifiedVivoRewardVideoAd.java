package com.vivo.mobilead.unified.reward;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public class UnifiedVivoRewardVideoAd {
    public void setMediaListener(com.vivo.mobilead.unified.base.callback.MediaListener p0) { }
    public void loadAd() { }
}
