package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.TurntableRedEnvelopeTaskStatusDataBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

class RequestWifiViewModel {

    fun addLotteryPhoneNum(type: Int) = suspend {
        httpRequestCoroutine.addLotteryPhoneNumber(type)
    }

    fun addTaskProgress() = suspend { httpRequestCoroutine.addTaskProgress() }

    fun addWithdrawlTaskProgress() = suspend { httpRequestCoroutine.addWithdrawlTaskProgress() }

    fun commonWithdrawl(amount: Double, payType: Int) = suspend { httpRequestCoroutine.commonWithdrawl(amount, payType) }

    fun forgoReward() = suspend { httpRequestCoroutine.forgoReward() }

    fun getActivityRule(ruleType: String) = suspend { httpRequestCoroutine.getActivityRuleConfig(ruleType) }

    fun getBigTurntableTaskStatus(): suspend () -> BaseResponse<TurntableRedEnvelopeTaskStatusDataBean> {
        return { httpRequestCoroutine.getBigTurntableTaskStatus() }
    }
}
