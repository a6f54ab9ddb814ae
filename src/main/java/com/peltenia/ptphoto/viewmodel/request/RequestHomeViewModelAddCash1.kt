/*
 * Wraps an addCash call for a fixed reward amount as a suspend function object that returns the
 * raw BaseResponse.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * addCash 请求体
 */
class RequestHomeViewModelAddCash1(private val cashReward: Double): (suspend () -> BaseResponse<Any>) {
    override suspend fun invoke(): BaseResponse<Any> {
        return httpRequestCoroutine.addCash(cashReward = cashReward)
    }
}
