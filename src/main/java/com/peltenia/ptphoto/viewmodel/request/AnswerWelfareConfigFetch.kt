/*
 * Suspending fetch of the answer-welfare configuration from the coroutine HTTP request service.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AnswerWelfareBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Returns the BaseResponse from getAnswerWelfareConfig without unwrapping or checking it.
 */
private suspend fun fetchAnswerWelfareConfig(): BaseResponse<AnswerWelfareBean> =
    getHttpRequestCoroutine().getAnswerWelfareConfig()
