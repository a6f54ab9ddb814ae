package com.elvetor.ad.bean;

public class AdConfig {
    public static class RespDataBean {
    }
    public com.elvetor.ad.bean.AdConfig.RespDataBean getResp_data() { return null; }
    public String getResp_status() { return null; }
}
