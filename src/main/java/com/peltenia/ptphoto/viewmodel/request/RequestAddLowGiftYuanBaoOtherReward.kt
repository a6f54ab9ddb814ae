/*
 * Suspends on httpRequestCoroutine.addLowGiftYuanBaoOtherReward and returns its BaseResponse
 * unchanged; unlike the other two requests, it sends no type.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LotteryResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun RequestMineViewModel.requestAddLowGiftYuanBaoOtherReward()
    : BaseResponse<LotteryResultBean> {
    return httpRequestCoroutine.addLowGiftYuanBaoOtherReward()
}
