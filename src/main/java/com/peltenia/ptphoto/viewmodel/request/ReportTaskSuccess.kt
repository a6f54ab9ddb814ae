package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.home.play.entity.UserCashInfo

/**
 * Success callback of the task report: logs the reported cash and publishes it as the current cash.
 */
internal object ReportTaskSuccess : Function1<UserCashInfo, Unit> {
    override fun invoke(info: UserCashInfo) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + info.userHaveCashNum)
        yoYoApplication().currentCash.value = CurrentCashBean(info.userHaveCashNum, true)
    }
}
