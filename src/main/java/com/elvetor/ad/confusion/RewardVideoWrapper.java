/*
 * Holds a reward video ad from one of three SDKs, set through one of its constructors, and shows
 * whichever ad is present.
 */
package com.elvetor.ad.confusion;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class RewardVideoWrapper {
    private TTRewardVideoAd ttAd;
    private Context context;
    private RewardVideoAD gdtAd;
    private RewardVideoAd baiduAd;

    public RewardVideoWrapper(Context context, TTRewardVideoAd ttRewardVideoAd) {
        this.ttAd = ttRewardVideoAd;
        this.context = context;
    }

    /**
     * Checks the ads in a fixed order: ByteDance, then Baidu, then GDT; with none set it does
     * nothing. The ByteDance path casts context to AppCompatActivity, so a different context there
     * throws ClassCastException.
     */
    public void show(){
        if (ttAd != null) {
            ttAd.showRewardVideoAd(((AppCompatActivity) context));
        } else if (baiduAd != null) {
            baiduAd.show();
        } else if(gdtAd!=null){
            gdtAd.showAD();
        }
    }

    /**
     * This and the GDT constructor leave context null; only the ByteDance path reads it.
     */
    public RewardVideoWrapper(RewardVideoAd baiduAd) {
        this.baiduAd = baiduAd;
    }

    public RewardVideoWrapper(RewardVideoAD gdtAd) {
        this.gdtAd = gdtAd;
    }
}
