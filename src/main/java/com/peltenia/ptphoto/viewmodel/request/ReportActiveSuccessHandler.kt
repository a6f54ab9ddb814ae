/*
 * Success callback for the key-event report; the result is ignored.
 */
package com.peltenia.ptphoto.viewmodel.request

/**
 * 上报关键事件
 */
object ReportActiveSuccessHandler : (Any) -> Unit {

    override fun invoke(data: Any) {
        // 成功时无需处理
    }
}
