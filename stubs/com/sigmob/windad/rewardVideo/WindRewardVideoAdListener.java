package com.sigmob.windad.rewardVideo;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public interface WindRewardVideoAdListener {
    default void onVideoAdPreLoadSuccess(String p0) { }
    default void onVideoAdPreLoadFail(String p0) { }
    default void onVideoAdLoadSuccess(String p0) { }
    default void onVideoAdLoadError(com.sigmob.windad.WindAdError p0, String p1) { }
    default void onVideoAdPlayStart(String p0) { }
    default void onVideoAdPlayEnd(String p0) { }
    default void onVideoAdClicked(String p0) { }
    default void onVideoAdClosed(com.sigmob.windad.rewardVideo.WindRewardInfo p0, String p1) { }
    default void onVideoPlayError(String p0, com.sigmob.windad.WindAdError p1) { }
    default void onReward(com.sigmob.windad.rewardVideo.WindRewardInfo p0, String p1) { }
}
