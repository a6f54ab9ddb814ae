/*
 * Suspending call that forwards a V2 double sign for id to httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun RequestHomeViewModel.requestAlipaySignDoubleV2(id:Int)  =
    httpRequestCoroutine.alipaySignDoubleV2(id)
