/*
 * Holds one row of a position's source list. It has plain fields with getters and setters, a
 * no-argument constructor and a full constructor that sets every stored column.
 * AdConfigListBeanDao writes rows through the getters and reads them back through the full
 * constructor or the setters.
 */
package com.elvetor.ad.bean;

/**
 * One source of one ad position (a GreenDAO entity): the source id and its placement id there,
 * with the weight and the yyyyMMdd window in which the weight counts.
 */
public class AdConfigListBean {
    /**
     * Boxed so it can be null on a new entity; the DAO then leaves the key unbound and writes the
     * generated row id back through setId.
     */
    private Long id;
    /**
     * Also boxed and nullable; the DAO binds it only when set and reads a NULL column back as
     * null.
     */
    private Long adId;
    private String adPlaceId;
    private int adPositionConfigId;
    private int adSourceId;
    private int positionType;
    private int weight;
    private int startTime;
    private int endTime;
    /**
     * Transient and outside the DAO's nine columns, so it is never stored or read back. The full
     * constructor leaves it at 0 until setSort is called.
     */
    private transient int sort;

    public AdConfigListBean() {
    }

    /**
     * Arguments follow the column order 0 to 8 that the DAO's readEntity passes, so a new column
     * needs a matching change in both places.
     */
    public AdConfigListBean(Long id, Long adId, String adPlaceId, int adPositionConfigId, int adSourceId, int positionType, int weight, int startTime, int endTime) {
        this.id = id;
        this.adId = adId;
        this.adPlaceId = adPlaceId;
        this.adPositionConfigId = adPositionConfigId;
        this.adSourceId = adSourceId;
        this.positionType = positionType;
        this.weight = weight;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getAdId() { return adId; }
    public void setAdId(Long adId) { this.adId = adId; }
    public String getAdPlaceId() { return adPlaceId; }
    public void setAdPlaceId(String adPlaceId) { this.adPlaceId = adPlaceId; }
    public int getAdPositionConfigId() { return adPositionConfigId; }
    public void setAdPositionConfigId(int adPositionConfigId) { this.adPositionConfigId = adPositionConfigId; }
    public int getAdSourceId() { return adSourceId; }
    public void setAdSourceId(int adSourceId) { this.adSourceId = adSourceId; }
    public int getPositionType() { return positionType; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
}
