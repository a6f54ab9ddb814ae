/*
 * Adds to RequestWifiViewModel a suspending call that returns
 * httpRequestCoroutine.getWithdrawlTaskStatus as an AddWithdrawlTaskProgressBean response.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Must be called from a coroutine, and any failure in the request is thrown to the caller rather
 * than handled here.
 */
suspend fun RequestWifiViewModel.getRandowWithdrawlTaskStatus(): BaseResponse<AddWithdrawlTaskProgressBean> {
    return httpRequestCoroutine.getWithdrawlTaskStatus()
}
