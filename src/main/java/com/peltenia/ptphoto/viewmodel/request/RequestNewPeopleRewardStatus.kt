/*
 * Suspends while fetching the new-people reward status through httpRequestCoroutine and returns
 * the BaseResponse unchanged for the caller to unwrap.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestNewPeopleRewardStatus(): BaseResponse<NewPeopleRewardBean> {
    return httpRequestCoroutine.getReciveNewPeopleRewardStatus()
}
