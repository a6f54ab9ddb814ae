package com.elvetor.ad.xiaomi;

/** What a played Xiaomi video reports beyond its show: completion and the reward. */
public interface VideoListener {
    void onVideoComplete();

    void onReward();
}
