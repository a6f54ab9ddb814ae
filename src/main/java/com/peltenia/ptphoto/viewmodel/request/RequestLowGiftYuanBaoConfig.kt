/*
 * Suspends on httpRequestCoroutine.getLowGiftYuanBaoConfig after mapping the type, and returns its
 * BaseResponse unchanged to the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun RequestMineViewModel.requestLowGiftYuanBaoConfig(type: Int)
    : BaseResponse<LowGiftYuanBaoBean> {
    // a type of 0 is sent as 1
    val realType = if (type == 0) 1 else type
    // Only 0 is remapped: 3 is sent as 3, and a negative value is sent as is.
    return httpRequestCoroutine.getLowGiftYuanBaoConfig(realType)
}
