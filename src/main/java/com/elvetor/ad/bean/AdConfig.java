package com.elvetor.ad.bean;

public class AdConfig {
    private com.elvetor.ad.bean.AdConfig.RespDataBean resp_data;
    private String resp_status;
    public static class RespDataBean {
    }
    public com.elvetor.ad.bean.AdConfig.RespDataBean getResp_data() { return resp_data; }
    public String getResp_status() { return resp_status; }
}
