/*
 * Suspends on httpRequestCoroutine.getDailyTaskInfo with no arguments and returns its result.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal suspend fun requestDailyTaskInfoRequest() = httpRequestCoroutine.getDailyTaskInfo()
