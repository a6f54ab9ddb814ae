package com.elvetor.ad.bean;

public class JsonStringBean {
    public String getResp_status() { return null; }
    public com.elvetor.ad.bean.AdConfig.RespDataBean getResp_data() { return null; }
    public String getResp_info() { return null; }
}
