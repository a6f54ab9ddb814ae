/*
 * Captures a task id and cash reward at construction, and every invoke sends both to reportTask
 * from a coroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal class ReportTaskRequest(private val taskId: Int, private val cashReward: Double) {

    suspend operator fun invoke() = httpRequestCoroutine.reportTask(taskId, cashReward)
}
