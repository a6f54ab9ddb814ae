package com.miui.zeus.mimo.sdk;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; no network, no real ads. */
public class BuildConfig {
    public static int VERSION_NAME;
}
