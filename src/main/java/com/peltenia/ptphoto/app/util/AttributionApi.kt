package com.peltenia.ptphoto.app.util

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter

/**
 * 归因事件上报：页面和弹窗按事件号上报，交给 [AttributionReporter.reportEvent]
 */
object AttributionApi {
    @JvmStatic
    fun reportEvent(type: Int) = AttributionReporter.reportEvent(YoYoApplication.instance, type)

    @JvmStatic
    fun report(type: Int) = reportEvent(type)

    @JvmStatic
    fun reportAction(type: Int) = reportEvent(type)

    @JvmStatic
    fun track(type: Int) = reportEvent(type)
}
