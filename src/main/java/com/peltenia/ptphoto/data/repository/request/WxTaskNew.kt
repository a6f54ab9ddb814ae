/*
 * Runs wxTaskNewBlock on the IO dispatcher and returns its result, keeping that work off the
 * calling thread.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getWxTaskNew(): ApiResponse<WxTaskNewBean> = withContext(Dispatchers.IO) {
    wxTaskNewBlock()
}
