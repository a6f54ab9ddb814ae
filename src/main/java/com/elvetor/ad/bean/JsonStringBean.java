package com.elvetor.ad.bean;

public class JsonStringBean {
    private String resp_status;
    private com.elvetor.ad.bean.AdConfig.RespDataBean resp_data;
    private String resp_info;
    public String getResp_status() { return resp_status; }
    public com.elvetor.ad.bean.AdConfig.RespDataBean getResp_data() { return resp_data; }
    public String getResp_info() { return resp_info; }
}
