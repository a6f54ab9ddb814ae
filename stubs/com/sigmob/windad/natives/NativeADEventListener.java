package com.sigmob.windad.natives;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public interface NativeADEventListener {
}
