/*
 * Adds to RequestWifiViewModel a suspending call that returns the BaseResponse from
 * httpRequestCoroutine.getWithdrawlPrizeDrawAmount.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The request method's name differs from this wrapper's name, so search for
 * getWithdrawlPrizeDrawAmount when tracing it.
 */
suspend fun RequestWifiViewModel.getRandowWithdrawlResult(): BaseResponse<WithdrawlRandowResultBean> {
    return httpRequestCoroutine.getWithdrawlPrizeDrawAmount()
}
