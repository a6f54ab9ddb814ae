/*
 * Suspends on httpRequestCoroutine.reportAdReward with the given EcpmBean and returns its result
 * unchanged.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun reportAdRewardRequest(bean: EcpmBean) = httpRequestCoroutine.reportAdReward(
    ecpmBean = bean,
)
