/*
 * Runs the ad-close report request on the IO dispatcher, suspending the caller until its result
 * returns.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AdReportBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun adCloseReport(adReportBean: AdReportBean) = withContext(Dispatchers.IO) {
    return@withContext adCloseReportRequest(adReportBean)
}
