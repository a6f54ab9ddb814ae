/*
 * Fetches the Ali signature response by running aliSignatureBlock inside the caller's coroutine
 * scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

//ali签名
suspend fun CoroutineScope.aliSignature2(): ApiResponse<AliSignBean> {
    // Awaiting right after async adds no concurrency: the caller waits for the block, and its
    // failure is rethrown.
    return async {
        return@async aliSignatureBlock()
    }.await()
}
