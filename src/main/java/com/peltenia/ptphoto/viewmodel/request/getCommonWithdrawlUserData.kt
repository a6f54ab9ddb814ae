/*
 * Fetches a CommonWithdrawlUserDataBean response through
 * httpRequestCoroutine.getCommonWithdrawAccountInfo and passes it back as is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * This is a suspend function, so callers must run inside a coroutine.
 */
suspend fun getCommonWithdrawlUserData(): BaseResponse<CommonWithdrawlUserDataBean> {
    return httpRequestCoroutine.getCommonWithdrawAccountInfo()
}
