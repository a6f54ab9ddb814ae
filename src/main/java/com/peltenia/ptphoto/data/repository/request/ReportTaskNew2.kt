/*
 * Reports a task as finished by awaiting reportTaskNewReportTask1 in a child coroutine and
 * returning its response unchanged.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.TaskReportBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 完成任务接口
 */
suspend fun reportTaskNew2(taskId: Int): ApiResponse<TaskReportBean> =
        coroutineScope {
            val deferred1 = async {
                reportTaskNewReportTask1(taskId)
            }
            // Any request failure is rethrown here and cancels the enclosing scope.
            deferred1.await()
        }
