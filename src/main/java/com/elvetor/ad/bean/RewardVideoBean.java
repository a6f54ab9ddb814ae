package com.elvetor.ad.bean;

public class RewardVideoBean {
    public RewardVideoBean() {}
    public RewardVideoBean(boolean p0, int p1, String p2) {}
}
