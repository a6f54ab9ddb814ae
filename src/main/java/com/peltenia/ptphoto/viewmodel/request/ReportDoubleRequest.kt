/*
 * Forwards the cash reward, answer-log id and three Int values to
 * httpRequestCoroutine.reportDouble, mapping the camelCase parameters onto the snake_case names
 * that call expects.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun reportDoubleRequest(
        cashReward: Double,
        answerLogId: Int,
        isRevive: Int,
        isDouble: Int,
        watchAd: Int
) =
        httpRequestCoroutine.reportDouble(
                cashReward = cashReward,
                answerLogId = answerLogId,
                is_revive = isRevive,
                is_double = isDouble,
                watch_ad = watchAd
        )
