/*
 * Suspends while httpRequestCoroutine.reportLottery runs with the three arguments unchanged,
 * returning its result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal suspend fun reportLotteryInfoRequest(id: Int, cashReward: Double, payType: Int) =
    httpRequestCoroutine.reportLottery(id, cashReward, payType)
