/*
 * A Serializable holder for a list of blacklisted-app entries and a long timestamp, with plain
 * getters and setters.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import com.peltenia.ptphoto.commonfunction.antifraud.bean.BlackAppBean;
import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.List;

/**
 * 黑名单应用列表信息
 */
public class BlackAppListBean implements Serializable {

    private List<BlackAppBean> appBlacklist;
    private long systemTime;

    public List<BlackAppBean> getAppBlacklist() {
        return appBlacklist;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setAppBlacklist(List<BlackAppBean> appBlacklist) {
        this.appBlacklist = appBlacklist;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public String toString() {
        // Joins decoded labels with systemTime and the list's own toString. A null list is printed
        // as "null".
        return StringDecoder.decode("", "") + systemTime + StringDecoder.decode("", "") + appBlacklist;
    }


}
