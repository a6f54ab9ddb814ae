/*
 * Calls the network service's withdrawlTaskStatus endpoint directly, with no dispatcher switch of
 * its own; getWithdrawlTaskStatus wraps it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse

suspend fun withdrawlTaskStatusAnswerConfig(): ApiResponse<AddWithdrawlTaskProgressBean> =
    apiService().withdrawlTaskStatus()
