/*
 * Fetches the withdrawal condition by running withdrawlConditionAnswer in one child coroutine and
 * awaiting it.
 */
package com.peltenia.ptphoto.data.repository.request

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getWithdrawlCondition() = coroutineScope {
    val answerConfig = async { withdrawlConditionAnswer() }
    answerConfig.await()
}
