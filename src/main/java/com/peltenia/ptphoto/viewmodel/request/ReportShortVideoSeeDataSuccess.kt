/*
 * Success callback for the see-data report: it ignores the response and sets the view model's
 * seeDataState to true.
 */
package com.peltenia.ptphoto.viewmodel.request

internal class ReportShortVideoSeeDataSuccess(private val viewModel:RequestShortVideoViewModel):(Any)->Unit{
    override fun invoke(p1: Any) {
        viewModel.seeDataState.value = true
    }
}
