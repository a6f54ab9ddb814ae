package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean

/**
 * 获取抽奖结果
 */
internal suspend fun prizeRewardAnswerConfig(
    type: Int,payType:Int
): ApiResponse<WifiLotteResultBean> = getApiService().fetchPrizeReward(type,payType)
