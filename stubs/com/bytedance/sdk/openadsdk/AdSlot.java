package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public class AdSlot {
    public static class Builder {
    }
}
