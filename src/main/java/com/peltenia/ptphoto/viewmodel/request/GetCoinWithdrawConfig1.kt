/*
 * Suspends while the coroutine HTTP client fetches the coin withdrawal configuration, returning
 * the wrapped MineWithdrawBean response as is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun getCoinWithdrawConfig(): BaseResponse<MineWithdrawBean> =
    getHttpRequestCoroutine().getCoinWithdrawConfig()
