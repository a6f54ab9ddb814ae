/*
 * Both report and reportEvent hand the event id and parameters unchanged to AppStatsUtil. The
 * @JvmField instance gives Java a static field for the object.
 */
package com.peltenia.ptphoto.utils

/** 广告统计事件上报：交给 AppStatsUtil 的带参数事件上报 */
object AdStatReporter {
    @JvmField
    val instance = this

    fun report(eventId: String, params: Map<String, String>) = AppStatsUtil.trackEventWithParams(eventId, params)

    fun reportEvent(eventId: String, params: Map<String, String>) = report(eventId, params)
}
