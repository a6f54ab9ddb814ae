/*
 * Fetches the tab configuration through the API service on the IO dispatcher and returns the
 * response wrapper.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.TabConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * No CoroutineScope receiver is needed, because withContext works from any suspending caller.
 */
suspend fun getTabConfig(): ApiResponse<TabConfig> = withContext(Dispatchers.IO) {
    apiService().getTabConfig()
}
