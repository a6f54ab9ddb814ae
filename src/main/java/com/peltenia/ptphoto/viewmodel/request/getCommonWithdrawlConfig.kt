/*
 * Fetches a CommonWithdrawlLimitNumberBean response by suspending on
 * httpRequestCoroutine.getCommonWithdrawConfig.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlLimitNumberBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getCommonWithdrawlConfig(): BaseResponse<CommonWithdrawlLimitNumberBean> {
    // The BaseResponse is returned unchanged, with no unwrapping or checking here.
    return httpRequestCoroutine.getCommonWithdrawConfig()
}
