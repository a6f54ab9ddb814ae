package com.elvetor.ad.xiaomi;

/** What a shown Xiaomi ad reports: seen, clicked, closed. */
public interface AdInteractionHandle {
    void onAdShow();

    void onAdClick();

    void onAdClosed();
}
