/*
 * Suspends on httpRequestCoroutine.getTaskConfigNew() and returns its BaseResponse unchanged; any
 * exception it throws propagates to the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.TaskConfigNewConfig
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun getTaskConfigNewRequest(): BaseResponse<TaskConfigNewConfig> {
    return httpRequestCoroutine.getTaskConfigNew()
}
