/*
 * Builds the home video list request by decoding three parameters, stamping the current time in
 * seconds and sending it to one of two service endpoints chosen by the switch flag.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity

internal object HttpRequestMangerGetHomeVideoDataListData {
    suspend fun load(
        switchData: Boolean,
        pageNum: Int,
        pageSize: Int
    ): ApiResponse<ArrayList<HomeVideoEntity.RespData>> {
        val apiService = getApiService()

        val firstDecoded = StringDecoder.decode("", "")

        val secondDecoded = StringDecoder.decode("", "")
        val thirdDecoded = StringDecoder.decode("", "")

        val type = 1
        // Converts to whole seconds as a string, so 1700000000123 ms becomes "1700000000".
        val currentTime = (System.currentTimeMillis() / 1000).toString()

        // True calls the primary list endpoint and false the fallback, with the same arguments in
        // the same order.
        val request = if (switchData) {
            apiService.getHomeVideoList(pageNum, pageSize, firstDecoded, secondDecoded, thirdDecoded, type, currentTime)
        } else {
            apiService.getHomeVideoListFallback(pageNum, pageSize, firstDecoded, secondDecoded, thirdDecoded, type, currentTime)
        }

        return request
    }
}
