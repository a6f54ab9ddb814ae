/*
 * Suspends until httpRequestCoroutine returns a random interest answer question, and passes its
 * BaseResponse wrapper back without inspecting it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.InterestAnswerQuestionBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

 internal suspend fun RequestHomeViewModel.getRanDomAnswer(): BaseResponse<InterestAnswerQuestionBean> {
    return httpRequestCoroutine.getHomeRandomAnswerQuestion()
}
