/*
 * Plain data holder for one repeated-ad-click rule. It carries an id, lists of ad platform codes
 * and click ad type codes, and integers for an execution strategy, an execution time, a judged
 * ad-number range and a repeat count. It only stores and returns values. toString joins decoded
 * labels with each field for logging.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.List;

public class RiskAdClickConfigBean implements Serializable {
    private int id;
    /**
     * May be null when it was never set. The getter hands back this same list reference, so a
     * caller that changes the list changes this object.
     */
    private List<Integer> singleRepeatedAdPlatform;
    private List<Integer> singleRepeatedClickAdType;
    /**
     * Stored as a plain int with no range check, and this class does not interpret the value.
     */
    private int singleRepeatedExecutionStrategy;
    private int singleRepeatedExecutionTime;
    /**
     * Like the other int fields, this defaults to 0 when never set, which callers cannot tell
     * apart from an explicit 0.
     */
    private int singleRepeatedJudgeAdNumRange;
    private int singleRepeatedNum;

    public int getId() {
        return id;
    }

    public List<Integer> getSingleRepeatedAdPlatform() {
        return singleRepeatedAdPlatform;
    }

    public List<Integer> getSingleRepeatedClickAdType() {
        return singleRepeatedClickAdType;
    }

    public int getSingleRepeatedExecutionStrategy() {
        return singleRepeatedExecutionStrategy;
    }

    public int getSingleRepeatedExecutionTime() {
        return singleRepeatedExecutionTime;
    }

    public int getSingleRepeatedJudgeAdNumRange() {
        return singleRepeatedJudgeAdNumRange;
    }

    public int getSingleRepeatedNum() {
        return singleRepeatedNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setSingleRepeatedAdPlatform(List<Integer> singleRepeatedAdPlatform) {
        this.singleRepeatedAdPlatform = singleRepeatedAdPlatform;
    }

    public void setSingleRepeatedClickAdType(List<Integer> singleRepeatedClickAdType) {
        this.singleRepeatedClickAdType = singleRepeatedClickAdType;
    }

    public void setSingleRepeatedExecutionStrategy(int singleRepeatedExecutionStrategy) {
        this.singleRepeatedExecutionStrategy = singleRepeatedExecutionStrategy;
    }

    public void setSingleRepeatedExecutionTime(int singleRepeatedExecutionTime) {
        this.singleRepeatedExecutionTime = singleRepeatedExecutionTime;
    }

    public void setSingleRepeatedJudgeAdNumRange(int singleRepeatedJudgeAdNumRange) {
        this.singleRepeatedJudgeAdNumRange = singleRepeatedJudgeAdNumRange;
    }

    public void setSingleRepeatedNum(int singleRepeatedNum) {
        this.singleRepeatedNum = singleRepeatedNum;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and a null list prints as the text null.
        return StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "") + singleRepeatedAdPlatform +
                StringDecoder.decode("", "") + singleRepeatedClickAdType +
                StringDecoder.decode("", "") + singleRepeatedExecutionStrategy +
                StringDecoder.decode("", "") + singleRepeatedExecutionTime +
                StringDecoder.decode("", "") + singleRepeatedJudgeAdNumRange +
                StringDecoder.decode("", "") + singleRepeatedNum +
                '}';
    }
}
