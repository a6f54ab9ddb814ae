package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import java.io.Serializable;

/** The envelope every anti-fraud and attribution server answer shares: its status. */
public class BaseBean implements Serializable {
    private String resp_status;

    public String getResp_status() {
        return resp_status;
    }

    public void setResp_status(String resp_status) {
        this.resp_status = resp_status;
    }
}
