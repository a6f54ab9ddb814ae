package com.elvetor.ad.main;

public interface DislikeInteractionCallback {
    default void onSelected(int p0, String p1, boolean p2) { }
    default void onCancel() { }
    default void onShow() { }
}
