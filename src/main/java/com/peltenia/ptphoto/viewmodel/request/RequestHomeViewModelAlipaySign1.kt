/*
 * Wraps an alipaySign call as a suspend function object returning a BaseResponse of CheckInResp.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * alipaySign 请求体
 */
class RequestHomeViewModelAlipaySign1(
    private val id: Int,
    private val attachAmount: Int
): (suspend () -> BaseResponse<CheckInResp>) {
    /**
     * The id and attachAmount are fixed at construction, so every invocation of one instance sends
     * the same request.
     */
    override suspend fun invoke(): BaseResponse<CheckInResp> {
        return httpRequestCoroutine.alipaySign(id = id, attachAmount = attachAmount)
    }
}
