package com.sigmob.windad;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindAdError {
    public String getMessage() { return null; }
}
