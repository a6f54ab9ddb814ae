/*
 * Suspending call returning httpRequestCoroutine.updateUserData's BaseResponse directly; callable
 * only from coroutines or suspend functions.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal object UpdateUserDataRequest {
    suspend fun invoke(): BaseResponse<Any> =
        httpRequestCoroutine.updateUserData()
}
