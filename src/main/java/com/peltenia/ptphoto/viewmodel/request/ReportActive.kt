package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 描述　:上报关键事件
 */
suspend fun reportActive(activeType: Int): BaseResponse<Any>{return httpRequestCoroutine.reportActive(activeType = activeType) }
