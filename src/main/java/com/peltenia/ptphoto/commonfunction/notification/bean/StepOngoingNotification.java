/*
 * A plain Java holder whose twelve public fields can be written directly, with no setters. There
 * are getters for only ten of the fields: clickType and cleanType have none and can be reached
 * only as fields. Unset fields stay null or 0.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** 按当前步骤（未执行第 1~3 次或已执行）选出的常驻通知内容。 */
public class StepOngoingNotification implements Serializable {
    public String icon;
    public String clickUrl;
    public int clickType;
    public int cleanType;
    public String title;
    public String titleKeyword;
    public String titleKeyWorldColor;
    public String subtitle;
    public String subtitleKeyword;
    public String subtitleKeywordColor;
    public ArrayList<Integer> privateUserPath;
    public int privateUserPathDelayTime;

    public String getIcon() {
        return icon;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleKeyword() {
        return titleKeyword;
    }

    public String getTitleKeyWorldColor() {
        return titleKeyWorldColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleKeyword() {
        return subtitleKeyword;
    }

    public String getSubtitleKeywordColor() {
        return subtitleKeywordColor;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public ArrayList<Integer> getPrivateUserPath() {
        return privateUserPath;
    }

    public int getPrivateUserPathDelayTime() {
        return privateUserPathDelayTime;
    }
}
