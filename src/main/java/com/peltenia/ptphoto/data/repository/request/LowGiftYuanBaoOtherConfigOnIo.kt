/*
 * Runs the untyped other YuanBao configuration request on Dispatchers.IO and resumes the caller in
 * its own context with the response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lowGiftYuanBaoOtherConfigOnIo(): ApiResponse<LowGiftYuanBaoBean> =
    withContext(Dispatchers.IO) { lowGiftYuanBaoOtherConfig() }
