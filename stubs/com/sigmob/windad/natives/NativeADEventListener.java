package com.sigmob.windad.natives;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();
}
