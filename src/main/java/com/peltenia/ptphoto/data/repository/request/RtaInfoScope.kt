/*
 * Switches to Dispatchers.IO with withContext to call getRtaInfo, suspending the caller until the
 * result returns.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fetchRtaInfo() =
    withContext(Dispatchers.IO) { apiService().getRtaInfo() }
