package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBean

/**
 * 搜索
 */
suspend fun shortDramaSearchAnswerConfig1(
    pageNum: Int,
    pageSize: Int,
    keyWord: String
): ApiResponse<SearchShortVideoResultBean> =
    getApiService().searchShortDrama(pageNum, pageSize, keyWord)
