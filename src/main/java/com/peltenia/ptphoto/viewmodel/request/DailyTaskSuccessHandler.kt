/*
 * On success, logs a decoded message that ignores the data, then publishes the received
 * EverydayWithdrawStatus through the view model's everydayWithdrawStatus.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawStatus

class DailyTaskSuccessHandler(
    val viewModel: RequestHomeViewModel,
) : (EverydayWithdrawStatus) -> Unit {
    override fun invoke(data: EverydayWithdrawStatus) {
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        viewModel.everydayWithdrawStatus.value = data

    }
}
