/*
 * Fetches the resident notice config in an async child of the receiver scope and awaits it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchResidentNoticeConfig() =
    async {
        apiService().getResidentNoticeConfig()
    }.await()
