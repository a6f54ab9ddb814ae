/*
 * Adds to RequestWifiViewModel a suspending call that passes type and payType to
 * httpRequestCoroutine.getPrizeReward and returns its result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Both integers go through in the same order and are not checked, so the request receives any
 * value.
 */
suspend fun RequestWifiViewModel.getPrizeReward(type: Int, payType: Int): BaseResponse<WifiLotteResultBean> {
    return httpRequestCoroutine.getPrizeReward(type, payType)
}
