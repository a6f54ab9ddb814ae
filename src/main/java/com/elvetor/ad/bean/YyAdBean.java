package com.elvetor.ad.bean;

import com.elvetor.yyplat.ad.AdData;

import java.util.List;

/** The server's answer for the maker's own ads of one position: status, message and the ads. */
public class YyAdBean {
    private String resp_status;
    private String resp_info;
    private List<AdData> resp_data;

    public String getResp_status() { return resp_status; }
    public String getResp_info() { return resp_info; }
    public List<AdData> getResp_data() { return resp_data; }
}
