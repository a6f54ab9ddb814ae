/*
 * Holds the state of one answer. item_select and isSubmit are the only fields with setters here.
 * The name, videoId, wrong_status, wrong_mask and showRedAdInterval have getters only, so this
 * class never changes them, and they keep null or 0 unless something outside the shown methods
 * sets them.
 */
package com.peltenia.ptphoto.home.play.entity;

import java.io.Serializable;

/** One answer of a quiz question, as the answer views show it and mark it chosen or submitted. */
public class AnswerModule implements Serializable {
    private String answer_name;
    private String videoId;
    private boolean item_select;
    private int isSubmit;
    private int wrong_status;
    private int wrong_mask;
    private int showRedAdInterval;

    public String getAnswer_name() {
        return answer_name;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isItem_select() {
        return item_select;
    }

    public void setItem_select(boolean item_select) {
        this.item_select = item_select;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public int getWrong_status() {
        return wrong_status;
    }

    public int getWrong_mask() {
        return wrong_mask;
    }

    public int getShowRedAdInterval() {
        return showRedAdInterval;
    }
}
