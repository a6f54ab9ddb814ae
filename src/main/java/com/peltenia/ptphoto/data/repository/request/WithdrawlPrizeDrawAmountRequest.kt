/*
 * Awaits one async child immediately, so it behaves like calling withdrawlPrizeDrawAmountAnswer
 * directly.
 */
package com.peltenia.ptphoto.data.repository.request

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getWithdrawlPrizeDrawAmount() = coroutineScope {
    val answerConfig = async { withdrawlPrizeDrawAmountAnswer() }
    answerConfig.await()
}
