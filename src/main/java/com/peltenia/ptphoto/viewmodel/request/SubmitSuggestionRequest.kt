/*
 * Captures one suggestion at construction and sends it on each invocation, so every new suggestion
 * needs its own instance.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SubmitSuggestionBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Sends the given suggestion to the server.
 */
internal class SubmitSuggestionRequest(
    private val mData:SubmitSuggestionBean
) : suspend () -> BaseResponse<Any?> {
    /**
     * Being suspend, this runs only inside a coroutine, and the untyped Any? body leaves
     * interpretation to the caller.
     */
    override suspend fun invoke(): BaseResponse<Any?> {
        return httpRequestCoroutine.submitSuggestion(mData)
    }
}
