package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.MainThread;

import java.util.HashMap;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MainThread.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Plays the video to its end: shown, seen, complete, rewarded, closed. */
    public void showAD() {
        MainThread.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public void showAD(Activity activity) {
        showAD();
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }
}
