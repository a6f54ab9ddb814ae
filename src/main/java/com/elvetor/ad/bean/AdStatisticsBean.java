/*
 * Holds one event row: a nullable id plus the event's position, config id, type and time. It has a
 * full constructor for building a row in one step and setters for filling one in field by field.
 */
package com.elvetor.ad.bean;

/** One recorded ad event (a GreenDAO entity): position, config id, event type and time. */
public class AdStatisticsBean {
    /**
     * Boxed so it can be null; the other fields are primitives and start at 0 when the no-argument
     * constructor is used.
     */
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
    public void setPosition(int position) { this.position = position; }
    public long getAdId() { return adId; }
    public void setAdId(long adId) { this.adId = adId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
