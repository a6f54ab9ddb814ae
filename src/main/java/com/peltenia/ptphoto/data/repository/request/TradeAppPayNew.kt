/*
 * Works like getTradeAppPay but adds a trade type, which is forwarded with the other six values to
 * getTradeAppPayNew.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipayVipSignBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getTradeAppPayNew(
    goodsType: Int, payType: Int, cardId: Int,goodsId: Int, unlockVideoType:Int,
    activateDiscounts: Int, tradeType : Int
): ApiResponse<AlipayVipSignBean> = coroutineScope {
    // The expression body returns the awaited response directly, and an exception from the call
    // leaves coroutineScope unchanged.
    async { apiService().getTradeAppPayNew(goodsType,payType,cardId,goodsId,unlockVideoType,activateDiscounts,tradeType) }.await()
}
