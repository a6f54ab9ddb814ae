/*
 * Collects the home view model's network calls in one module-internal object. Each is a suspend
 * function that hands its arguments unchanged to a request function or to httpRequestCoroutine and
 * returns that result. Nothing is cached or transformed here, so errors and return types are those
 * of the called function.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

/** RequestHomeViewModel 的请求体：各自交给同名的请求函数 */
internal object IO {
    suspend fun fetchIngotsWithdrawConfig() = requestIngotsWithdrawConfig()

    suspend fun fetchAlipaySignTask() = alipaySignTaskRequest()

    suspend fun getAdMaterialInfo() = adMaterialInfoRequest()

    /**
     * This one and several below call httpRequestCoroutine directly rather than a top-level
     * request function.
     */
    suspend fun getFlopConfig() = httpRequestCoroutine.getFlopConfig()

    suspend fun fetchAbtestConfig(abKey: String) = abTestConfigRequest(abKey)

    /**
     * The full package name is needed because this member has the same name. An unqualified call
     * would resolve to the member and call itself forever. The same applies to reportActive,
     * receiveWxTaskNew, the new-people rewards and the short-video reports.
     */
    suspend fun fetchWxTaskNew() = com.peltenia.ptphoto.viewmodel.request.fetchWxTaskNew()

    suspend fun choseWxTaskNew(taskId: Int) = choseWxTaskNewRequest(taskId)

    suspend fun reportActive(taskId: Int) = com.peltenia.ptphoto.viewmodel.request.reportActive(taskId)

    suspend fun receiveWxTaskNew(taskId: Int) = com.peltenia.ptphoto.viewmodel.request.receiveWxTaskNew(taskId)

    suspend fun fetchAnswerWelfareConfig() = httpRequestCoroutine.getAnswerWelfareConfig()

    suspend fun fetchAnswerWelfareNewConfig() = httpRequestCoroutine.getAnswerWelfareNewConfig()

    suspend fun fetchAnswerWithdrawConfig() = httpRequestCoroutine.getAnswerWithdrawConfig()

    suspend fun fetchLowGiftYuanBaoConfig(cpcId: Int) = requestLowGiftYuanBaoConfig(cpcId)

    suspend fun getUserEcpmAvg() = fetchUserEcpmAvg()

    /**
     * RequestHomeViewModelAddUserBehavior1 is called with the behavior, and its result is then
     * called. alipaySign below does the same with RequestHomeViewModelAlipaySign1.
     */
    suspend fun addUserBehavior(behavior: String) = RequestHomeViewModelAddUserBehavior1(behavior)()

    /**
     * The eight values are passed on by position in the same order, so both signatures must keep
     * their parameter orders in step.
     */
    suspend fun reportUserAnswerData(
        answerResults: Int, cashReward: Double, answerTime: Long, isGuideGesture: Int,
        isRedPacket: Int, answerId: Long, sceneType: Int, doubleReward: Int
    ) = reportUserAnswerDataRequest(answerResults, cashReward, answerTime, isGuideGesture, isRedPacket, answerId, sceneType, doubleReward)

    suspend fun fetchPlayerConfig() = requestPlayerConfig()

    suspend fun welfareAdReport(rewardType: Int) = welfareAdReportRequest(rewardType)

    suspend fun reciveNewPeopleReward(type: Int, doubleReward: Int) =
        com.peltenia.ptphoto.viewmodel.request.reciveNewPeopleReward(type, doubleReward)

    suspend fun reciveNewPeopleRewardV2(type: Int, doubleReward: Int) =
        com.peltenia.ptphoto.viewmodel.request.reciveNewPeopleRewardV2(type, doubleReward)

    suspend fun alipaySign(id: Int, attachAmount: Int) = RequestHomeViewModelAlipaySign1(id, attachAmount)()

    suspend fun alipaySignNewV2(id: Int, attachAmount: Int, doubleReward: Int) =
        httpRequestCoroutine.alipaySignNewV2(id, attachAmount, doubleReward)

    suspend fun reportAdReward(data: EcpmBean) = reportAdRewardRequest(data)

    suspend fun shortVideo1Report(type: Int, cashReward: Double, yuanBao: Int) =
        com.peltenia.ptphoto.viewmodel.request.shortVideo1Report(type, cashReward, yuanBao)

    suspend fun shortVideo2Report(cashReward: Double, yuanBao: Int, sceneType: Int) =
        com.peltenia.ptphoto.viewmodel.request.shortVideo2Report(cashReward, yuanBao, sceneType)

    suspend fun shortVideo2Report2(yuanBao: Int, sceneType: Int) =
        com.peltenia.ptphoto.viewmodel.request.shortVideo2Report2(yuanBao, sceneType)

    suspend fun fetchShortVideoConfig() = requestShortVideoConfig()
}
