/*
 * Top-level risk configuration that groups an id, a single third-party rule and a list of ad-click
 * rules. It only holds values, and toString nests the child beans' own toString output.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.List;

public class RiskConfigBean implements Serializable {
    private int id;
    private RiskThirdPartyConfigBean riskThirdPartyConfig;
    /**
     * May be null or empty when no ad-click rules were supplied, so check it before iterating.
     */
    private List<RiskAdClickConfigBean> riskAdClickConfig;

    public int getId() {
        return id;
    }

    public List<RiskAdClickConfigBean> getRiskAdClickConfig() {
        return riskAdClickConfig;
    }

    public RiskThirdPartyConfigBean getRiskThirdPartyConfig() {
        return riskThirdPartyConfig;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRiskAdClickConfig(List<RiskAdClickConfigBean> riskAdClickConfig) {
        this.riskAdClickConfig = riskAdClickConfig;
    }

    public void setRiskThirdPartyConfig(RiskThirdPartyConfigBean riskThirdPartyConfig) {
        this.riskThirdPartyConfig = riskThirdPartyConfig;
    }

    @Override
    public String toString() {
        // Null children print as the text null rather than throwing.
        return StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "") + riskThirdPartyConfig +
                StringDecoder.decode("", "") + riskAdClickConfig + '}';
    }
}
