package com.elvetor.ad.toutiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** Reads the error code and message CSJ puts in the extra bundle of a reward callback. */
public class RewardErrorParser {
    private final int errorCode;
    private final String errorMsg;

    public RewardErrorParser(Bundle bundle) {
        errorCode = bundle == null ? 0 : bundle.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
        errorMsg = bundle == null ? "" : bundle.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG, "");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
