/*
 * One object of suspend functions; each awaits a single server call, either on the shared
 * httpRequestCoroutine client or by building a request object and invoking it at once with ().
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SubmitSuggestionBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

/** RequestMineViewModel 的请求体：各自交给对应的请求 */
internal object ProtocolApi {
    suspend fun requestMineWithdrawConfig() = httpRequestCoroutine.getMineWithdrawConfig()

    suspend fun requestMineWithdrawTwoConfig() = httpRequestCoroutine.getMineWithdrawTwoConfig()

    suspend fun requestWithdrawlAuthenticationCondition() = WithdrawlConditionRequest()()

    suspend fun requestLowGiftYuanBaoOtherConfig() = LowGiftYuanBaoOtherConfigRequest()()

    suspend fun submitSuggestion(data: SubmitSuggestionBean) = httpRequestCoroutine.submitSuggestion(data)

    /**
     * Fully qualified so it reaches the package-level function of the same name; unqualified, the
     * call would resolve to this member and recurse forever.
     */
    suspend fun requestLowGiftYuanBaoConfig(type: Int) = com.peltenia.ptphoto.viewmodel.request.requestLowGiftYuanBaoConfig(type)

    suspend fun preGetLowGiftYuanBaoConfig(type: Int) = PreGetLowGiftYuanBaoConfigRequest(type)()

    suspend fun requestWithdrawHelpConfig() = WithdrawHelpConfigRequest()()

    suspend fun addLowGiftYuanBaoReward(pid: Int) = httpRequestCoroutine.addLowGiftYuanBaoReward(pid)

    suspend fun addLowGiftYuanBaoOtherReward() = httpRequestCoroutine.addLowGiftYuanBaoOtherReward()
}
