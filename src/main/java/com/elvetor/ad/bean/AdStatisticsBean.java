package com.elvetor.ad.bean;

/** One recorded ad event (a GreenDAO entity): position, config id, event type and time. */
public class AdStatisticsBean {
    private Long id;
    private int position;
    private long adId;
    private int type;
    private long time;

    public AdStatisticsBean() {
    }

    public AdStatisticsBean(Long id, int position, long adId, int type, long time) {
        this.id = id;
        this.position = position;
        this.adId = adId;
        this.type = type;
        this.time = time;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getPosition() { return position; }
    public long getAdId() { return adId; }
    public int getType() { return type; }
    public long getTime() { return time; }
}
