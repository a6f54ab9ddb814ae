/*
 * Fixes a type code at construction and passes it to getLowGiftYuanBaoConfig on every invoke,
 * returning that call's result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal class PreGetLowGiftYuanBaoConfigRequest(private val type: Int) {

    suspend operator fun invoke() = httpRequestCoroutine.getLowGiftYuanBaoConfig(type)
}
