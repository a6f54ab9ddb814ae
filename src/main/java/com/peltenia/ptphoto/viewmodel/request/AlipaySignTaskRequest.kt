/*
 * Suspends for the shared client's Alipay sign task, returning the BaseResponse wrapper around an
 * AlipaySignBean.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun alipaySignTaskRequest(): BaseResponse<AlipaySignBean> =
    httpRequestCoroutine.getAlipaySignTask()
