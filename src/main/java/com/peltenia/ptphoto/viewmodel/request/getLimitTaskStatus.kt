/*
 * Suspends on httpRequestCoroutine.getLimitTaskStatus and returns its LimitedTimeTaskBean response
 * with no extra handling.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getLimitTaskStatus(): BaseResponse<LimitedTimeTaskBean> {
    return httpRequestCoroutine.getLimitTaskStatus()
}
