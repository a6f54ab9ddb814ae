/*
 * Fetches a OneWithdrawlResultBean response via
 * httpRequestCoroutine.getOneWithdrawlPrizeDrawAmount, taking no arguments.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.OneWithdrawlResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Returns the same bean type as getOneWithdrawlReward, which also takes type and payType.
 */
suspend fun getOneWithdrawlResult(): BaseResponse<OneWithdrawlResultBean> {
    return httpRequestCoroutine.getOneWithdrawlPrizeDrawAmount()
}
