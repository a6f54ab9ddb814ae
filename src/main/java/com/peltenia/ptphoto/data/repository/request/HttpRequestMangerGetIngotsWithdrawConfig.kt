/*
 * Loads the ingots withdrawal configuration by delegating to the inner loader in a child coroutine
 * and awaiting its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal object HttpRequestMangerGetIngotsWithdrawConfig {
    suspend fun load(): ApiResponse<IngotsWithdrawBean> = coroutineScope {
        // Any exception from the inner load surfaces at await.
        async {
            HttpRequestMangerGetIngotsWithdrawConfigInner.load()
        }.await()
    }

}
