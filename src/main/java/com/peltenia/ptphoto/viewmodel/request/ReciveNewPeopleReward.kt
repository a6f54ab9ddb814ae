package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 描述　:领取新人引导任务
 */
suspend fun reciveNewPeopleReward(type: Int, doubleReward: Int): BaseResponse<NewPeopleRewardBean>{return httpRequestCoroutine.reciveNewPeopleReward(type = type, doubleReward = doubleReward) }
