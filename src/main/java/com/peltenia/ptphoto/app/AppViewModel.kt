/*
 * Holds the app's shared LiveData in one process-wide AppViewModel and exposes each value under
 * many extra names. Every alias property and function returns a stored field itself, so a value
 * posted through one name reaches observers registered through any other. Several aliases point
 * into EventViewModel instead, through the events getter. The top-level accessors at the end of
 * the file all return YoYoApplication.appViewModelInstance, so there is one instance per process
 * and no lifecycle owner creates or clears it. An alias's name says nothing of its type: the type
 * is that of the field it returns.
 */
package com.peltenia.ptphoto.app

import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.utils.Tab
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide state shared by every screen: login, balances, the selected tab, VIP state.
 * The screens reach it under several names; each name below points at one of these values.
 */
class AppViewModel : ViewModel() {

    /**
     * Java sees this as getUserLoginInfo(). It is also reached as loginResult, getLogin() and
     * eventBus() here, and as loginEvent and userLogin in EventViewModel.
     */
    val userLoginInfo = EventLiveData<UserLoginInfo>()
    val currentCash = EventLiveData<CurrentCashBean>()
    val ingotsWithdraw = EventLiveData<IngotsWithdrawBean>()
    val ingotsCount = EventLiveData<Int>()
    val lowGiftBean = EventLiveData<LowGiftYuanBaoBean>()
    /**
     * switchTab is reached under seven properties and three functions here and six names in
     * EventViewModel, and all of them are this one object.
     */
    val switchTab = EventLiveData<Tab>()
    val taskType = EventLiveData<Int>()
    /**
     * vipState carries Booleans under names that don't mention VIP, such as oneUseDialogEvent here
     * and payResultEvent, refreshFlag and vipExitFlag in EventViewModel. A post through any of
     * them reaches every vipState observer.
     */
    val vipState = EventLiveData<Boolean>()
    val wxLoginCode = EventLiveData<String>()
    val localMediaData = EventLiveData<MutableList<LocalMedia>>()
    val logOffEvent = EventLiveData<Boolean>()
    val logoutEvent = EventLiveData<Boolean>()
    /**
     * homeRefresh is the Boolean behind thirteen alias properties here, from balanceLiveData to
     * backEvent, and several functions here and in EventViewModel. Observers of any one of them
     * see every post made under the others.
     */
    val homeRefresh = EventLiveData<Boolean>()
    val taskRefresh = EventLiveData<Boolean>()
    val taskUpdates = EventLiveData<WxTaskNewBean>()
    val unclaimedTaskAmount = EventLiveData<Double>()
    val taskTargetProgress = EventLiveData<Int>()
    val withdrawSucLiveData = EventLiveData<Boolean>()
    val residentLiveData = EventLiveData<Boolean>()
    val desktopWidgetEvent = EventLiveData<Boolean>()
    val extractFailureLiveData = EventLiveData<Boolean>()
    val extractCardsChanged = EventLiveData<MutableList<ExtractCards>>()
    val AlipaySignLiveData = EventLiveData<AlipaySignBean>()
    val everydayWithdrawItem = EventLiveData<EverydayWithdrawBean>()
    val shortDramaIdLiveData = EventLiveData<Long>()
    val stateLiveData = EventLiveData<String>()
    /**
     * userTotalAnswer, userScore, walletMoney, rtaTypeChanged, dialogVisible, delayedMinuteEvent
     * and taskUpdateEvent have no second name in either view model.
     */
    val userTotalAnswer = EventLiveData<Int>()
    val userScore = EventLiveData<Double>()
    val walletMoney = EventLiveData<Double>()
    val videoCount = EventLiveData<Int>()
    val rtaTypeChanged = EventLiveData<Int>()
    val lotteryCount = EventLiveData<Int>()
    val dialogVisible = EventLiveData<Boolean>()
    val delayedMinuteEvent = EventLiveData<Boolean>()
    val recommendLiveData = EventLiveData<Boolean>()
    val stepChanged = EventLiveData<Int>()
    val completeSignal = EventLiveData<Boolean>()
    val closeEvent = EventLiveData<Boolean>()
    val pendingAmount = EventLiveData<Boolean>()
    val dialogShown = EventLiveData<Boolean>()
    val o_jumpIndex = EventLiveData<Boolean>()
    val o_closeMe = EventLiveData<Boolean>()
    val o_withdrawDialogReady = EventLiveData<Boolean>()
    val payCodeEvent = EventLiveData<Boolean>()
    val taskUpdateEvent = EventLiveData<Int>()

    /**
     * This is a getter rather than a stored val, so it reads the companion field on each access.
     * Building appViewModelInstance therefore never touches eventViewModelInstance, which may
     * still be null while the companion is being initialized.
     */
    private val events get() = YoYoApplication.eventViewModelInstance

    // the same values under the other names the screens use
    val userLoginInfoLiveData get() = userLoginInfo
    val loginInfoLiveData get() = userLoginInfo
    val loginResult get() = userLoginInfo
    val userLoginLiveData get() = userLoginInfo
    val currentCashBean get() = currentCash
    val currentCashLive get() = currentCash
    val ingotsWithdrawConfig get() = ingotsWithdraw
    val ingotsWithdrawLive get() = ingotsWithdraw
    val lowGiftBeanLive get() = lowGiftBean
    val selectedTab get() = switchTab
    val tab get() = switchTab
    val tabLiveData get() = switchTab
    val tabEvent get() = switchTab
    val tabState get() = switchTab
    val tabChanged get() = switchTab
    val mainTabChangeEvent get() = switchTab
    val homeTaskType get() = taskType
    val oneUseDialogEvent get() = vipState
    val loginCodeLiveData get() = wxLoginCode
    val wxLoginResult get() = wxLoginCode
    val mediaEvent get() = localMediaData
    val loadMoreLiveData get() = localMediaData
    val homeTabShown get() = homeRefresh
    val switchToHomeEvent get() = homeRefresh
    val cashChanged get() = homeRefresh
    val balanceLiveData get() = homeRefresh
    val refreshLiveData get() = homeRefresh
    val cashRewardClosed get() = homeRefresh
    val newUserRewardFinished get() = homeRefresh
    val rewardCloseEvent get() = homeRefresh
    val backEvent get() = homeRefresh
    val flagLiveData get() = homeRefresh
    val boolState get() = homeRefresh
    val doneState get() = homeRefresh
    val boolLiveData get() = homeRefresh
    /**
     * taskRefresh, which clearTournament() and taskEntryClicked() also return, is the Boolean
     * behind reloadTaskList, taskDoneEvent and taskFinished alike.
     */
    val reloadTaskList get() = taskRefresh
    val refreshTaskEvent get() = taskRefresh
    val taskDoneEvent get() = taskRefresh
    val taskFinished get() = taskRefresh
    val pendingReward get() = unclaimedTaskAmount
    val claimableReward get() = unclaimedTaskAmount
    /**
     * Five properties and eight functions here, plus four names in EventViewModel, all return
     * withdrawSucLiveData.
     */
    val withdrawStatusLiveData get() = withdrawSucLiveData
    val withdrawSucSwitch get() = withdrawSucLiveData
    val withdrawListUpdated get() = withdrawSucLiveData
    val withdrawlDialogShown get() = withdrawSucLiveData
    val withdrawReset get() = withdrawSucLiveData
    val residentNoticeSwitch get() = residentLiveData
    val noticeLiveData get() = residentLiveData
    val desktopWidgetSwitch get() = desktopWidgetEvent
    val widgetLiveData get() = desktopWidgetEvent
    val videoCountEvent get() = videoCount
    val coinsLive get() = ingotsCount
    /**
     * From here on the aliases read through events. These six are EventViewModel.userAction, an
     * Int LiveData, whatever their names suggest.
     */
    val statusLive get() = events.userAction
    val statusLiveData get() = events.userAction
    val countState get() = events.userAction
    val eventLiveData get() = events.userAction
    val adTypeEvent get() = events.userAction
    val settingEvent get() = events.userAction
    /**
     * privateFileType, currentTab and openVipOption are all privacyEntryEvent, an Int, so a post
     * through currentTab also reaches the privacy entry observers.
     */
    val privateFileType get() = events.privacyEntryEvent
    val currentTab get() = events.privacyEntryEvent
    val openVipOption get() = events.privacyEntryEvent
    val refreshMine get() = events.mineRefresh
    val mineTabShown get() = events.mineRefresh
    val switchToMineEvent get() = events.mineRefresh
    val switchToMineTrackedEvent get() = events.mineRefresh
    val showMine get() = events.mineRefresh
    /**
     * These eight names share one Boolean LiveData with the refreshEvent names in EventViewModel.
     */
    val userInfoRefreshed get() = events.refreshEvent
    val refreshAnswerWithdraw get() = events.refreshEvent
    val userInfoLiveData get() = events.refreshEvent
    val refreshResult get() = events.refreshEvent
    val cardsUpdated get() = events.refreshEvent
    val rewardStateChanged get() = events.refreshEvent
    val userStateChanged get() = events.refreshEvent
    val userInfoEvent get() = events.refreshEvent
    val loginStatus get() = events.loginChanged
    val loginSuccess get() = events.loginChanged
    val wxLoginChanged get() = events.loginChanged

    /**
     * Each function returns an existing field and does nothing else. None posts, clears or creates
     * a value, so calling clearTournament() or refreshNotification() on its own changes no state.
     */
    fun currentCash() = currentCash
    fun currentCashData() = currentCash
    fun getCashStatus() = currentCash
    fun ingotsWithdraw() = ingotsWithdraw
    fun ingotsCount() = ingotsCount
    fun ingotsChanged() = ingotsCount
    fun lowGiftYuanBao() = lowGiftBean
    fun lowGiftEvent() = lowGiftBean
    fun selectedTab() = switchTab
    fun tabLiveData() = switchTab
    fun tabEvent() = switchTab
    fun loginInfoLiveData() = userLoginInfo
    fun getLogin() = userLoginInfo
    /**
     * wxLoginCode is a String LiveData, so rewardCountEvent() and getWxSign() deliver those same
     * String values.
     */
    fun wxCode() = wxLoginCode
    fun wxLoginResult() = wxLoginCode
    fun rewardCountEvent() = wxLoginCode
    fun getWxSign() = wxLoginCode
    fun vipResultEvent() = vipState
    fun localMediaData() = localMediaData
    fun getLocalVideoData() = localMediaData
    fun mediaLiveData() = localMediaData
    fun homeRefreshEvent() = homeRefresh
    fun homeRefreshLiveData() = homeRefresh
    fun getCashRefreshEvent() = homeRefresh
    fun taskRefreshLiveData() = taskRefresh
    fun taskEntryClicked() = taskRefresh
    fun getWxTaskNewData() = taskUpdates
    fun withdrawSucLiveData() = withdrawSucLiveData
    fun withdrawSuccessLiveData() = withdrawSucLiveData
    fun withdrawSucceed() = withdrawSucLiveData
    fun withdrawLiveData() = withdrawSucLiveData
    fun extractAuditLiveData() = withdrawSucLiveData
    fun withdrawDoubleLiveData() = withdrawSucLiveData
    fun withdrawResult() = withdrawSucLiveData
    fun withdrawRefresh() = withdrawSucLiveData
    fun residentLiveData() = residentLiveData
    fun refreshNotification() = residentLiveData
    fun refreshDeskWidget() = desktopWidgetEvent
    fun countEvent() = lotteryCount
    fun lotteryCount() = lotteryCount
    fun recommendLiveData() = recommendLiveData
    fun stepChanged() = stepChanged
    fun completeSignal() = completeSignal
    fun closeEvent() = closeEvent
    fun pendingAmount() = pendingAmount
    fun dialogShown() = dialogShown
    fun o_jumpIndex() = o_jumpIndex
    fun o_closeMe() = o_closeMe
    fun o_withdrawDialogReady() = o_withdrawDialogReady
    fun payCodeEvent() = payCodeEvent
    /**
     * userIdEvent() returns taskTargetProgress, an Int LiveData.
     */
    fun userIdEvent() = taskTargetProgress
    fun clearTournament() = taskRefresh
    fun bannerEvent() = homeRefresh
    fun getBottomStateChanged() = homeRefresh
    /**
     * JvmName is needed because the stateLiveData property already compiles to getStateLiveData().
     * Java calls this function stateAction(). Kotlin still calls it getStateLiveData() and gets
     * events.userAction, not the String stateLiveData.
     */
    @JvmName("stateAction")
    fun getStateLiveData() = events.userAction
    fun getAppState() = events.userAction
    fun getIntEvent() = events.userAction
    fun autoAnswerEvent() = events.userAction
    fun mor() = events.userAction
    fun privateEntryEvent() = events.privacyEntryEvent
    fun mineTabSelected() = events.mineRefresh
    fun clickedEvent() = events.mineRefresh
    fun refreshUserState() = events.refreshEvent
    fun getRefreshStatus() = events.refreshEvent
    fun refreshEvent() = events.refreshEvent
    fun rewardStateEvent() = events.refreshEvent
    fun dispatchEvent() = events.refreshEvent
    fun rewardEvent() = events.refreshEvent
    /**
     * balanceEvent() is EventViewModel.balance, a Double, not currentCash or walletMoney.
     */
    fun balanceEvent() = events.balance
    fun loginState() = events.loginChanged
    fun loginStatus() = events.loginChanged
    /**
     * Inside this class, eventBus() means this member and returns userLoginInfo. The top-level
     * eventBus() in EventViewModel.kt returns the EventViewModel instead.
     */
    fun eventBus() = userLoginInfo
    /**
     * Returns EventViewModel.behaviorLiveData, the ReportBehaviorBean stream that is also reached
     * there as reportBehavior().
     */
    fun getBehaviorReportOnce() = events.behaviorLiveData
}

/**
 * Reads the companion field on each access. That field is created when YoYoApplication's class
 * initializes, so this works even before Application.onCreate runs.
 */
val appViewModel: AppViewModel get() = YoYoApplication.appViewModelInstance
fun appViewModel() = appViewModel
/**
 * Every top-level alias from here to the end of the file returns this same appViewModel.
 */
val sharedViewModel get() = appViewModel
fun sharedViewModel() = appViewModel
val app get() = appViewModel
fun app() = appViewModel
val appViewModelInstance get() = appViewModel
val sharedLoginViewModel get() = appViewModel
/**
 * yoYoApplication(), instance(), appInstance() and getYoYoApp() return the AppViewModel, not the
 * Application. The Application comes from YoYoApplication.instance or the companion's functions.
 */
fun yoYoApplication() = appViewModel
fun instance() = appViewModel
fun appState() = appViewModel
fun appSharedViewModel() = appViewModel
fun appInstance() = appViewModel
fun getYoYoApp() = appViewModel
fun yooYoApp() = appViewModel
