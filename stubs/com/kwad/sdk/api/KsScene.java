package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public class KsScene {
    public static class Builder {
    }
}
