/*
 * Success callback for a UserCashInfo: it passes userHaveCashNum to u3bfOu3bfu39f0.ΟoΟΟo, stores
 * addCash, doublePrizeMinCashNum and answerProgress in KvCache under keys from
 * StringDecoder.decode, and publishes the data to userCashInfo. It also hands riskPunishRecord to
 * RiskControlManager, and scene type 2 additionally raises both app refresh events.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager
import com.peltenia.ptphoto.home.play.entity.UserCashInfo

internal class ReportUserAnswerDataOnSuccess(
    private val awardType: Int,
    private val model: RequestHomeViewModel,
    private val sceneType: Int
) : Function1<UserCashInfo, Unit> {
    override fun invoke(data: UserCashInfo) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + data.userHaveCashNum
        )
        val kvCache = KvCache
        kvCache.putDouble(StringDecoder.decode("", ""), data.addCash)
        kvCache.putDouble(StringDecoder.decode("", ""), data.doublePrizeMinCashNum)
        // The constructor's awardType overwrites the field before publishing, so observers of
        // userCashInfo see it.
        data.awardType = awardType
        model.userCashInfo.value = (data)
        kvCache.putInt(StringDecoder.decode("", ""), data.answerProgress)

        RiskControlManager.getInstance()
            .processPunishRecords(data.riskPunishRecord, true)

        if (sceneType == 2) {
            appEventViewModel().refreshEvent().value = (true)
            appEventViewModel().secondRefreshEvent().value = (true)
        }
    }
}
