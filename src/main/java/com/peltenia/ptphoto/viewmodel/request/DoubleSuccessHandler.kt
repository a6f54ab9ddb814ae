/*
 * On success, caches the received addCash and answerProgress in KvCache under decoded keys and
 * publishes the whole UserCashInfo through the view model's userCashInfo, logging before and
 * after.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.home.play.entity.UserCashInfo

class DoubleSuccessHandler(
        val viewModel: RequestHomeViewModel
) : (UserCashInfo) -> Unit {

    override fun invoke(userCashInfo: UserCashInfo) {
        // The log shows userHaveCashNum, but the value cached on the next line is addCash.
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + userCashInfo.userHaveCashNum)
        KvCache.putDouble(StringDecoder.decode("", ""),userCashInfo.addCash)
        viewModel.userCashInfo.value = userCashInfo
        KvCache.putInt(StringDecoder.decode("", ""), userCashInfo.answerProgress)
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    }

}
