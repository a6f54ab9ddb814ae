/*
 * Success callback for the unlock report: it ignores the response and sets the view model's
 * unLockDataState to true.
 */
package com.peltenia.ptphoto.viewmodel.request

internal class ReportShortVideoUnLockDataSuccess(private val viewModel:RequestShortVideoViewModel):(Any)->Unit{
    override fun invoke(p1: Any) {
        viewModel.unLockDataState.value = true
    }
}
