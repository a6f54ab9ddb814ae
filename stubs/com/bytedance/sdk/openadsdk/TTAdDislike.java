package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface TTAdDislike {
    public interface DislikeInteractionCallback {
        default void onShow() { }
    default void onSelected(int p0, String p1, boolean p2) { }
    default void onCancel() { }
}
}
