package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

/** Icon ad callbacks from a source to the mediation layer. */
public interface IAdIconListener {
    void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg);
}
