package com.elvetor.ad.bean;

/** A reporting answer from the ad server: status, message and free-form data. */
public class JsonStringBean {
    private String resp_status;
    private String resp_info;
    private Object resp_data;

    public String getResp_status() { return resp_status; }
    public String getResp_info() { return resp_info; }
    public Object getResp_data() { return resp_data; }
}
