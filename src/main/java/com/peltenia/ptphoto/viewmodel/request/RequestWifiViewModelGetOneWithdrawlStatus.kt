/*
 * Adds to RequestWifiViewModel a suspending call that returns the getOneWithdrawlTaskStatus result
 * from httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Nothing is caught or mapped, so any exception from the request reaches the calling coroutine.
 */
suspend fun RequestWifiViewModel.getOneWithdrawlStatus(): BaseResponse<OneWithdrawlStatusBean> {
    return httpRequestCoroutine.getOneWithdrawlTaskStatus()
}
