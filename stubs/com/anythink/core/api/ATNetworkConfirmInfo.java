package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATNetworkConfirmInfo {
}
