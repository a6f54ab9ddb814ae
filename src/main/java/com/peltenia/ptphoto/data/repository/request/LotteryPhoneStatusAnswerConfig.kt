/*
 * Requests the lottery phone-number status from the shared API service and returns its ApiResponse
 * as received, on the caller's dispatcher.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneStatusBean

//请求抽奖手机号状态
suspend fun lotteryPhoneStatusAnswerConfig(): ApiResponse<LotteryPhoneStatusBean> {
    return apiService().getLotteryPhoneStatus()
}
