/*
 * Suspending wrapper that returns httpRequestCoroutine.newUserReward()'s BaseResponse unchanged,
 * so it must be called from a coroutine and performs no error handling itself.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.NewUserRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

 suspend fun fetchNewUserReward():BaseResponse<NewUserRewardBean> {
    return httpRequestCoroutine.newUserReward()
}
