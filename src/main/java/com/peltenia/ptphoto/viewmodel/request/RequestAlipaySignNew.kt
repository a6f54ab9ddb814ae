/*
 * Suspending wrapper passing id, attachAmount and doubleReward unchanged to
 * httpRequestCoroutine.alipaySignNew, returning its result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun RequestHomeViewModel.requestAlipaySignNew(id:Int,attachAmount:Int,doubleReward:Int)  =
    httpRequestCoroutine.alipaySignNew(id,attachAmount,doubleReward)
