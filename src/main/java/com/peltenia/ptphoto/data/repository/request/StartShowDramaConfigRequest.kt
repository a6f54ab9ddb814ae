/*
 * Fetches the start-video configuration through the API service and hands back its response
 * wrapper.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.RecommedStartVideoConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Awaiting straight after async makes the request sequential, and it runs on the receiver scope's
 * dispatcher.
 */
suspend fun CoroutineScope.getStartShowDramaConfig(): ApiResponse<RecommedStartVideoConfigBean> =
    async {
         apiService().getStartVideoConfig()
    }.await()
