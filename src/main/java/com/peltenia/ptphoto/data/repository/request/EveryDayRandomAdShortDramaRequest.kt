/*
 * Makes one parameterless API service request and returns its short video list response without
 * inspecting or altering it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 获取当日广告短剧
 */
suspend fun getEveryDayRandomAdShortDrama(): ApiResponse<ShortVideoListBean> = coroutineScope {
    // Only one deferred is started, so async adds no concurrency; await suspends until the request
    // finishes or throws.
    val answerConfig = async {  getApiService().getEveryDayRandomAdShortDrama() }
    answerConfig.await()
}
