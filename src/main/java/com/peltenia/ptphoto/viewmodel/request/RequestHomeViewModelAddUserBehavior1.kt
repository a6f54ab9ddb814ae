/*
 * Wraps an addUserBehavior call for a fixed type string as a suspend function object that returns
 * the raw BaseResponse when invoked.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * addUserBehavior 请求体
 */
class RequestHomeViewModelAddUserBehavior1(private val type: String): (suspend () -> BaseResponse<Any>) {
    override suspend fun invoke(): BaseResponse<Any> {
        return httpRequestCoroutine.addUserBehavior(type = type)
    }
}
