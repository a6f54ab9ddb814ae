/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one suspend method per relative
 * path under "api/". Each call runs inside a coroutine without blocking the caller's thread and
 * returns the response body decoded into ApiResponse with the shown data type. A non-2xx status
 * surfaces as an HttpException and a connection failure as an IOException, so callers need their
 * own error handling. Nearly all arguments go as URL query parameters through @Query; only
 * reportAdReward and submitSuggestion send an object as the request body. Several endpoints come
 * in pairs, a GET that reads a state and a POST that claims or changes it, sharing the same
 * response type.
 */
package com.peltenia.ptphoto.app.network

import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp
import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean
import com.peltenia.ptphoto.data.model.bean.*
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.home.play.entity.LotteryResponseEntity
import com.peltenia.ptphoto.home.play.entity.UserCashInfo
import com.peltenia.ptphoto.utils.sf.SfModeConfigBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 应用服务端接口：每个方法一条路径 api/<方法名>，查询用 GET，操作用 POST，参数放在查询串里。
 */
interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it, which means the base URL must end with "/". The path literal, not the Kotlin
     * method name, sets the URL: renaming a method leaves the request unchanged, while editing a
     * literal such as "api/getAliAccountStaus" changes where it goes.
     */
    @POST("api/visitorLogin")
    suspend fun visitorLogin(): ApiResponse<UserLoginInfo>

    /**
     * login, bindWx and bindAlipay all send their codes as URL query parameters on a POST and all
     * decode UserLoginInfo, so a bind returns the same shape as a login.
     */
    @POST("api/login")
    suspend fun login(@Query("code") code: String): ApiResponse<UserLoginInfo>

    @POST("api/bindWx")
    suspend fun bindWx(@Query("code") code: String): ApiResponse<UserLoginInfo>

    /**
     * All three values are non-null Strings; Retrofit URL-encodes each one into the query string.
     */
    @POST("api/bindAlipay")
    suspend fun bindAlipay(@Query("code") code: String, @Query("alipayOpenId") alipayOpenId: String, @Query("alipayUserId") alipayUserId: String): ApiResponse<UserLoginInfo>

    /**
     * The data type is Any, so this call yields no typed payload. The same holds for every
     * ApiResponse<Any> method below.
     */
    @POST("api/cancellation")
    suspend fun cancellation(): ApiResponse<Any>

    @GET("api/aliSignature")
    suspend fun aliSignature(): ApiResponse<AliSignBean>

    @GET("api/getUserAccountInfo")
    suspend fun getUserAccountInfo(): ApiResponse<CommonUserInfo>

    /**
     * pageNum and pageSize are passed through unchanged; nothing here fixes whether numbering
     * starts at 0 or 1. The same pair recurs in the drama list endpoints further down.
     */
    @GET("api/getExtractRecord")
    suspend fun getExtractRecord(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResponse<ExtractBean>

    /**
     * Doubles are written with Kotlin's toString, so an amount of 5 goes out as amount=5.0 and 0.3
     * as amount=0.3. Every cashReward Double parameter below is formatted the same way.
     */
    @POST("api/userWithdrawal")
    suspend fun userWithdrawal(@Query("amount") amount: Double, @Query("type") type: Int, @Query("payType") payType: Int, @Query("attachAmount") attachAmount: Int, @Query("configId") configId: Int): ApiResponse<UserWithdrawalResponse>

    @POST("api/addAliAccount")
    suspend fun addAliAccount(@Query("aliUserId") aliUserId: String): ApiResponse<Any>

    @GET("api/getAliAccountStaus")
    suspend fun getAliAccountStaus(): ApiResponse<AliAccountBean>

    /**
     * Decodes the same TabConfig type that ViewPager2.initTabFragment reads, whose tabConfig list
     * size becomes the pager's page count.
     */
    @GET("api/getTabConfig")
    suspend fun getTabConfig(): ApiResponse<TabConfig>

    @GET("api/getCommonBeforeConfig")
    suspend fun getCommonBeforeConfig(): ApiResponse<commonBeforeConfigBean>

    @GET("api/getCommonConfig")
    suspend fun getCommonConfig(): ApiResponse<ConfigBean>

    /**
     * paramKey selects which configuration is fetched. getAnswerConfig decodes into the same
     * AbTestConfigBean type but takes no key.
     */
    @GET("api/getAbTestConfig")
    suspend fun getAbTestConfig(@Query("paramKey") paramKey: String): ApiResponse<AbTestConfigBean>

    @GET("api/getResidentNoticeConfig")
    suspend fun getResidentNoticeConfig(): ApiResponse<ResidentNoticeConfigBean>

    @GET("api/getNoticeConfig")
    suspend fun getNoticeConfig(): ApiResponse<NoticeConfigResp>

    @GET("api/getDeskWidgetConfig")
    suspend fun getDeskWidgetConfig(): ApiResponse<DeskWidgetConfigBean>

    @GET("api/getRiskConfig")
    suspend fun getRiskConfig(): ApiResponse<RiskConfigBean>

    /**
     * Four Ints with the generic names value1 to value4. Only argument order ties each value to
     * its query key, so callers must keep the positions in step.
     */
    @POST("api/reportRiskSceneInfo")
    suspend fun reportRiskSceneInfo(@Query("value1") value1: Int, @Query("value2") value2: Int, @Query("value3") value3: Int, @Query("value4") value4: Int): ApiResponse<Any>

    /**
     * The query keys are rickConfigId and rickRuleId exactly as spelled, and the request carries
     * those keys.
     */
    @POST("api/reportRisk")
    suspend fun reportRisk(@Query("type") type: Int, @Query("minute") minute: Int, @Query("rickConfigId") rickConfigId: Int, @Query("rickRuleId") rickRuleId: Int): ApiResponse<Any>

    @GET("api/getRtaInfo")
    suspend fun getRtaInfo(): ApiResponse<RtaBean>

    @POST("api/submitUserAppInfo")
    suspend fun submitUserAppInfo(@Query("appInfo") appInfo: String): ApiResponse<Any>

    @GET("api/fetchNewPeopleRewardStatus")
    suspend fun fetchNewPeopleRewardStatus(): ApiResponse<NewPeopleRewardBean>

    @POST("api/updateUserData")
    suspend fun updateUserData(): ApiResponse<Any>

    @GET("api/getSearchPageConfig")
    suspend fun getSearchPageConfig(): ApiResponse<SearchPageConfigBean>

    @GET("api/productModeConfig")
    suspend fun productModeConfig(): ApiResponse<SfModeConfigBean>

    /**
     * The three ad reports share the same first ten parameters in the same order.
     * reportAdShowToBack adds watchDuration as an Int, and reportAdClose adds clickNum plus
     * exposureDuration as a Long. ecpm travels as a String, so its text is sent exactly as given
     * and is not reformatted like a Double.
     */
    @POST("api/reportAdShow")
    suspend fun reportAdShow(@Query("adType") adType: Int, @Query("adPlacement") adPlacement: Int, @Query("adId") adId: Int, @Query("platformAdId") platformAdId: String, @Query("adSource") adSource: Int, @Query("biddingType") biddingType: Int, @Query("ecpm") ecpm: String, @Query("displayMode") displayMode: Int, @Query("pkgChannel") pkgChannel: String, @Query("requestId") requestId: String): ApiResponse<AdReportResponse>

    @POST("api/reportAdShowToBack")
    suspend fun reportAdShowToBack(@Query("adType") adType: Int, @Query("adPlacement") adPlacement: Int, @Query("adId") adId: Int, @Query("platformAdId") platformAdId: String, @Query("adSource") adSource: Int, @Query("biddingType") biddingType: Int, @Query("ecpm") ecpm: String, @Query("displayMode") displayMode: Int, @Query("pkgChannel") pkgChannel: String, @Query("requestId") requestId: String, @Query("watchDuration") watchDuration: Int): ApiResponse<AdReportResponse>

    @POST("api/reportAdClose")
    suspend fun reportAdClose(@Query("adType") adType: Int, @Query("adPlacement") adPlacement: Int, @Query("adId") adId: Int, @Query("platformAdId") platformAdId: String, @Query("adSource") adSource: Int, @Query("biddingType") biddingType: Int, @Query("ecpm") ecpm: String, @Query("displayMode") displayMode: Int, @Query("pkgChannel") pkgChannel: String, @Query("requestId") requestId: String, @Query("clickNum") clickNum: Int, @Query("exposureDuration") exposureDuration: Long): ApiResponse<AdReportResponse>

    /**
     * lcuidTime is a Long, so values beyond Int range go out as plain digits. type is an Int,
     * while value1 to value3 are free-text Strings.
     */
    @POST("api/reportKeyBehavior")
    suspend fun reportKeyBehavior(@Query("type") type: Int, @Query("value1") value1: String, @Query("value2") value2: String, @Query("value3") value3: String, @Query("lcuid") lcuid: String, @Query("lcuidTime") lcuidTime: Long): ApiResponse<Any>

    /**
     * One of two methods that send a request body. The EcpmBean is serialized by the converter
     * registered on the Retrofit instance and is not flattened into query parameters.
     */
    @POST("api/reportAdReward")
    suspend fun reportAdReward(@Body ecpmBean: EcpmBean): ApiResponse<AdRewardResponse>

    @GET("api/getUserEcpmAvg")
    suspend fun getUserEcpmAvg(): ApiResponse<EcpmAvgBean>

    @GET("api/getAdMaterialInfo")
    suspend fun getAdMaterialInfo(): ApiResponse<AdMaterialInfo>

    @POST("api/addUserBehavior")
    suspend fun addUserBehavior(@Query("type") type: String): ApiResponse<Any>

    @GET("api/getVipPriceConfig")
    suspend fun getVipPriceConfig(): ApiResponse<VipPriceConfigItemBean>

    @GET("api/getNewVipPriceConfig")
    suspend fun getNewVipPriceConfig(): ApiResponse<NewVipConfigBean>

    /**
     * getTradeAppPayNew takes the same six parameters in the same order plus tradeType, and both
     * decode AlipayVipSignBean, so moving a caller between them only needs the extra argument.
     * getSdkCirclePaySign returns that same type too.
     */
    @POST("api/getTradeAppPay")
    suspend fun getTradeAppPay(@Query("goodsType") goodsType: Int, @Query("payType") payType: Int, @Query("cardId") cardId: Int, @Query("goodsId") goodsId: Int, @Query("unlockVideoType") unlockVideoType: Int, @Query("activateDiscounts") activateDiscounts: Int): ApiResponse<AlipayVipSignBean>

    @POST("api/getTradeAppPayNew")
    suspend fun getTradeAppPayNew(@Query("goodsType") goodsType: Int, @Query("payType") payType: Int, @Query("cardId") cardId: Int, @Query("goodsId") goodsId: Int, @Query("unlockVideoType") unlockVideoType: Int, @Query("activateDiscounts") activateDiscounts: Int, @Query("tradeType") tradeType: Int): ApiResponse<AlipayVipSignBean>

    @POST("api/getSdkCirclePaySign")
    suspend fun getSdkCirclePaySign(@Query("cardId") cardId: Int, @Query("signType") signType: Int, @Query("activateDiscounts") activateDiscounts: Int): ApiResponse<AlipayVipSignBean>

    @GET("api/getAlipaySignStatus")
    suspend fun getAlipaySignStatus(): ApiResponse<AlipaySignStatusBean>

    @POST("api/submitAlipayTradeStatus")
    suspend fun submitAlipayTradeStatus(@Query("status") status: Int): ApiResponse<Any>

    @GET("api/getAnswerConfig")
    suspend fun getAnswerConfig(): ApiResponse<AbTestConfigBean>

    /**
     * The mine, mine-two and coin withdraw configs all decode MineWithdrawBean, so one model can
     * render any of them. The ingots config uses its own IngotsWithdrawBean.
     */
    @GET("api/getMineWithdrawConfig")
    suspend fun getMineWithdrawConfig(): ApiResponse<MineWithdrawBean>

    @GET("api/getMineWithdrawTwoConfig")
    suspend fun getMineWithdrawTwoConfig(): ApiResponse<MineWithdrawBean>

    @GET("api/getCoinWithdrawConfig")
    suspend fun getCoinWithdrawConfig(): ApiResponse<MineWithdrawBean>

    @GET("api/getIngotsWithdrawConfig")
    suspend fun getIngotsWithdrawConfig(): ApiResponse<IngotsWithdrawBean>

    @GET("api/withdrawlCondition")
    suspend fun withdrawlCondition(): ApiResponse<WithdrawlConditionBean>

    /**
     * Only this first lookup takes a type; the Other variants take none. Both reward POSTs below
     * decode LotteryResultBean.
     */
    @GET("api/getLowGiftYuanBaoConfig")
    suspend fun getLowGiftYuanBaoConfig(@Query("type") type: Int): ApiResponse<LowGiftYuanBaoBean>

    @GET("api/getLowGiftYuanBaoOtherConfig")
    suspend fun getLowGiftYuanBaoOtherConfig(): ApiResponse<LowGiftYuanBaoBean>

    @POST("api/addLowGiftYuanBaoReward")
    suspend fun addLowGiftYuanBaoReward(@Query("pid") pid: Int): ApiResponse<LotteryResultBean>

    @POST("api/addLowGiftYuanBaoOtherReward")
    suspend fun addLowGiftYuanBaoOtherReward(): ApiResponse<LotteryResultBean>

    /**
     * data is a MutableList directly, not a wrapping bean.
     */
    @GET("api/getWithdrawHelpConfig")
    suspend fun getWithdrawHelpConfig(): ApiResponse<MutableList<WithdrawHelpConfig>>

    /**
     * The second body-based request. data is declared Boolean?, so a missing or null value decodes
     * without error and callers must handle null.
     */
    @POST("api/submitSuggestion")
    suspend fun submitSuggestion(@Body bean: SubmitSuggestionBean): ApiResponse<Boolean?>

    @GET("api/answerWithdrawConfig")
    suspend fun answerWithdrawConfig(): ApiResponse<AnswerWithdrawBean>

    @GET("api/wxTaskNew")
    suspend fun wxTaskNew(): ApiResponse<WxTaskNewBean>

    /**
     * Posts daysType and decodes the same WxTaskNewBean as the wxTaskNew read above, so the
     * claim's result can replace the model that was read.
     */
    @POST("api/fetchWxTaskNew")
    suspend fun fetchWxTaskNew(@Query("daysType") daysType: Int): ApiResponse<WxTaskNewBean>

    @POST("api/receiveWxTask")
    suspend fun receiveWxTask(@Query("id") id: Int): ApiResponse<ReceiveWxBean>

    @POST("api/welfareAdReport")
    suspend fun welfareAdReport(@Query("taskId") taskId: Int): ApiResponse<Any>

    @POST("api/reportActive")
    suspend fun reportActive(@Query("activeType") activeType: Int): ApiResponse<Any>

    @POST("api/completeWxTask")
    suspend fun completeWxTask(@Query("taskId") taskId: Int): ApiResponse<CompleteWxTaskBean>

    @GET("api/wxAndTask")
    suspend fun wxAndTask(): ApiResponse<WxAndTaskBean>

    @GET("api/getAlipayBindingRewardNum")
    suspend fun getAlipayBindingRewardNum(): ApiResponse<AlipayBindingRewardNumBean>

    @POST("api/alipayBindingWithdraw")
    suspend fun alipayBindingWithdraw(): ApiResponse<Any>

    @GET("api/getAlipayBindingTask")
    suspend fun getAlipayBindingTask(): ApiResponse<AlipayBindingTaskBean>

    @GET("api/getAlipaySign")
    suspend fun getAlipaySign(): ApiResponse<AlipaySignBean>

    /**
     * Five sign-in variants all decode CheckInResp. The base form takes id and attachAmount, the
     * New and NewV2 forms add doubleReward, and the Double and DoubleV2 forms take only id.
     */
    @POST("api/alipaySign")
    suspend fun alipaySign(@Query("id") id: Int, @Query("attachAmount") attachAmount: Int): ApiResponse<CheckInResp>

    @POST("api/alipaySignNew")
    suspend fun alipaySignNew(@Query("id") id: Int, @Query("attachAmount") attachAmount: Int, @Query("doubleReward") doubleReward: Int): ApiResponse<CheckInResp>

    @POST("api/alipaySignNewV2")
    suspend fun alipaySignNewV2(@Query("id") id: Int, @Query("attachAmount") attachAmount: Int, @Query("doubleReward") doubleReward: Int): ApiResponse<CheckInResp>

    @POST("api/alipaySignDouble")
    suspend fun alipaySignDouble(@Query("id") id: Int): ApiResponse<CheckInResp>

    @POST("api/alipaySignDoubleV2")
    suspend fun alipaySignDoubleV2(@Query("id") id: Int): ApiResponse<CheckInResp>

    @GET("api/getTaskConfig")
    suspend fun getTaskConfig(): ApiResponse<TaskReceiveBean>

    /**
     * cashReward follows the Double formatting described at userWithdrawal. The response is
     * UserCashInfo, the same type reportUserAnswerData and reportDouble return.
     */
    @POST("api/reportTaskCash")
    suspend fun reportTaskCash(@Query("taskId") taskId: Int, @Query("cashReward") cashReward: Double): ApiResponse<UserCashInfo>

    @GET("api/getTaskConfigNew")
    suspend fun getTaskConfigNew(): ApiResponse<TaskConfigNewConfig>

    @POST("api/reportTask")
    suspend fun reportTask(@Query("taskId") taskId: Int): ApiResponse<TaskReportBean>

    @GET("api/getDailyTaskInfo")
    suspend fun getDailyTaskInfo(): ApiResponse<EverydayWithdrawDirtyData>

    @POST("api/reportDailyTaskInfo")
    suspend fun reportDailyTaskInfo(@Query("taskId") taskId: Int): ApiResponse<EverydayWithdrawStatus>

    @POST("api/newUserReward")
    suspend fun newUserReward(): ApiResponse<NewUserRewardBean>

    /**
     * newPeopleReward and newPeopleRewardV2 have identical parameters and response type, so
     * switching between them only changes the path. Both decode NewPeopleRewardBean, like
     * fetchNewPeopleRewardStatus.
     */
    @POST("api/newPeopleReward")
    suspend fun newPeopleReward(@Query("type") type: Int, @Query("doubleReward") doubleReward: Int): ApiResponse<NewPeopleRewardBean>

    @POST("api/newPeopleRewardV2")
    suspend fun newPeopleRewardV2(@Query("type") type: Int, @Query("doubleReward") doubleReward: Int): ApiResponse<NewPeopleRewardBean>

    @POST("api/claimBonus")
    suspend fun claimBonus(@Query("taskId") taskId: Int): ApiResponse<Any>

    /**
     * answerTime and answerId are Longs, while answerResults and the two is- flags are Ints, so
     * the flags go out as numbers, not true/false.
     */
    @POST("api/reportUserAnswerData")
    suspend fun reportUserAnswerData(@Query("answerResults") answerResults: Int, @Query("answerTime") answerTime: Long, @Query("isGuideGesture") isGuideGesture: Int, @Query("isRedPacket") isRedPacket: Int, @Query("answerId") answerId: Long, @Query("sceneType") sceneType: Int, @Query("doubleReward") doubleReward: Int): ApiResponse<UserCashInfo>

    /**
     * These query keys are snake_case (is_revive, is_double, watch_ad), unlike the camelCase used
     * elsewhere. The annotation text is what gets sent.
     */
    @POST("api/reportDouble")
    suspend fun reportDouble(@Query("cashReward") cashReward: Double, @Query("answerLogId") answerLogId: Int, @Query("is_revive") is_revive: Int, @Query("is_double") is_double: Int, @Query("watch_ad") watch_ad: Int): ApiResponse<UserCashInfo>

    @GET("api/answerWelfareConfig")
    suspend fun answerWelfareConfig(): ApiResponse<AnswerWelfareBean>

    @GET("api/answerWelfareNewConfig")
    suspend fun answerWelfareNewConfig(): ApiResponse<AnswerWelfareConfigBean>

    @GET("api/getHomeRandomAnswerQuestion")
    suspend fun getHomeRandomAnswerQuestion(): ApiResponse<InterestAnswerQuestionBean>

    @GET("api/getAutoAnswerConfig")
    suspend fun getAutoAnswerConfig(): ApiResponse<AutoAnswerConfigBean>

    @POST("api/addCash")
    suspend fun addCash(@Query("cashReward") cashReward: Double): ApiResponse<Any>

    @POST("api/reportLottery")
    suspend fun reportLottery(@Query("id") id: Int, @Query("cashReward") cashReward: Double, @Query("payType") payType: Int): ApiResponse<LotteryResponseEntity>

    @GET("api/getFlopConfig")
    suspend fun getFlopConfig(): ApiResponse<FlopBean>

    @GET("api/getShortVideoConfig")
    suspend fun getShortVideoConfig(): ApiResponse<ShortVideoConfig>

    @GET("api/getPlayerConfig")
    suspend fun getPlayerConfig(): ApiResponse<PlayerConfigBean>

    @POST("api/shortVideo1Report")
    suspend fun shortVideo1Report(@Query("type") type: Int, @Query("cashReward") cashReward: Double, @Query("yuanBao") yuanBao: Int): ApiResponse<VideoReportResponse>

    @POST("api/shortVideo2Report")
    suspend fun shortVideo2Report(@Query("cashReward") cashReward: Double, @Query("yuanBao") yuanBao: Int, @Query("sceneType") sceneType: Int): ApiResponse<VideoReportResponse>

    @POST("api/shortVideo2Report2")
    suspend fun shortVideo2Report2(@Query("yuanBao") yuanBao: Int, @Query("sceneType") sceneType: Int): ApiResponse<VideoReportResponse>

    @POST("api/reportShortVideo4")
    suspend fun reportShortVideo4(@Query("type") type: Int, @Query("yuanBao") yuanBao: Int): ApiResponse<VideoReportResponse>

    @POST("api/reportShortVideo5")
    suspend fun reportShortVideo5(@Query("type") type: Int, @Query("yuanBao") yuanBao: Int): ApiResponse<VideoReportResponse>

    /**
     * The fallback endpoint below shares this exact parameter list and response type, so a caller
     * can switch endpoints by changing only the method. time is a String, so no date formatting
     * happens in this layer.
     */
    @GET("api/getHomeVideoList")
    suspend fun getHomeVideoList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("first") first: String, @Query("second") second: String, @Query("third") third: String, @Query("type") type: Int, @Query("time") time: String): ApiResponse<ArrayList<HomeVideoEntity.RespData>>

    @GET("api/getHomeVideoListFallback")
    suspend fun getHomeVideoListFallback(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("first") first: String, @Query("second") second: String, @Query("third") third: String, @Query("type") type: Int, @Query("time") time: String): ApiResponse<ArrayList<HomeVideoEntity.RespData>>

    @POST("api/getBigWheelRaffle")
    suspend fun getBigWheelRaffle(): ApiResponse<BigWheelDrawFeedbackDataBean>

    @GET("api/getBigTurntableTaskStatus")
    suspend fun getBigTurntableTaskStatus(): ApiResponse<TurntableRedEnvelopeTaskStatusDataBean>

    @GET("api/getActivityRuleConfig")
    suspend fun getActivityRuleConfig(@Query("ruleType") ruleType: String): ApiResponse<ActivityRuleBean>

    /**
     * Boolean query values are written as watchAd=true or watchAd=false. The no-limit variant
     * below sends the key the same way.
     */
    @POST("api/getCoinLimitedReward")
    suspend fun getCoinLimitedReward(@Query("watchAd") watchAd: Boolean): ApiResponse<CoinRewardBean>

    @POST("api/getCoinNoLimitedReward")
    suspend fun getCoinNoLimitedReward(@Query("watchAd") watchAd: Boolean): ApiResponse<CoinRewardBean>

    @GET("api/getTaskStatus")
    suspend fun getTaskStatus(): ApiResponse<AddTaskProgressBean>

    @GET("api/getLotteryAddress")
    suspend fun getLotteryAddress(): ApiResponse<LotteryPhoneAddressBean>

    /**
     * All three address fields are URL-encoded into the query string of this POST, and the saved
     * state decodes into the same LotteryPhoneAddressBean as the read above.
     */
    @POST("api/updateLotteryAddress")
    suspend fun updateLotteryAddress(@Query("addressName") addressName: String, @Query("phone") phone: String, @Query("address") address: String): ApiResponse<LotteryPhoneAddressBean>

    @GET("api/getLotteryPhoneStatus")
    suspend fun getLotteryPhoneStatus(): ApiResponse<LotteryPhoneStatusBean>

    @POST("api/addLotteryPhoneNumber")
    suspend fun addLotteryPhoneNumber(@Query("type") type: Int): ApiResponse<Any>

    @POST("api/lotteryPhoneReward")
    suspend fun lotteryPhoneReward(): ApiResponse<LotteryPhoneResultBean>

    @GET("api/getShakeInfo")
    suspend fun getShakeInfo(): ApiResponse<ShakeRedInfoBean>

    @POST("api/getShakeReward")
    suspend fun getShakeReward(): ApiResponse<ShakeRedCashRewardBean>

    @POST("api/getShakeCashReward")
    suspend fun getShakeCashReward(): ApiResponse<ShakeRedCashRewardBean>

    @GET("api/getShakeRedOtherTaskInfo")
    suspend fun getShakeRedOtherTaskInfo(): ApiResponse<ShakeRedOtherTaskInfoBean>

    @POST("api/getShakeRedOtherTaskReward")
    suspend fun getShakeRedOtherTaskReward(@Query("taskId") taskId: String): ApiResponse<ShakeRedCashRewardBean>

    /**
     * This lookup takes taskId as a String, while the matching reward call below takes it as an
     * Int along with payType, so callers convert between the two.
     */
    @GET("api/getShakeRedWihdrawlTaskInfo")
    suspend fun getShakeRedWihdrawlTaskInfo(@Query("taskId") taskId: String): ApiResponse<ShakeRedWithdrawlTaskBean>

    @POST("api/getShakeRedWihdrawlReward")
    suspend fun getShakeRedWihdrawlReward(@Query("taskId") taskId: Int, @Query("payType") payType: Int): ApiResponse<ShakeRedWithdrawlRewardBean>

    @GET("api/getShakeRewardRecord")
    suspend fun getShakeRewardRecord(): ApiResponse<ShakeRewardRecordBean>

    @GET("api/getCommonWithdrawConfig")
    suspend fun getCommonWithdrawConfig(): ApiResponse<CommonWithdrawlLimitNumberBean>

    @GET("api/getCommonWithdrawAccountInfo")
    suspend fun getCommonWithdrawAccountInfo(): ApiResponse<CommonWithdrawlUserDataBean>

    @POST("api/withdraw")
    suspend fun withdraw(@Query("amount") amount: Double, @Query("payType") payType: Int): ApiResponse<Any>

    @POST("api/addTaskProgress")
    suspend fun addTaskProgress(): ApiResponse<AddTaskProgressBean>

    @POST("api/addWithdrawlTaskProgress")
    suspend fun addWithdrawlTaskProgress(): ApiResponse<AddWithdrawlTaskProgressBean>

    @GET("api/withdrawlTaskStatus")
    suspend fun withdrawlTaskStatus(): ApiResponse<AddWithdrawlTaskProgressBean>

    /**
     * Three draw pairs follow one pattern: a GET reads the amount, and a POST with type and
     * payType claims it. Each pair decodes one shared bean: WifiLotteResultBean,
     * WithdrawlRandowResultBean or OneWithdrawlResultBean.
     */
    @GET("api/getPrizeDrawAmount")
    suspend fun getPrizeDrawAmount(): ApiResponse<WifiLotteResultBean>

    @POST("api/fetchPrizeReward")
    suspend fun fetchPrizeReward(@Query("type") type: Int, @Query("payType") payType: Int): ApiResponse<WifiLotteResultBean>

    @GET("api/withdrawlPrizeDrawAmount")
    suspend fun withdrawlPrizeDrawAmount(): ApiResponse<WithdrawlRandowResultBean>

    @POST("api/withdrawlRandowReward")
    suspend fun withdrawlRandowReward(@Query("type") type: Int, @Query("payType") payType: Int): ApiResponse<WithdrawlRandowResultBean>

    @GET("api/getOneWithdrawlTaskStatus")
    suspend fun getOneWithdrawlTaskStatus(): ApiResponse<OneWithdrawlStatusBean>

    @GET("api/getOneWithdrawlPrizeDrawAmount")
    suspend fun getOneWithdrawlPrizeDrawAmount(): ApiResponse<OneWithdrawlResultBean>

    @POST("api/getOneWithdrawlReward")
    suspend fun getOneWithdrawlReward(@Query("type") type: Int, @Query("payType") payType: Int): ApiResponse<OneWithdrawlResultBean>

    @POST("api/answerConfig")
    suspend fun answerConfig(): ApiResponse<Any>

    @GET("api/getLimitTaskStatus")
    suspend fun getLimitTaskStatus(): ApiResponse<LimitedTimeTaskBean>

    @GET("api/fetchRankingList")
    suspend fun fetchRankingList(): ApiResponse<RankingBean>

    @GET("api/getEveryDayRandomAdShortDrama")
    suspend fun getEveryDayRandomAdShortDrama(): ApiResponse<ShortVideoListBean>

    /**
     * These rank lists and getTotalChaseRank share pageNum, pageSize and groupId and decode
     * ShortVideoListBean. getOneDayHotShortDrama takes the same three but decodes
     * ShortVideoWatchRecordBean.
     */
    @GET("api/getTotalPlayRank")
    suspend fun getTotalPlayRank(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("groupId") groupId: Int): ApiResponse<ShortVideoListBean>

    @GET("api/yesterdayChaseRank")
    suspend fun yesterdayChaseRank(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("groupId") groupId: Int): ApiResponse<ShortVideoListBean>

    @GET("api/yesterdayHotRank")
    suspend fun yesterdayHotRank(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("groupId") groupId: Int): ApiResponse<ShortVideoListBean>

    /**
     * keyWord is URL-encoded, so spaces and non-ASCII text are sent as escaped query text.
     */
    @GET("api/searchShortDrama")
    suspend fun searchShortDrama(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("keyWord") keyWord: String): ApiResponse<SearchShortVideoResultBean>

    @GET("api/getStartVideoConfig")
    suspend fun getStartVideoConfig(): ApiResponse<RecommedStartVideoConfigBean>

    @GET("api/getServiceConfig")
    suspend fun getServiceConfig(): ApiResponse<ServiceConfigBean>

    /**
     * The same paging pair plus commonConfigId and startType, decoding the list bean used by the
     * rank endpoints.
     */
    @GET("api/getStartShowDrama")
    suspend fun getStartShowDrama(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("commonConfigId") commonConfigId: Int, @Query("startType") startType: Int): ApiResponse<ShortVideoListBean>

    @GET("api/getTotalChaseRank")
    suspend fun getTotalChaseRank(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("groupId") groupId: Int): ApiResponse<ShortVideoListBean>

    @GET("api/getOneDayHotShortDrama")
    suspend fun getOneDayHotShortDrama(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("groupId") groupId: Int): ApiResponse<ShortVideoWatchRecordBean>

    @GET("api/getShortDramaViewList")
    suspend fun getShortDramaViewList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResponse<ShortVideoListBean>

    @GET("api/getShortDramaGroupDirectory")
    suspend fun getShortDramaGroupDirectory(): ApiResponse<ShortVideoClassfiyDirectoryBean>

    /**
     * shortDramaIds is one String sent as a single query value; any joining of several ids happens
     * in the caller.
     */
    @GET("api/getShortDramaInfo")
    suspend fun getShortDramaInfo(@Query("shortDramaIds") shortDramaIds: String): ApiResponse<ShortVideoWatchRecordBean>

    @GET("api/getUserChaseDrama")
    suspend fun getUserChaseDrama(): ApiResponse<ShortVideoWatchRecordBean>

    @GET("api/getUserShortDramaView")
    suspend fun getUserShortDramaView(): ApiResponse<ShortVideoWatchRecordBean>

    @GET("api/getShortPlayConfig")
    suspend fun getShortPlayConfig(): ApiResponse<ShortPlayConfigBean>

    @GET("api/getShortVideoBannerList")
    suspend fun getShortVideoBannerList(): ApiResponse<ShortVideoBannerListBean>

    /**
     * The four drama reports share the same leading fields. This one omits shortDramaCurrent and
     * ends after extend2. The See and UnLock reports have identical signatures ending in
     * shortDramaUnlock, and the Collect report ends in isChaseDrama. Many adjacent parameters are
     * Strings, so swapped arguments still compile.
     */
    @POST("api/reportShortVideoData")
    suspend fun reportShortVideoData(@Query("shortDramaId") shortDramaId: Long, @Query("shortDramaTitle") shortDramaTitle: String, @Query("shortDramaCoverImage") shortDramaCoverImage: String, @Query("shortDramaStatus") shortDramaStatus: Int, @Query("shortDramaTotal") shortDramaTotal: Int, @Query("shortDramaType") shortDramaType: String, @Query("shortDramaDesc") shortDramaDesc: String, @Query("extend1") extend1: String, @Query("extend2") extend2: String): ApiResponse<Any>

    @POST("api/reportShortVideoSeeData")
    suspend fun reportShortVideoSeeData(@Query("shortDramaId") shortDramaId: Long, @Query("shortDramaTitle") shortDramaTitle: String, @Query("shortDramaCoverImage") shortDramaCoverImage: String, @Query("shortDramaStatus") shortDramaStatus: Int, @Query("shortDramaTotal") shortDramaTotal: Int, @Query("shortDramaCurrent") shortDramaCurrent: Int, @Query("shortDramaType") shortDramaType: String, @Query("shortDramaDesc") shortDramaDesc: String, @Query("extend1") extend1: String, @Query("extend2") extend2: String, @Query("shortDramaUnlock") shortDramaUnlock: Int): ApiResponse<Any>

    @POST("api/reportShortVideoUnLockData")
    suspend fun reportShortVideoUnLockData(@Query("shortDramaId") shortDramaId: Long, @Query("shortDramaTitle") shortDramaTitle: String, @Query("shortDramaCoverImage") shortDramaCoverImage: String, @Query("shortDramaStatus") shortDramaStatus: Int, @Query("shortDramaTotal") shortDramaTotal: Int, @Query("shortDramaCurrent") shortDramaCurrent: Int, @Query("shortDramaType") shortDramaType: String, @Query("shortDramaDesc") shortDramaDesc: String, @Query("extend1") extend1: String, @Query("extend2") extend2: String, @Query("shortDramaUnlock") shortDramaUnlock: Int): ApiResponse<Any>

    /**
     * isChaseDrama is an Int, so it is sent as a number, not as true/false.
     */
    @POST("api/reportShortVideoCollectData")
    suspend fun reportShortVideoCollectData(@Query("shortDramaId") shortDramaId: Long, @Query("shortDramaTitle") shortDramaTitle: String, @Query("shortDramaCoverImage") shortDramaCoverImage: String, @Query("shortDramaStatus") shortDramaStatus: Int, @Query("shortDramaTotal") shortDramaTotal: Int, @Query("shortDramaCurrent") shortDramaCurrent: Int, @Query("shortDramaType") shortDramaType: String, @Query("shortDramaDesc") shortDramaDesc: String, @Query("extend1") extend1: String, @Query("extend2") extend2: String, @Query("isChaseDrama") isChaseDrama: Int): ApiResponse<Any>
}
