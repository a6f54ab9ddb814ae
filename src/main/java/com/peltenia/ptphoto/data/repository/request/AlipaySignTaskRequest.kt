/*
 * Runs the Alipay sign fetch on the IO dispatcher and returns its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext suspends the caller until the fetch ends, then resumes on the caller's dispatcher.
 */
internal suspend fun fetchAlipaySignTask(): ApiResponse<AlipaySignBean> = withContext(Dispatchers.IO) {
    fetchAlipaySign()
}
