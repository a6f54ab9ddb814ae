/*
 * Sends ad-shown, back-from-ad, ad-closed and user-behavior reports to the server through the
 * shared httpRequestCoroutine, each call wrapped by the base view model's request helper. The
 * three ad reports pass a successful response, or the failure's message, to the caller's
 * AdReportListener. The behavior report returns nothing to the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.app.util.DeviceInfoHelper
import com.peltenia.ptphoto.data.model.bean.AdReportBean
import com.peltenia.ptphoto.data.model.bean.AdReportResponse
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AdReportViewModel : BaseViewModel() {

    /**
     * Callback for the ad reports. onFailed receives the thrown error's message, which can be
     * null.
     */
    interface AdReportListener {
        fun onSuccess(response: AdReportResponse)
        fun onFailed(message: String?)
    }

    fun adShowReport(bean: AdReportBean, iAdReportListener: AdReportListener) {
        request({ httpRequestCoroutine.adShowReport(bean) }, {
            iAdReportListener?.onSuccess(it)
        }, {
            iAdReportListener?.onFailed(it.message)
        })
    }

    /**
     * 行为上报
     */
    fun reportBehavior(type: Int, value1: String, value2: String, value3: String) {
        val lcuid = DeviceInfoHelper.getOrCreateDeviceId()
        // The hidden keys are all "", so the stored time id can be the device id, too long for a number: then 0 is sent.
        val lcuidTime = DeviceInfoHelper.getOrCreateTimestampId().toLongOrNull() ?: 0L
        // Both result handlers are empty, so a failed behavior report is neither retried nor shown
        // to the caller.
        request({
            httpRequestCoroutine.reportKeyBehavior(
                type, value1, value2,
                value3, lcuid, lcuidTime
            )
        }, {
        }, {

        })
    }

    fun adShowToBackReport(
        bean: AdReportBean,
        watchDuration: Int,
        iAdReportListener: AdReportListener
    ) {
        // The bean and watchDuration are handed to the request as given, with no checks here.
        request({ httpRequestCoroutine.adShowToBackReport(bean, watchDuration) }, {
            iAdReportListener?.onSuccess(it)
        }, {
            iAdReportListener?.onFailed(it.message)
        })
    }

    fun adCloseReport(bean: AdReportBean, iAdReportListener: AdReportListener) {
        request({ httpRequestCoroutine.adCloseReport(bean) }, {
            iAdReportListener?.onSuccess(it)
        }, {
            iAdReportListener?.onFailed(it.message)
        })
    }

}
