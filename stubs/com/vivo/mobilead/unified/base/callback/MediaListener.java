package com.vivo.mobilead.unified.base.callback;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public interface MediaListener {
    default void onVideoCompletion() { }
    default void onVideoError(com.vivo.mobilead.unified.base.VivoAdError p0) { }
    default void onVideoPause() { }
    default void onVideoPlay() { }
}
