/*
 * Wraps one API service call in a coroutine scope and hands back its response wrapper unchanged.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 桌面小组件配置
 */
suspend fun getDeskWidgetConfig():ApiResponse<DeskWidgetConfigBean> = coroutineScope {
    // Awaited immediately, so any exception thrown propagates out through coroutineScope to the
    // caller.
    val answerConfig = async {  getApiService().getDeskWidgetConfig() }
    answerConfig.await()
}
