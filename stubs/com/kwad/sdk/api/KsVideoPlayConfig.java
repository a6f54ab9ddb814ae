package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class KsVideoPlayConfig {
}
