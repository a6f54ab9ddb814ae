/*
 * Success handler for the random question request. It publishes the received bean to the view
 * model's interestAnswerQuestion, replacing any earlier value.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.InterestAnswerQuestionBean

internal class RequestHomeViewModelRandomAnswerSuccess(
    private val viewModel: RequestHomeViewModel
) :
    Function1<InterestAnswerQuestionBean, Unit> {

    override fun invoke(it: InterestAnswerQuestionBean) {

        viewModel.interestAnswerQuestion.value = it
    }
}
