/*
 * Wraps an alipaySignDouble call for one id as a suspend function object; unlike the alipaySign
 * wrapper, it sends no attach amount.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * alipaySignDouble 请求体
 */
class RequestHomeViewModelAlipaySignDouble1(
    private val id: Int
): (suspend () -> BaseResponse<CheckInResp>) {
    override suspend fun invoke(): BaseResponse<CheckInResp> {
        return httpRequestCoroutine.alipaySignDouble(id = id)
    }
}
