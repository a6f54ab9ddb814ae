/*
 * Loads shake info by running the plain request in async on the caller's scope, then awaiting it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ShakeRedInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getRedPacketShakeInfo(): ApiResponse<ShakeRedInfoBean> = async {
    getShakeInfoConfig()
}.await()
