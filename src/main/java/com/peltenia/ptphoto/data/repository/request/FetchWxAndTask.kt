/*
 * Moves the wx-and-task request onto the IO dispatcher and returns its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WxAndTaskBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller stays suspended until the request finishes.
 */
suspend fun getWxAndTask(): ApiResponse<WxAndTaskBean> = withContext(Dispatchers.IO) {
    wxAndTaskFromApi()
}
