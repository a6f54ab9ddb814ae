/*
 * Success callback that passes the response timeStamp to u3bfOu3bfu39f0.ΟoΟΟo, then publishes the
 * whole LotteryResponseEntity through the view model's lottery value so its observers receive it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.home.play.entity.LotteryResponseEntity

internal class ReportLotteryInfoOnSuccess(private val model: RequestHomeViewModel) :
    Function1<LotteryResponseEntity, Unit> {
    override fun invoke(data: LotteryResponseEntity) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.timeStamp)
        model.lottery.value = (data)
    }
}
