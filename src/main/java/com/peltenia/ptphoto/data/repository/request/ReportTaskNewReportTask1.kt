package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.TaskReportBean

/**
 * 完成任务接口
 */
suspend fun reportTaskNewReportTask1(taskId: Int): ApiResponse<TaskReportBean> = getApiService().reportTask(taskId)
