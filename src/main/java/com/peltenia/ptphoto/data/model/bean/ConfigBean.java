/*
 * Holds the app configuration: common settings, a list of ad settings, a list of risk tips, an
 * attribute source number and one flag, each read and written through plain getters and setters.
 */
package com.peltenia.ptphoto.data.model.bean;

import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskTipsBean;
import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {
    private CommonConfigBean commonConfig;
    private List<AdConfigBean> adConfig;
    private List<RiskTipsBean> riskTips;
    /**
     * Starts at -1 and keeps that value until setAttributeSource or a deserializer that runs the
     * field initializer replaces it.
     */
    private int attributeSource = -1;
    private boolean haveYuanBaoExtract;

    public List<AdConfigBean> getAdConfig() {
        return adConfig;
    }

    public int getAttributeSource() {
        return attributeSource;
    }

    public CommonConfigBean getCommonConfig() {
        return commonConfig;
    }

    public List<RiskTipsBean> getRiskTips() {
        return riskTips;
    }

    public boolean isHaveYuanBaoExtract() {
        return haveYuanBaoExtract;
    }

    public void setAdConfig(List<AdConfigBean> adConfig) {
        this.adConfig = adConfig;
    }

    public void setAttributeSource(int attributeSource) {
        this.attributeSource = attributeSource;
    }

    public void setCommonConfig(CommonConfigBean commonConfig) {
        this.commonConfig = commonConfig;
    }

    public void setHaveYuanBaoExtract(boolean haveYuanBaoExtract) {
        this.haveYuanBaoExtract = haveYuanBaoExtract;
    }

    public void setRiskTips(List<RiskTipsBean> riskTips) {
        this.riskTips = riskTips;
    }

    @Override
    public String toString() {
        // Only commonConfig, adConfig and riskTips appear in the text; attributeSource and
        // haveYuanBaoExtract are left out, and a null field prints as "null" through string
        // concatenation.
        return StringDecoder.decode("", "") + this.commonConfig + StringDecoder.decode("", "") + this.adConfig + StringDecoder.decode("", "") + this.riskTips + "}";
    }
}
