package com.elvetor.ad.toutiao;

public class RewardErrorParser {
    public RewardErrorParser() {}
    public RewardErrorParser(android.os.Bundle p0) {}
    public int getErrorCode() { return 0; }
    public String getErrorMsg() { return null; }
}
