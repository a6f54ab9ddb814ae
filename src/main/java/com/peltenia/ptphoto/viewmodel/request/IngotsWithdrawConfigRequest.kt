package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 元宝提现配置
 */
suspend fun requestIngotsWithdrawConfig(): BaseResponse<IngotsWithdrawBean> =
    httpRequestCoroutine.getIngotsWithdrawConfig()
