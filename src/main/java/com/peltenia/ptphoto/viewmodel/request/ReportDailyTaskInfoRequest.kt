/*
 * Suspends on httpRequestCoroutine.reportDailyTaskInfo for one task id and returns its
 * BaseResponse of EverydayWithdrawStatus, pinned by the explicit return type.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawStatus
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun reportDailyTaskInfoRequest(
    taskId: Int,
): BaseResponse<EverydayWithdrawStatus> =
    httpRequestCoroutine.reportDailyTaskInfo(
        taskId = taskId,
    )
