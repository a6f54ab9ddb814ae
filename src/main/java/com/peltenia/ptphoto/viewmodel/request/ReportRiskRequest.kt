package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 上报风险信息
 */
internal suspend fun reportRiskRequest(
    type: Int,
    minute: Int,
    rickConfigId: Int,
    rickRuleId: Int
): BaseResponse<Any> =
    httpRequestCoroutine.reportRisk(type, minute, rickConfigId, rickRuleId)
