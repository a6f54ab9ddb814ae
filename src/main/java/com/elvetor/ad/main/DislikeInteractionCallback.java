package com.elvetor.ad.main;

/** The app's answer to a dislike (close) choice on a native ad. */
public interface DislikeInteractionCallback {
    default void onSelected(int position, String reason, boolean enforce) {
    }

    default void onCancel() {
    }

    default void onShow() {
    }
}
