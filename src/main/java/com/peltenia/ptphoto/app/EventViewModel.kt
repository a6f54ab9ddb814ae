/*
 * Keeps a second process-wide set of LiveData for signals between screens, such as user actions,
 * behaviour reports and ad close or error events, and exposes AppViewModel's fields under further
 * names. The alias properties and functions return the stored objects themselves, so
 * EventViewModel.currentCash and AppViewModel.currentCash are one LiveData. Its single instance is
 * YoYoApplication.eventViewModelInstance, reached through the top-level accessors at the end of
 * the file; no lifecycle owner creates or clears it.
 */
package com.peltenia.ptphoto.app

import androidx.lifecycle.ViewModel
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide events: refresh signals between screens, user actions and ad behaviour to report,
 * the vault entry chosen. State kept in [AppViewModel] is reached here under the names the screens use.
 */
class EventViewModel : ViewModel() {

    /**
     * userAction is an Int LiveData that AppViewModel also hands out as statusLive, adTypeEvent,
     * settingEvent, getAppState() and more.
     */
    val userAction = EventLiveData<Int>()
    val behaviorLiveData = EventLiveData<ReportBehaviorBean>()
    val privacyEntryEvent = EventLiveData<Int>()
    val mineRefresh = EventLiveData<Boolean>()
    val refreshEvent = EventLiveData<Boolean>()
    val loginChanged = EventLiveData<Boolean>()
    val balance = EventLiveData<Double>()
    val restartInitEvent = EventLiveData<Boolean>()
    val nextVideoEvent = EventLiveData<Int>()
    val adCloseEvent = EventLiveData<Boolean>()
    val adErrorEvent = EventLiveData<Boolean>()
    /**
     * ecpmEvent carries EcpmBean values. It and the ad events above it have only their own names
     * and a function of the same name.
     */
    val ecpmEvent = EventLiveData<EcpmBean>()
    val messageEvent = EventLiveData<String>()
    /**
     * locationChanged, dayChanged and refreshRankingEvent have no alias in either view model.
     */
    val locationChanged = EventLiveData<Boolean>()
    val dayChanged = EventLiveData<Int>()
    val refreshRankingEvent = EventLiveData<Boolean>()

    /**
     * This getter reads the companion field on each access, so building this object never depends
     * on which companion field is initialized first.
     */
    private val state get() = YoYoApplication.appViewModelInstance

    // the same values under the other names the screens use
    val reportBehaviorEvent get() = behaviorLiveData
    val reportBehaviorLiveData get() = behaviorLiveData
    val statEvent get() = userAction
    val pageEvent get() = userAction
    val signInEvent get() = userAction
    val resultState get() = userAction
    val integerEvent get() = privacyEntryEvent
    val pictureEntryEvent get() = privacyEntryEvent
    val privacyChoiceEvent get() = privacyEntryEvent
    val vipType get() = privacyEntryEvent
    val currentPage get() = privacyEntryEvent
    val mineRefreshAlt get() = mineRefresh
    val mineRefreshEvent get() = mineRefresh
    val rewardRefresh get() = refreshEvent
    val rewardRefreshed get() = refreshEvent
    /**
     * coinCount and ingotsCount are both AppViewModel.ingotsCount, which AppViewModel also exposes
     * as coinsLive, ingotsCount() and ingotsChanged().
     */
    val coinCount get() = state.ingotsCount
    val ingotsCount get() = state.ingotsCount
    val currentCash get() = state.currentCash
    val ingotsWithdraw get() = state.ingotsWithdraw
    val lowGiftBean get() = state.lowGiftBean
    val userLoginInfo get() = state.userLoginInfo
    val loginEvent get() = state.userLoginInfo
    val userLoginEvent get() = state.userLoginInfo
    val userLogin get() = state.userLoginInfo
    val selectedTab get() = state.switchTab
    val tabSelect get() = state.switchTab
    val tabSwitchEvent get() = state.switchTab
    /**
     * Seven names here return AppViewModel.vipState, so a post through payResultEvent or
     * vipExitFlag is also a vipState post.
     */
    val vipStateEvent get() = state.vipState
    val vipStatusEvent get() = state.vipState
    val payResultEvent get() = state.vipState
    val booleanEvent get() = state.vipState
    val oneUseOpportunity get() = state.vipState
    val refreshFlag get() = state.vipState
    val vipExitFlag get() = state.vipState
    val wxLoginCode get() = state.wxLoginCode
    val wxCodeEvent get() = state.wxLoginCode
    val authCode get() = state.wxLoginCode
    val mediaListEvent get() = state.localMediaData
    val mediaChanged get() = state.localMediaData
    /**
     * availableAmount is AppViewModel.unclaimedTaskAmount, a Double that is also named
     * pendingReward and claimableReward there.
     */
    val availableAmount get() = state.unclaimedTaskAmount
    val residentEvent get() = state.residentLiveData
    val desktopWidgetEvent get() = state.desktopWidgetEvent
    val withdrawListLoaded get() = state.withdrawSucLiveData

    /**
     * Like the properties, these functions only return existing objects and post nothing.
     */
    fun reportBehavior() = behaviorLiveData
    fun statEvent() = userAction
    fun privacyEntryEvent() = privacyEntryEvent
    fun loginRefreshEvent() = refreshEvent
    fun refreshEvent() = refreshEvent
    fun secondRefreshEvent() = refreshEvent
    fun rewardRefresh() = refreshEvent
    fun selectionEvent() = refreshEvent
    fun userInfoEvent() = refreshEvent
    fun coinEvent() = refreshEvent
    fun coinChangeEvent() = refreshEvent
    fun rewardEvent() = refreshEvent
    /**
     * homeRefreshEvent(), balanceRefreshEvent() and dialogFlagEvent() all return
     * AppViewModel.homeRefresh.
     */
    fun homeRefreshEvent() = state.homeRefresh
    fun balanceRefreshEvent() = state.homeRefresh
    fun dialogFlagEvent() = state.homeRefresh
    fun loginEvent() = state.userLoginInfo
    fun userLoginEvent() = state.userLoginInfo
    fun loginInfoEvent() = state.userLoginInfo
    fun tabSwitchEvent() = state.switchTab
    fun tabChange() = state.switchTab
    fun homeTabLiveData() = state.switchTab
    fun vipStateEvent() = state.vipState
    fun vipPageClosedEvent() = state.vipState
    fun wxCodeEvent() = state.wxLoginCode
    fun wechatAuthEvent() = state.wxLoginCode
    fun loadMoreMediaEvent() = state.localMediaData
    fun residentLiveData() = state.residentLiveData
    fun residentNoticeFlag() = state.residentLiveData
    /**
     * popCloseLiveData() returns desktopWidgetEvent, so a post through it reaches the desktop
     * widget observers as well.
     */
    fun popCloseLiveData() = state.desktopWidgetEvent
    fun extractSuccessFlag() = state.withdrawSucLiveData
    fun withdrawEvent() = state.withdrawSucLiveData
    fun withdrawListLoaded() = state.withdrawSucLiveData
    fun restartInitEvent() = restartInitEvent
    fun nextVideoEvent() = nextVideoEvent
    fun adCloseEvent() = adCloseEvent
    fun adErrorEvent() = adErrorEvent
    fun ecpmEvent() = ecpmEvent
    fun messageEvent() = messageEvent
}

/**
 * Reads the companion field on each access. Like appViewModel, it works before
 * Application.onCreate because the field is built when the class initializes.
 */
val eventViewModel: EventViewModel get() = YoYoApplication.eventViewModelInstance
fun eventViewModel() = eventViewModel
val appEvents get() = eventViewModel
fun appEvents() = eventViewModel
fun sharedEvents() = eventViewModel
fun appEventViewModel() = eventViewModel
fun getEventHub() = eventViewModel
fun getReportViewModel() = eventViewModel
/**
 * This eventBus() returns the EventViewModel. Inside AppViewModel, the member eventBus(), which
 * returns userLoginInfo, takes precedence.
 */
fun eventBus() = eventViewModel
fun appEventModel() = eventViewModel
