/*
 * Each invoke suspends on httpRequestCoroutine.getLowGiftYuanBaoOtherConfig and returns its result
 * unchanged.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal class LowGiftYuanBaoOtherConfigRequest {

    suspend operator fun invoke() = httpRequestCoroutine.getLowGiftYuanBaoOtherConfig()
}
