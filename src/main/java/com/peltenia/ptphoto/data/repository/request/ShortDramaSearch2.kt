/*
 * Searches short dramas by keyword one page at a time by awaiting shortDramaSearchAnswerConfig1 in
 * a child coroutine.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 搜索
 */
suspend fun shortDramaSearch2(
    pageNum: Int,
    pageSize: Int,
    keyWord: String
): ApiResponse<SearchShortVideoResultBean> =
        coroutineScope {
            val deferred1 = async {
                // The pageNum, pageSize and keyWord arguments pass through untouched, with no
                // range or blank check here.
                shortDramaSearchAnswerConfig1(pageNum, pageSize, keyWord)
            }
            deferred1.await()
        }
