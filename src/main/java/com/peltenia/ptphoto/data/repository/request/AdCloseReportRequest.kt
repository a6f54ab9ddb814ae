/*
 * Maps an AdReportBean onto the ad-close report call, passing each bean field by name and adding
 * the bean's click count and exposure duration.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.networkApi
import com.peltenia.ptphoto.data.model.bean.AdReportBean

/**
 * A null platformAdId, ecpm, pkgChannel or requestId is sent as an empty string, so those four
 * arguments never receive null.
 */
suspend fun adCloseReportRequest(adReportBean: AdReportBean) = networkApi().reportAdClose(
    adType = adReportBean.adType,
    adPlacement = adReportBean.adPlacement,
    adId = adReportBean.adId,
    platformAdId = adReportBean.platformAdId ?: "",
    adSource = adReportBean.adSource,
    biddingType = adReportBean.biddingType,
    ecpm = adReportBean.ecpm ?: "",
    displayMode = adReportBean.displayMode,
    pkgChannel = adReportBean.pkgChannel ?: "",
    requestId = adReportBean.requestId ?: "",
    clickNum = adReportBean.clickNum,
    exposureDuration = adReportBean.exposureDuration
)
