/*
 * Wraps the app's network API in one repository class whose suspend methods each return an
 * ApiResponse for one endpoint. Most methods pass their arguments straight to the service object
 * from apiService(). Six use getApiService() instead, and the rest delegate to package-level
 * helpers or to loader objects. Four methods move the call onto Dispatchers.IO with withContext,
 * and six run it through async with an immediate await inside coroutineScope; the others run in
 * the caller's coroutine context. The class has no fields, so its calls share no state here and
 * can be made in any order.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp
import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean
import com.peltenia.ptphoto.data.model.bean.*
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.home.play.entity.LotteryResponseEntity
import com.peltenia.ptphoto.home.play.entity.UserCashInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** The view models reach the repository through this one instance. */
val httpRequestCoroutine: HttpRequestManger by lazy { HttpRequestManger() }

/**
 * Top-level shortcut that calls the service directly in the caller's coroutine context, with no
 * dispatcher switch and no coroutineScope wrapper. The member aliSignature reaches its result
 * through a different helper, aliSignature2.
 */
suspend fun aliSignatureBlock(): ApiResponse<AliSignBean> = apiService().aliSignature()

/**
 * Top-level form of the withdraw-help request that calls the service directly. The member
 * getWithdrawHelpConfig goes through the package-level function of that name instead.
 */
suspend fun withdrawHelpConfigBlock(): ApiResponse<MutableList<WithdrawHelpConfig>> = apiService().getWithdrawHelpConfig()

/**
 * Top-level entry for the new WeChat task data, forwarding to wxTaskNewFromApi with no arguments
 * and no context change.
 */
suspend fun wxTaskNewBlock(): ApiResponse<WxTaskNewBean> = wxTaskNewFromApi()

/**
 * Stateless facade: every member is a suspend function returning an ApiResponse. Any number of
 * callers can share one instance because no member reads or writes instance state. Errors are not
 * caught here, so an exception thrown by a service call or helper reaches the caller unchanged.
 */
class HttpRequestManger {

    // Links an Alipay account to the given user and returns the same UserLoginInfo type that the
    // login and bindWx calls return.
    suspend fun bindAlipay(
        code: String,
        alipayOpenId: String,
        userId: String
    ): ApiResponse<UserLoginInfo> {
        // coroutineScope opens a child scope, so the caller stays suspended until the IO block
        // finishes. A failure inside the block cancels the scope and is rethrown here.
        return coroutineScope {
            // withContext(Dispatchers.IO) runs the request on the IO pool and then resumes on the
            // caller's dispatcher with the value, so a main-thread caller is not blocked while it
            // waits.
            val bindData = withContext(Dispatchers.IO) {
                apiService().bindAlipay(code, alipayOpenId, userId)
            }
            bindData
        }
    }



    // Same IO-dispatcher pattern as bindAlipay. The three integers are forwarded in the order id,
    // attachAmount, doubleReward, so swapping two of them would still compile but send the wrong
    // values.
    suspend fun alipaySignNew(id: Int, attachAmount: Int,doubleReward:Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignNew(id,attachAmount,doubleReward)
            }
        }

    }

    // Identical in shape and argument order to alipaySignNew and differs only in the service
    // method it calls. Both return CheckInResp.
    suspend fun alipaySignNewV2(id: Int, attachAmount: Int,doubleReward:Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignNewV2(id,attachAmount,doubleReward)
            }
        }

    }

    // Takes only the id, unlike the other sign calls, and uses the same
    // withContext(Dispatchers.IO) wrapper.
    suspend fun alipaySignDoubleV2(id: Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignDoubleV2(id)
            }
        }

    }


    /**
     * @describe 领取任务奖励
     */
    suspend fun getClaimBonus(taskId: Int): ApiResponse<Any> {
        // Uses getApiService() rather than apiService(). async starts the request as a child of
        // this scope on the inherited dispatcher, not on IO.
        return coroutineScope {
            val getConfig = async {
                getApiService().claimBonus(taskId)
            }
            // await is called at once, so the call behaves sequentially. If the request throws,
            // the child fails, the scope is cancelled and the exception surfaces from this await.
            getConfig.await()
        }
    }

    /**
     * @describe 领取有限金币奖励，watchAd 表示是否观看广告
     */
    suspend fun getCoinLimitedReward(watchAd: Boolean): ApiResponse<CoinRewardBean> {
        // Same async-then-await pattern as getClaimBonus. watchAd is forwarded unchanged as a
        // Boolean.
        return coroutineScope {
            val answerConfig = async {
                getApiService().getCoinLimitedReward(watchAd)
            }
            answerConfig.await()
        }
    }

    /**
     * @describe 领取无限金币奖励，watchAd 表示是否观看广告
     */
    suspend fun getCoinNoLimitedReward(watchAd: Boolean): ApiResponse<CoinRewardBean> {
        // Same shape as getCoinLimitedReward but calls the unlimited-reward endpoint. Both return
        // CoinRewardBean.
        return coroutineScope {
            val answerConfig = async {
                getApiService().getCoinNoLimitedReward(watchAd)
            }
            answerConfig.await()
        }
    }


    // 获取提现配置
    suspend fun getMineWithdrawConfig(): ApiResponse<MineWithdrawBean> {
        // Runs on the caller's dispatcher through async and await. The withdraw config comes back
        // as MineWithdrawBean, the same type getCoinWithdrawConfig returns.
        return coroutineScope {
            val getConfig = async {
                getApiService().getMineWithdrawConfig()
            }
            getConfig.await()
        }
    }

    // 获取提现配置2
    suspend fun getMineWithdrawTwoConfig(): ApiResponse<MineWithdrawBean> {
        // Second withdraw-config endpoint with the same result type and call pattern as
        // getMineWithdrawConfig.
        return coroutineScope {
            val getConfig = async {
                getApiService().getMineWithdrawTwoConfig()
            }
            getConfig.await()
        }
    }

    // 获取答题配置
    suspend fun getNewUserInfo(): ApiResponse<AbTestConfigBean> {
        // Despite its name, this requests getAnswerConfig from the service and returns it as
        // AbTestConfigBean, the same payload type that getAbTestConfig(paramKey) returns.
        return coroutineScope {
            val answerConfig = async {
                getApiService().getAnswerConfig()
            }
            answerConfig.await()
        }
    }

    // The fully qualified name is needed because an unqualified adShowReport(...) inside the class
    // would resolve to this member and call itself forever. The same reasoning applies to every
    // other com.peltenia... call below.
    suspend fun adShowReport(adReportBean: AdReportBean): ApiResponse<AdReportResponse> =
        com.peltenia.ptphoto.data.repository.request.adShowReport(adReportBean)

    // Forwards the ad bean together with watchDuration to a differently named package-level
    // helper, so plain unqualified syntax is enough here.
    suspend fun adShowToBackReport(adReportBean: AdReportBean, watchDuration: Int): ApiResponse<AdReportResponse> =
        adShowToBackReportRequest(adReportBean, watchDuration)

    // Qualified for the same reason as adShowReport. The ad bean is passed through unchanged.
    suspend fun adCloseReport(adReportBean: AdReportBean): ApiResponse<AdReportResponse> =
        com.peltenia.ptphoto.data.repository.request.adCloseReport(adReportBean)

    // Forwards six values in their declared order. lcuidTime is a Long and travels with lcuid, so
    // both belong to the same report.
    suspend fun reportKeyBehavior(type: Int, value1: String, value2: String, value3: String, lcuid: String, lcuidTime: Long): ApiResponse<Any> =
        apiService().reportKeyBehavior(type, value1, value2, value3, lcuid, lcuidTime)

    suspend fun reportAdReward(ecpmBean: EcpmBean): ApiResponse<AdRewardResponse> =
        apiService().reportAdReward(ecpmBean)

    suspend fun getUserEcpmAvg(): ApiResponse<EcpmAvgBean> =
        apiService().getUserEcpmAvg()

    suspend fun getAdMaterialInfo(): ApiResponse<AdMaterialInfo> =
        apiService().getAdMaterialInfo()

    suspend fun addUserBehavior(type: String): ApiResponse<Any> =
        apiService().addUserBehavior(type)

    // Guest sign-in with no arguments. It yields the same UserLoginInfo type as login and bindWx,
    // so callers can handle the three results alike.
    suspend fun visitorLogin(): ApiResponse<UserLoginInfo> =
        apiService().visitorLogin()

    // Forwards the code to the package-level loginData helper instead of calling the service
    // directly.
    suspend fun login(code: String): ApiResponse<UserLoginInfo> =
        loginData(code)

    suspend fun bindWx(code: String): ApiResponse<UserLoginInfo> =
        apiService().bindWx(code)

    suspend fun cancellation(): ApiResponse<Any> =
        apiService().cancellation()

    // Wraps the aliSignature2 helper in coroutineScope, so any child coroutines it starts must
    // finish before this returns.
    suspend fun aliSignature(): ApiResponse<AliSignBean> =
        coroutineScope { aliSignature2() }

    suspend fun getUserAccountInfo(): ApiResponse<CommonUserInfo> =
        apiService().getUserAccountInfo()

    // Qualified call to the package-level function of the same name. Paging values are passed
    // through without checks, so zero or negative values reach the helper as given.
    suspend fun getExtractRecord(pageNum: Int, pageSize: Int): ApiResponse<ExtractBean> =
        com.peltenia.ptphoto.data.repository.request.getExtractRecord(pageNum, pageSize)

    // Five values are forwarded in a fixed order: amount as a Double, then type, payType,
    // attachAmount and configId. The three adjacent Ints would still compile if swapped.
    suspend fun userWithdrawal(amount: Double, type: Int, payType: Int, attachAmount: Int, configId: Int): ApiResponse<UserWithdrawalResponse> =
        apiService().userWithdrawal(amount, type, payType, attachAmount, configId)

    suspend fun addAliAccount(aliUserId: String): ApiResponse<Any> =
        apiService().addAliAccount(aliUserId)

    suspend fun getAliAccountStaus(): ApiResponse<AliAccountBean> =
        apiService().getAliAccountStaus()

    // Qualified so that the call reaches the package-level getTabConfig rather than this member.
    suspend fun getTabConfig(): ApiResponse<TabConfig> =
        com.peltenia.ptphoto.data.repository.request.getTabConfig()

    suspend fun getCommonBeforeConfig(): ApiResponse<commonBeforeConfigBean> =
        apiService().getCommonBeforeConfig()

    suspend fun getCommonConfig(): ApiResponse<ConfigBean> =
        apiService().getCommonConfig()

    // paramKey selects which A/B entry to fetch and is passed through untouched.
    suspend fun getAbTestConfig(paramKey: String): ApiResponse<AbTestConfigBean> =
        apiService().getAbTestConfig(paramKey)

    // Delegates to fetchResidentNoticeConfig inside a child scope, so a failure there cancels only
    // that scope and is rethrown here.
    suspend fun getResidentNoticeConfig(): ApiResponse<ResidentNoticeConfigBean> =
        coroutineScope { fetchResidentNoticeConfig() }

    suspend fun getNoticeConfig(): ApiResponse<NoticeConfigResp> =
        apiService().getNoticeConfig()

    // Qualified call that avoids recursing into this member of the same name.
    suspend fun getDeskWidgetConfig(): ApiResponse<DeskWidgetConfigBean> =
        com.peltenia.ptphoto.data.repository.request.getDeskWidgetConfig()

    // Same coroutineScope wrapper pattern as getResidentNoticeConfig, using fetchRiskConfig.
    suspend fun getRiskConfig(): ApiResponse<RiskConfigBean> =
        coroutineScope { fetchRiskConfig() }

    suspend fun reportRiskSceneInfo(value1: Int, value2: Int, value3: Int, value4: Int): ApiResponse<Any> =
        apiService().reportRiskSceneInfo(value1, value2, value3, value4)

    // Argument order is type, minute, rickConfigId, rickRuleId. All four are Ints, so the order is
    // the only thing that keeps them apart.
    suspend fun reportRisk(type: Int, minute: Int, rickConfigId: Int, rickRuleId: Int): ApiResponse<Any> =
        apiService().reportRisk(type, minute, rickConfigId, rickRuleId)

    // Delegates to fetchRtaInfo inside coroutineScope.
    suspend fun getRtaInfo(): ApiResponse<RtaBean> =
        coroutineScope { fetchRtaInfo() }

    // Alias that calls getRtaInfo, so both names yield the same request and result.
    suspend fun rtaInfo(): ApiResponse<RtaBean> =
        getRtaInfo()

    suspend fun submitUserAppInfo(appInfo: String): ApiResponse<Any> =
        apiService().submitUserAppInfo(appInfo)

    // Wraps newPeopleRewardStatus in coroutineScope. The reward itself is claimed through
    // reciveNewPeopleReward or its V2 form.
    suspend fun getReciveNewPeopleRewardStatus(): ApiResponse<NewPeopleRewardBean> =
        coroutineScope { newPeopleRewardStatus() }

    suspend fun updateUserData(): ApiResponse<Any> =
        apiService().updateUserData()

    suspend fun getSearchPageConfig(): ApiResponse<SearchPageConfigBean> =
        apiService().getSearchPageConfig()

    suspend fun getVipPriceConfig(): ApiResponse<VipPriceConfigItemBean> =
        apiService().getVipPriceConfig()

    suspend fun getNewVipPriceConfig(): ApiResponse<NewVipConfigBean> =
        apiService().getNewVipPriceConfig()

    // Qualified call. Six Int parameters are forwarded in the declared order to the package-level
    // function.
    suspend fun getTradeAppPay(goodsType: Int, payType: Int, cardId: Int, goodsId: Int, unlockVideoType: Int, activateDiscounts: Int): ApiResponse<AlipayVipSignBean> =
        com.peltenia.ptphoto.data.repository.request.getTradeAppPay(goodsType, payType, cardId, goodsId, unlockVideoType, activateDiscounts)

    // Same as getTradeAppPay plus a trailing tradeType. Both return AlipayVipSignBean.
    suspend fun getTradeAppPayNew(goodsType: Int, payType: Int, cardId: Int, goodsId: Int, unlockVideoType: Int, activateDiscounts: Int, tradeType: Int): ApiResponse<AlipayVipSignBean> =
        com.peltenia.ptphoto.data.repository.request.getTradeAppPayNew(goodsType, payType, cardId, goodsId, unlockVideoType, activateDiscounts, tradeType)

    suspend fun getSdkCirclePaySign(cardId: Int, signType: Int, activateDiscounts: Int): ApiResponse<AlipayVipSignBean> =
        apiService().getSdkCirclePaySign(cardId, signType, activateDiscounts)

    // Reads the Alipay signing status through requestAlipaySignStatus in a child scope.
    suspend fun getAlipaySignStatus(): ApiResponse<AlipaySignStatusBean> =
        coroutineScope { requestAlipaySignStatus() }

    // Qualified so the status is posted by the package-level function and not by this member
    // again.
    suspend fun submitAlipayTradeStatus(status: Int): ApiResponse<Any> =
        com.peltenia.ptphoto.data.repository.request.submitAlipayTradeStatus(status)

    suspend fun getCoinWithdrawConfig(): ApiResponse<MineWithdrawBean> =
        apiService().getCoinWithdrawConfig()

    // Loads through the HttpRequestMangerGetIngotsWithdrawConfig object's load() with no
    // arguments.
    suspend fun getIngotsWithdrawConfig(): ApiResponse<IngotsWithdrawBean> =
        HttpRequestMangerGetIngotsWithdrawConfig.load()

    // Qualified call to the package-level function of the same name.
    suspend fun getWithdrawlCondition(): ApiResponse<WithdrawlConditionBean> =
        com.peltenia.ptphoto.data.repository.request.getWithdrawlCondition()

    // type is forwarded unchanged to the lowGiftYuanBaoConfigOnIo helper.
    suspend fun getLowGiftYuanBaoConfig(type: Int): ApiResponse<LowGiftYuanBaoBean> =
        lowGiftYuanBaoConfigOnIo(type)

    // Parameterless version that uses a separate helper but returns the same LowGiftYuanBaoBean
    // type.
    suspend fun getLowGiftYuanBaoOtherConfig(): ApiResponse<LowGiftYuanBaoBean> =
        lowGiftYuanBaoOtherConfigOnIo()

    suspend fun addLowGiftYuanBaoReward(pid: Int): ApiResponse<LotteryResultBean> =
        apiService().addLowGiftYuanBaoReward(pid)

    suspend fun addLowGiftYuanBaoOtherReward(): ApiResponse<LotteryResultBean> =
        apiService().addLowGiftYuanBaoOtherReward()

    // Qualified call. The result is a mutable list, so a caller can change the list it receives.
    suspend fun getWithdrawHelpConfig(): ApiResponse<MutableList<WithdrawHelpConfig>> =
        com.peltenia.ptphoto.data.repository.request.getWithdrawHelpConfig()

    // The payload type is Boolean?, so a successful response can still carry a null value.
    suspend fun submitSuggestion(bean: SubmitSuggestionBean): ApiResponse<Boolean?> =
        apiService().submitSuggestion(bean)

    // Qualified call to the package-level answer-withdraw function.
    suspend fun getAnswerWithdrawConfig(): ApiResponse<AnswerWithdrawBean> =
        com.peltenia.ptphoto.data.repository.request.getAnswerWithdrawConfig()

    // Qualified. The fetch, the choose by daysType and the receive by id all go through
    // package-level functions of the same names.
    suspend fun getWxTaskNew(): ApiResponse<WxTaskNewBean> =
        com.peltenia.ptphoto.data.repository.request.getWxTaskNew()

    suspend fun choseWxTaskNew(daysType: Int): ApiResponse<WxTaskNewBean> =
        com.peltenia.ptphoto.data.repository.request.choseWxTaskNew(daysType)

    suspend fun receiveWxTaskNew(id: Int): ApiResponse<ReceiveWxBean> =
        com.peltenia.ptphoto.data.repository.request.receiveWxTaskNew(id)

    suspend fun welfareAdReport(taskId: Int): ApiResponse<Any> =
        apiService().welfareAdReport(taskId)

    suspend fun reportActive(activeType: Int): ApiResponse<Any> =
        apiService().reportActive(activeType)

    suspend fun getAlipaySignTask(): ApiResponse<AlipaySignBean> =
        fetchAlipaySignTask()

    // Unlike alipaySignNew, this goes through the alipaySign2 helper and does not switch
    // dispatcher itself.
    suspend fun alipaySign(id: Int, attachAmount: Int): ApiResponse<CheckInResp> =
        alipaySign2(id, attachAmount)

    // Forwards the id to alipaySignDouble2. The V2 double call instead hits the service on IO.
    suspend fun alipaySignDouble(id: Int): ApiResponse<CheckInResp> =
        alipaySignDouble2(id)

    suspend fun getTaskConfig(): ApiResponse<TaskReceiveBean> =
        apiService().getTaskConfig()

    // Calls the service's reportTaskCash, not a method named reportTask, and returns the user's
    // updated UserCashInfo.
    suspend fun reportTask(taskId: Int, cashReward: Double): ApiResponse<UserCashInfo> =
        apiService().reportTaskCash(taskId, cashReward)

    suspend fun getTaskConfigNew(): ApiResponse<TaskConfigNewConfig> =
        apiService().getTaskConfigNew()

    // Forwards to the reportTaskNew2 helper. The config side, getTaskConfigNew, calls the service
    // directly.
    suspend fun reportTaskNew(taskId: Int): ApiResponse<TaskReportBean> =
        reportTaskNew2(taskId)

    suspend fun getDailyTaskInfo(): ApiResponse<EverydayWithdrawDirtyData> =
        apiService().getDailyTaskInfo()

    suspend fun reportDailyTaskInfo(taskId: Int): ApiResponse<EverydayWithdrawStatus> =
        apiService().reportDailyTaskInfo(taskId)

    suspend fun newUserReward(): ApiResponse<NewUserRewardBean> =
        apiService().newUserReward()

    // Calls the service's newPeopleReward with type and doubleReward in that order.
    suspend fun reciveNewPeopleReward(type: Int, doubleReward: Int): ApiResponse<NewPeopleRewardBean> =
        apiService().newPeopleReward(type, doubleReward)

    // The V2 form goes through reciveNewPeopleRewardV2AnswerConfig and keeps the same two-Int
    // argument order.
    suspend fun reciveNewPeopleRewardV2(type: Int, doubleReward: Int): ApiResponse<NewPeopleRewardBean> =
        reciveNewPeopleRewardV2AnswerConfig(type, doubleReward)

    // Forwards to the reportUserAnswerData2 helper. The seven values passed on keep their relative
    // order.
    suspend fun reportUserAnswerData(answerResults: Int, cashReward: Double, answerTime: Long, isGuideGesture: Int, isRedPacket: Int, answerId: Long, sceneType: Int, doubleReward: Int): ApiResponse<UserCashInfo> =
        reportUserAnswerData2(answerResults, answerTime, isGuideGesture, isRedPacket, answerId, sceneType, doubleReward)

    // The snake_case Int flags are forwarded in order after cashReward and answerLogId.
    suspend fun reportDouble(cashReward: Double, answerLogId: Int, is_revive: Int, is_double: Int, watch_ad: Int): ApiResponse<UserCashInfo> =
        apiService().reportDouble(cashReward, answerLogId, is_revive, is_double, watch_ad)

    suspend fun getHomeRandomAnswerQuestion(): ApiResponse<InterestAnswerQuestionBean> =
        apiService().getHomeRandomAnswerQuestion()

    suspend fun getAutoAnswerConfig(): ApiResponse<AutoAnswerConfigBean> =
        apiService().getAutoAnswerConfig()

    suspend fun addCash(cashReward: Double): ApiResponse<Any> =
        apiService().addCash(cashReward)

    suspend fun reportLottery(id: Int, cashReward: Double, payType: Int): ApiResponse<LotteryResponseEntity> =
        apiService().reportLottery(id, cashReward, payType)

    suspend fun getFlopConfig(): ApiResponse<FlopBean> =
        apiService().getFlopConfig()

    suspend fun getShortVideoConfig(): ApiResponse<ShortVideoConfig> =
        apiService().getShortVideoConfig()

    suspend fun getPlayerConfig(): ApiResponse<PlayerConfigBean> =
        apiService().getPlayerConfig()

    suspend fun shortVideo1Report(type: Int, cashReward: Double, yuanBao: Int): ApiResponse<VideoReportResponse> =
        apiService().shortVideo1Report(type, cashReward, yuanBao)

    suspend fun shortVideo2Report(cashReward: Double, yuanBao: Int, sceneType: Int): ApiResponse<VideoReportResponse> =
        apiService().shortVideo2Report(cashReward, yuanBao, sceneType)

    suspend fun shortVideo2Report2(yuanBao: Int, sceneType: Int): ApiResponse<VideoReportResponse> =
        apiService().shortVideo2Report2(yuanBao, sceneType)

    // Qualified call to the package-level function of the same name. reportShortVideo5 below
    // follows the same pattern.
    suspend fun shortVideo4Report(type: Int, yuanBao: Int): ApiResponse<VideoReportResponse> =
        com.peltenia.ptphoto.data.repository.request.shortVideo4Report(type, yuanBao)

    suspend fun shortVideo5Report(type: Int, yuanBao: Int): ApiResponse<VideoReportResponse> =
        com.peltenia.ptphoto.data.repository.request.shortVideo5Report(type, yuanBao)

    // Uses the same loader object as getHomeVideoData0. Both reorder their arguments so that the
    // Boolean comes first in the load call.
    suspend fun getHomeVideoData(sourceType: Int, pageSize: Int, enabled: Boolean): ApiResponse<ArrayList<HomeVideoEntity.RespData>> =
        HttpRequestMangerGetHomeVideoData0.load(enabled, sourceType, pageSize)

    // Passes isEnabel, page and pagesize to load in that order.
    suspend fun getHomeVideoData0(page: Int, pagesize: Int, isEnabel: Boolean): ApiResponse<ArrayList<HomeVideoEntity.RespData>> =
        HttpRequestMangerGetHomeVideoData0.load(isEnabel, page, pagesize)

    suspend fun getBigWheelRaffle(): ApiResponse<BigWheelDrawFeedbackDataBean> =
        apiService().getBigWheelRaffle()

    suspend fun getBigTurntableTaskStatus(): ApiResponse<TurntableRedEnvelopeTaskStatusDataBean> =
        apiService().getBigTurntableTaskStatus()

    suspend fun getActivityRuleConfig(ruleType: String): ApiResponse<ActivityRuleBean> =
        apiService().getActivityRuleConfig(ruleType)

    // Wraps lotteryPhoneStatus in a child scope. The matching reward call, lotteryPhoneReward,
    // calls the service directly.
    suspend fun getLotteryPhoneStatus(): ApiResponse<LotteryPhoneStatusBean> =
        coroutineScope { lotteryPhoneStatus() }

    suspend fun addLotteryPhoneNumber(type: Int): ApiResponse<Any> =
        apiService().addLotteryPhoneNumber(type)

    suspend fun getTaskStatus(): ApiResponse<AddTaskProgressBean> =
        apiService().getTaskStatus()

    suspend fun getLotteryAddress(): ApiResponse<LotteryPhoneAddressBean> =
        apiService().getLotteryAddress()

    // Sends the name, phone and address as given and returns the stored LotteryPhoneAddressBean.
    suspend fun updateLotteryAddress(addressName: String, phone: String, address: String): ApiResponse<LotteryPhoneAddressBean> =
        apiService().updateLotteryAddress(addressName, phone, address)

    suspend fun lotteryPhoneReward(): ApiResponse<LotteryPhoneResultBean> =
        apiService().lotteryPhoneReward()

    // Each of the three shake calls here forwards to its own config helper with no arguments.
    suspend fun getRedPacketShakeInfo(): ApiResponse<ShakeRedInfoBean> =
        getShakeInfoConfig()

    suspend fun getRedPacketShakeReward(): ApiResponse<ShakeRedCashRewardBean> =
        getShakeRewardConfig()

    suspend fun getRedPacketShakeCashReward(): ApiResponse<ShakeRedCashRewardBean> =
        getShakeCashRewardConfig()

    suspend fun getShakeRedOtherTaskInfo(): ApiResponse<ShakeRedOtherTaskInfoBean> =
        apiService().getShakeRedOtherTaskInfo()

    suspend fun getShakeRedOtherTaskReward(taskId: String): ApiResponse<ShakeRedCashRewardBean> =
        apiService().getShakeRedOtherTaskReward(taskId)

    suspend fun getShakeRedWihdrawlTaskInfo(taskId: String): ApiResponse<ShakeRedWithdrawlTaskBean> =
        apiService().getShakeRedWihdrawlTaskInfo(taskId)

    // taskId is an Int here but a String in the two shake-task calls above, so the types follow
    // each service method.
    suspend fun getShakeRedWihdrawlReward(taskId: Int, payType: Int): ApiResponse<ShakeRedWithdrawlRewardBean> =
        apiService().getShakeRedWihdrawlReward(taskId, payType)

    suspend fun getShakeRewardRecord(): ApiResponse<ShakeRewardRecordBean> =
        apiService().getShakeRewardRecord()

    suspend fun getCommonWithdrawConfig(): ApiResponse<CommonWithdrawlLimitNumberBean> =
        apiService().getCommonWithdrawConfig()

    suspend fun getCommonWithdrawAccountInfo(): ApiResponse<CommonWithdrawlUserDataBean> =
        apiService().getCommonWithdrawAccountInfo()

    // Qualified call. amount is a Double and payType an Int, forwarded in that order.
    suspend fun commonWithdrawl(amount: Double, payType: Int): ApiResponse<Any> =
        com.peltenia.ptphoto.data.repository.request.commonWithdrawl(amount, payType)

    suspend fun addTaskProgress(): ApiResponse<AddTaskProgressBean> =
        apiService().addTaskProgress()

    suspend fun addWithdrawlTaskProgress(): ApiResponse<AddWithdrawlTaskProgressBean> =
        apiService().addWithdrawlTaskProgress()

    // Reads the withdraw-task status through withdrawlTaskStatusAnswerConfig. Progress is advanced
    // separately by addWithdrawlTaskProgress.
    suspend fun getWithdrawlTaskStatus(): ApiResponse<AddWithdrawlTaskProgressBean> =
        withdrawlTaskStatusAnswerConfig()

    suspend fun getPrizeDrawAmount(): ApiResponse<WifiLotteResultBean> =
        apiService().getPrizeDrawAmount()

    // Wraps prizeReward(type, payType) in coroutineScope. getPrizeDrawAmount fetches the amount
    // beforehand through the service.
    suspend fun getPrizeReward(type: Int, payType: Int): ApiResponse<WifiLotteResultBean> =
        coroutineScope { prizeReward(type, payType) }

    suspend fun getWithdrawlPrizeDrawAmount(): ApiResponse<WithdrawlRandowResultBean> =
        com.peltenia.ptphoto.data.repository.request.getWithdrawlPrizeDrawAmount()

    // Forwards type and payType to withdrawlRandowRewardAnswer, the reward step after
    // getWithdrawlPrizeDrawAmount.
    suspend fun getWithdrawlRandowReward(type: Int, payType: Int): ApiResponse<WithdrawlRandowResultBean> =
        withdrawlRandowRewardAnswer(type, payType)

    suspend fun getOneWithdrawlTaskStatus(): ApiResponse<OneWithdrawlStatusBean> =
        apiService().getOneWithdrawlTaskStatus()

    suspend fun getOneWithdrawlPrizeDrawAmount(): ApiResponse<OneWithdrawlResultBean> =
        apiService().getOneWithdrawlPrizeDrawAmount()

    suspend fun getOneWithdrawlReward(type: Int, payType: Int): ApiResponse<OneWithdrawlResultBean> =
        apiService().getOneWithdrawlReward(type, payType)

    // Qualified so that the package-level forgoReward is called rather than this member.
    suspend fun forgoReward(): ApiResponse<Any> =
        com.peltenia.ptphoto.data.repository.request.forgoReward()

    // Loads through the HttpRequestMangerGetLimitTaskStatus object with no arguments.
    suspend fun getLimitTaskStatus(): ApiResponse<LimitedTimeTaskBean> =
        HttpRequestMangerGetLimitTaskStatus.load()

    // Fetches the ranking through rankingList inside a child scope.
    suspend fun getRankingList(): ApiResponse<RankingBean> =
        coroutineScope { rankingList() }

    suspend fun getAnswerWelfareConfig(): ApiResponse<AnswerWelfareBean> =
        com.peltenia.ptphoto.data.repository.request.getAnswerWelfareConfig()

    suspend fun getAnswerWelfareNewConfig(): ApiResponse<AnswerWelfareConfigBean> =
        com.peltenia.ptphoto.data.repository.request.getAnswerWelfareNewConfig()

    suspend fun getEveryDayRandomAdShortDrama(): ApiResponse<ShortVideoListBean> =
        com.peltenia.ptphoto.data.repository.request.getEveryDayRandomAdShortDrama()

    // Qualified. The paging values and groupId go unchanged to the package-level function, as in
    // the two yesterday-rank calls that follow.
    suspend fun getTotalPlayRank(pageNum: Int, pageSize: Int, groupId: Int): ApiResponse<ShortVideoListBean> =
        com.peltenia.ptphoto.data.repository.request.getTotalPlayRank(pageNum, pageSize, groupId)

    suspend fun getYesterdayChaseRank(pageNum: Int, pageSize: Int, groupId: Int): ApiResponse<ShortVideoListBean> =
        com.peltenia.ptphoto.data.repository.request.getYesterdayChaseRank(pageNum, pageSize, groupId)

    suspend fun getYesterdayHotRank(pageNum: Int, pageSize: Int, groupId: Int): ApiResponse<ShortVideoListBean> =
        com.peltenia.ptphoto.data.repository.request.getYesterdayHotRank(pageNum, pageSize, groupId)

    // Forwards pageNum, pageSize and keyWord to the shortDramaSearch2 helper.
    suspend fun shortDramaSearch(pageNum: Int, pageSize: Int, keyWord: String): ApiResponse<SearchShortVideoResultBean> =
        shortDramaSearch2(pageNum, pageSize, keyWord)

    // Inside the lambda, explicit this is the CoroutineScope receiver, so the call binds to a
    // CoroutineScope extension of this name and not back to this member.
    suspend fun getStartShowDramaConfig(): ApiResponse<RecommedStartVideoConfigBean> =
        coroutineScope { this.getStartShowDramaConfig() }

    suspend fun getStartShowDrama(pageNum: Int, pageSize: Int, commonConfigId: Int, startType: Int): ApiResponse<ShortVideoListBean> =
        apiService().getStartShowDrama(pageNum, pageSize, commonConfigId, startType)

    suspend fun getTotalChaseRank(pageNum: Int, pageSize: Int, groupId: Int): ApiResponse<ShortVideoListBean> =
        apiService().getTotalChaseRank(pageNum, pageSize, groupId)

    suspend fun getOneDayHotShortDrama(pageNum: Int, pageSize: Int, groupId: Int): ApiResponse<ShortVideoWatchRecordBean> =
        apiService().getOneDayHotShortDrama(pageNum, pageSize, groupId)

    suspend fun getShortDramaViewList(pageNum: Int, pageSize: Int): ApiResponse<ShortVideoListBean> =
        apiService().getShortDramaViewList(pageNum, pageSize)

    suspend fun getShortDramaGroupDirectory(): ApiResponse<ShortVideoClassfiyDirectoryBean> =
        apiService().getShortDramaGroupDirectory()

    suspend fun getShortDramaInfo(shortDramaIds: String): ApiResponse<ShortVideoWatchRecordBean> =
        apiService().getShortDramaInfo(shortDramaIds)

    suspend fun getUserChaseDrama(): ApiResponse<ShortVideoWatchRecordBean> =
        apiService().getUserChaseDrama()

    suspend fun getUserShortDramaView(): ApiResponse<ShortVideoWatchRecordBean> =
        apiService().getUserShortDramaView()

    suspend fun getShortPlayConfig(): ApiResponse<ShortPlayConfigBean> =
        apiService().getShortPlayConfig()

    suspend fun getShortVideoBannerList(): ApiResponse<ShortVideoBannerListBean> =
        apiService().getShortVideoBannerList()

    // The nine values are forwarded in declared order. Several neighbouring parameters are Strings
    // or Ints, so a misordered argument would still compile but send the wrong field.
    suspend fun reportShortVideoData(
        shortDramaId: Long, shortDramaTitle: String, shortDramaCoverImage: String, shortDramaStatus: Int,
        shortDramaTotal: Int, shortDramaType: String, shortDramaDesc: String, extend1: String, extend2: String
    ): ApiResponse<Any> = apiService().reportShortVideoData(
        shortDramaId, shortDramaTitle, shortDramaCoverImage, shortDramaStatus,
        shortDramaTotal, shortDramaType, shortDramaDesc, extend1, extend2
    )

    // Same parameter list as reportShortVideoUnLockData and sent to a different service method.
    // shortDramaCurrent and shortDramaUnlock are the two additions over reportShortVideoData.
    suspend fun reportShortVideoSeeData(
        shortDramaId: Long, shortDramaTitle: String, shortDramaCoverImage: String, shortDramaStatus: Int, shortDramaTotal: Int,
        shortDramaCurrent: Int, shortDramaType: String, shortDramaDesc: String, extend1: String, extend2: String, shortDramaUnlock: Int
    ): ApiResponse<Any> = apiService().reportShortVideoSeeData(
        shortDramaId, shortDramaTitle, shortDramaCoverImage, shortDramaStatus, shortDramaTotal,
        shortDramaCurrent, shortDramaType, shortDramaDesc, extend1, extend2, shortDramaUnlock
    )

    // Shares its exact signature and argument order with reportShortVideoSeeData. Only the target
    // endpoint differs.
    suspend fun reportShortVideoUnLockData(
        shortDramaId: Long, shortDramaTitle: String, shortDramaCoverImage: String, shortDramaStatus: Int, shortDramaTotal: Int,
        shortDramaCurrent: Int, shortDramaType: String, shortDramaDesc: String, extend1: String, extend2: String, shortDramaUnlock: Int
    ): ApiResponse<Any> = apiService().reportShortVideoUnLockData(
        shortDramaId, shortDramaTitle, shortDramaCoverImage, shortDramaStatus, shortDramaTotal,
        shortDramaCurrent, shortDramaType, shortDramaDesc, extend1, extend2, shortDramaUnlock
    )

    // Matches the see and unlock reports except that the last Int is isChaseDrama instead of
    // shortDramaUnlock.
    suspend fun reportShortVideoCollectData(
        shortDramaId: Long, shortDramaTitle: String, shortDramaCoverImage: String, shortDramaStatus: Int, shortDramaTotal: Int,
        shortDramaCurrent: Int, shortDramaType: String, shortDramaDesc: String, extend1: String, extend2: String, isChaseDrama: Int
    ): ApiResponse<Any> = apiService().reportShortVideoCollectData(
        shortDramaId, shortDramaTitle, shortDramaCoverImage, shortDramaStatus, shortDramaTotal,
        shortDramaCurrent, shortDramaType, shortDramaDesc, extend1, extend2, isChaseDrama
    )
}
