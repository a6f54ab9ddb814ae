package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATAdInfo {
    public String getEcpm() { return null; }
    public String getNetworkName() { return null; }
    public int getNetworkFirmId() { return 0; }
    public String getNetworkPlacementId() { return null; }
}
