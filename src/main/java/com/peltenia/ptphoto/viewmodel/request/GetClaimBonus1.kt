/*
 * Sends a task id to the coroutine HTTP client's claim-bonus call and returns the response.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The body is untyped (Any), so callers get only the response status.
 */
internal suspend fun getClaimBonus(taskId: Int): BaseResponse<Any> =
    getHttpRequestCoroutine().getClaimBonus(taskId)
