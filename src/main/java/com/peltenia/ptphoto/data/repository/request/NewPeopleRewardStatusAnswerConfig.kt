package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean

/**
 * 获取 新人奖励状态
 */
internal suspend fun newPeopleRewardStatusAnswerConfig(): ApiResponse<NewPeopleRewardBean> = getApiService().fetchNewPeopleRewardStatus()
