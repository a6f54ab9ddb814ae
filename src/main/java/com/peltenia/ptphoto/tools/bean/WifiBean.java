/*
 * Mutable record of one scanned network that sorts by signal level. compareTo orders by level from
 * high to low, so a sort puts level 4 ahead of level 1. Name and state are not compared, so two
 * networks with the same level compare as 0 and keep their order under Collections.sort, which is
 * stable.
 */
package com.peltenia.ptphoto.tools.bean;

/** 扫描到的一个 WiFi：名称、加密方式、信号等级（1–4）与连接状态（1 已连接，2 连接中，3 未连接）。 */
public class WifiBean implements Comparable<WifiBean> {
    private String wifiName;
    private String capabilities;
    private int level;
    private int state;
    private String stateCopy;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateCopy() {
        return stateCopy;
    }

    public void setStateCopy(String stateCopy) {
        this.stateCopy = stateCopy;
    }

    /** 信号强的排在前面 */
    @Override
    public int compareTo(WifiBean other) {
        // The arguments are swapped to reverse the order. With other.level 4 and level 2 the
        // result is positive, so this item sorts after the other.
        return Integer.compare(other.level, level);
    }
}
