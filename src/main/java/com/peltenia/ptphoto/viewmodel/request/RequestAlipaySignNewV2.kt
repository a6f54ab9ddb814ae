/*
 * Suspending wrapper passing id, attachAmount and doubleReward unchanged to
 * httpRequestCoroutine.alipaySignNewV2, returning its result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun RequestHomeViewModel.requestAlipaySignNewV2(id:Int,attachAmount:Int,doubleReward:Int)  =
        httpRequestCoroutine.alipaySignNewV2(id,attachAmount,doubleReward)
