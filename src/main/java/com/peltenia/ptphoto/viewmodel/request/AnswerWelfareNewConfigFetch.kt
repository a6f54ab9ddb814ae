/*
 * Suspending fetch of the new answer-welfare configuration, typed as AnswerWelfareConfigBean.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AnswerWelfareConfigBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Callable only from a coroutine; the BaseResponse is returned without unwrapping its data.
 */
private suspend fun fetchAnswerWelfareNewConfig(): BaseResponse<AnswerWelfareConfigBean> =
    getHttpRequestCoroutine().getAnswerWelfareNewConfig()
