package com.elvetor.ad.main;

import com.elvetor.ad.bean.AdConfigListBean;

import java.util.List;

/** Receives the stored source configs of one position, or why there are none. */
public interface IAdSource {
    void success(List<AdConfigListBean> adConfigs);

    void fail(int statusCode, long timeStamp, String errorMessage, String failUrl);
}
