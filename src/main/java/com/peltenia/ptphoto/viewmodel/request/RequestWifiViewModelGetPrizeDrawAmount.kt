/*
 * Adds to RequestWifiViewModel a suspending call that forwards to
 * httpRequestCoroutine.getPrizeDrawAmount and returns its BaseResponse as is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Takes no arguments, so every call makes the same request.
 */
suspend fun RequestWifiViewModel.getPrizeDrawAmount(): BaseResponse<WifiLotteResultBean> {
    return httpRequestCoroutine.getPrizeDrawAmount()
}
