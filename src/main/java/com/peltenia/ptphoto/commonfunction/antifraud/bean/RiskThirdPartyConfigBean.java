/*
 * Holds the third-party risk rule: an execution strategy and time, intervals for initialization,
 * querying and requests, and a list of risk levels for which ads are shielded. Four public
 * constants give strategy values. The class stores values only and has toString for logging.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.List;

public class RiskThirdPartyConfigBean implements Serializable {
    /**
     * The first three constants are single bits (1, 2, 4), and EXECUTION_TYPE_DISABLE_AD is 7,
     * their bitwise OR. A strategy can therefore be checked with a mask, for example
     * (executionStrategy & EXECUTION_TYPE_EXIT) != 0 is true for 2, 3, 6 or 7.
     */
    public static final int EXECUTION_TYPE_WARING = 0x01;
    public static final int EXECUTION_TYPE_EXIT = 0x02;
    public static final int EXECUTION_TYPE_REQUEST_SHU_MEI = 0x04;
    public static final int EXECUTION_TYPE_DISABLE_AD = 0x07;
    private int executionStrategy;
    private int executionTime;
    private int id;
    /**
     * The three intervals are longs with no unit fixed in this class, and each is 0 until set.
     */
    private long initializationInterval;
    private long queryInterval;
    private long requestInterval;
    /**
     * Stored and returned by reference, and may be null.
     */
    private List<Integer> shieldAdRiskLevel;

    public int getExecutionStrategy() {
        return executionStrategy;
    }

    public int getExecutionTime() {
        return executionTime;
    }

    public int getId() {
        return id;
    }

    public long getInitializationInterval() {
        return initializationInterval;
    }

    public long getQueryInterval() {
        return queryInterval;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public List<Integer> getShieldAdRiskLevel() {
        return shieldAdRiskLevel;
    }

    public void setExecutionStrategy(int executionStrategy) {
        this.executionStrategy = executionStrategy;
    }

    public void setExecutionTime(int executionTime) {
        this.executionTime = executionTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitializationInterval(long initializationInterval) {
        this.initializationInterval = initializationInterval;
    }

    public void setQueryInterval(long queryInterval) {
        this.queryInterval = queryInterval;
    }

    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setShieldAdRiskLevel(List<Integer> shieldAdRiskLevel) {
        this.shieldAdRiskLevel = shieldAdRiskLevel;
    }

    @Override
    public String toString() {
        // Prints the intervals in the order initialization, request, query, which differs from the
        // field order.
        return StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "") + initializationInterval +
                StringDecoder.decode("", "") + requestInterval +
                StringDecoder.decode("", "") + queryInterval +
                StringDecoder.decode("", "") + shieldAdRiskLevel +
                StringDecoder.decode("", "") + executionStrategy +
                StringDecoder.decode("", "") + executionTime + '}';
    }
}
