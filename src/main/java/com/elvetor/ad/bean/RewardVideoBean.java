package com.elvetor.ad.bean;

/** One reward a finished reward video earned: whether it was verified, how much, and its name. */
public class RewardVideoBean {
    private boolean rewardVerify;
    private int rewardAmount;
    private String rewardName;

    public RewardVideoBean(boolean rewardVerify, int rewardAmount, String rewardName) {
        this.rewardVerify = rewardVerify;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public boolean isRewardVerify() { return rewardVerify; }
    public int getRewardAmount() { return rewardAmount; }
    public String getRewardName() { return rewardName; }
}
