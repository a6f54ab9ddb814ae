/*
 * Suspending fetch of the answer-withdraw configuration from the HTTP request service.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AnswerWithdrawBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Callable only from a coroutine; returns the BaseResponse without unwrapping its data.
 */
private suspend fun fetchAnswerWithdrawConfig(): BaseResponse<AnswerWithdrawBean> =
    getHttpRequestCoroutine().getAnswerWithdrawConfig()
