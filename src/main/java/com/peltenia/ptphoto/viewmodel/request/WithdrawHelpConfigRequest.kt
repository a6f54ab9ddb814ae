/*
 * Each invoke suspends on httpRequestCoroutine.getWithdrawHelpConfig and returns its result as is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal class WithdrawHelpConfigRequest {

    suspend operator fun invoke() = httpRequestCoroutine.getWithdrawHelpConfig()
}
