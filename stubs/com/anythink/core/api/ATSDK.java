package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATSDK {
    public static String getSDKVersionName() { return null; }
}
