/*
 * Suspending fetch of the risk configuration through httpRequestCoroutine, returning the
 * BaseResponse wrapper without inspecting or unwrapping it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestRiskConfig(): BaseResponse<RiskConfigBean> {
    return httpRequestCoroutine.getRiskConfig()
}
