/*
 * Requests an AlipayVipSignBean payment result by passing goods, pay, card, unlock and discount
 * values unchanged to the API service.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipayVipSignBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getTradeAppPay(goodsType: Int, payType: Int, cardId: Int,goodsId: Int, unlockVideoType:Int, activateDiscounts: Int): ApiResponse<AlipayVipSignBean> {
    return coroutineScope {
        // Arguments are passed by position in declared order, so the two lists must stay in step.
        async { apiService().getTradeAppPay(goodsType, payType, cardId,goodsId, unlockVideoType, activateDiscounts) }.await()
    }
}
