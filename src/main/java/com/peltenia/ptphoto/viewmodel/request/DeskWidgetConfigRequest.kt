/*
 * Calling DeskWidgetConfigRequest() from a coroutine suspends until
 * httpRequestCoroutine.getDeskWidgetConfig() returns, then yields its BaseResponse directly.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

object DeskWidgetConfigRequest {
    suspend operator fun invoke(): BaseResponse<DeskWidgetConfigBean> =
        httpRequestCoroutine.getDeskWidgetConfig()
}
