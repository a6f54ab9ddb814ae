/*
 * Carries the outcome for one picked source. Its identity fields are set once through the
 * four-argument constructor. Results are attached afterwards through setters: native ads as a
 * list, or a banner or reward-video wrapper. The no-argument constructor leaves the ids at 0 and
 * every result null.
 */
package com.elvetor.ad.bean;

import com.elvetor.ad.confusion.AdViewWrapper;
import com.elvetor.ad.confusion.RewardVideoWrapper;
import com.elvetor.ad.main.YyAd;

import java.util.List;

/**
 * One source picked for a position: its source id, config id and position, and what it loaded
 * (native ads, a banner or a reward video).
 */
public class AdResult {
    /**
     * Has no setter, so an AdResult made with the no-argument constructor keeps 0 here.
     */
    private int adSourceId;
    private long adId;
    private int adPositionId;
    private List<YyAd> list;
    private RewardVideoWrapper yYRewardVideoAd;
    private AdViewWrapper yYBannerAd;

    public AdResult() {
    }

    public AdResult(int adSourceId, long adId, int adPositionId, List<YyAd> list) {
        this.adSourceId = adSourceId;
        this.adId = adId;
        this.adPositionId = adPositionId;
        this.list = list;
    }

    public int getAdSourceId() { return adSourceId; }
    public long getAdId() { return adId; }
    public int getAdPositionId() { return adPositionId; }
    public List<YyAd> getList() { return list; }
    /**
     * Accepts a list of any YyAd subtype and keeps that same list object by an unchecked cast.
     * Later changes the caller makes to it therefore show through getList.
     */
    @SuppressWarnings("unchecked")
    public void setList(List<? extends YyAd> list) { this.list = (List<YyAd>) list; }
    public RewardVideoWrapper getYYRewardVideoAd() { return yYRewardVideoAd; }
    public void setYYRewardVideoAd(RewardVideoWrapper yYRewardVideoAd) { this.yYRewardVideoAd = yYRewardVideoAd; }
    public AdViewWrapper getYYBannerAd() { return yYBannerAd; }
    public void setYYBannerAd(AdViewWrapper yYBannerAd) { this.yYBannerAd = yYBannerAd; }
}
