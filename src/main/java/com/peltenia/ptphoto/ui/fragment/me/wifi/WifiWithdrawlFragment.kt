/*
 * Runs a withdrawal page that lists withdrawal amounts in a three-column grid, shows the balance
 * and a task-progress banner, and chains reward ads, red-packet lotteries and withdrawal requests
 * through a long series of dialogs. initView fires requests on several fragment-scoped view
 * models. createObserver routes each LiveData result into a handler that copies values into fields
 * and updates views, and the click handlers then read those fields together with KvCache entries
 * to decide which dialog or request comes next. Ads go through navigateTo and loadRewardAd, while
 * a withdrawal goes from applyRewardState to requestWithdraw and then to handleWithdrawResult,
 * which picks the result dialog by response code. Fields such as currentLevel, taskStatus,
 * actionType, lastCode, adVideoFlag, selectedMoney and cashAmount are shared across these
 * callbacks, so a handler often depends on a value written by an earlier response or dialog.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventBus
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlResultBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.ShowRandowWithdrawlEvent
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.BaseDialog
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiOneWithdrawlRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWXWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryQuitDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSeeVideoTaskNoCompleteDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiWithdrawlRuleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionTripDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.tjym.cmsrbfq.R
import io.reactivex.disposables.Disposable
import java.lang.reflect.Field
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Also implements WithdrawTipsDialog.OnBackCallback, whose onBack switches the app-wide selected
 * tab to HOME. Most fields below are plain mutable state written by observers and dialog callbacks
 * and read by later clicks, so their values depend on which responses have already arrived. The
 * companion object holds helpers that take the fragment explicitly and reach these private fields.
 */
class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var adPlayed = false

    /**
     * Each request view model comes from viewModels(), so it is scoped to this fragment and
     * created lazily on first access. obtainWifiViewModel, the get*ViewModel accessors and the
     * companion getters all return these same instances.
     */
    private val requestMineViewModel by viewModels<RequestMineViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()
    private val wifiViewModel by viewModels<RequestWifiViewModel>()
    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()

    /**
     * Assigned only in initView; any observer or click that touches it earlier throws
     * UninitializedPropertyAccessException, so initView has to run before list data or selection
     * updates arrive.
     */
    private lateinit var mAdapterWifi: WifiWithdrawAdapter
    /**
     * Handed to the adapter's constructor in initView; later list loads edit mAdapterWifi.data
     * instead of going through this field.
     */
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var leftCount = 0
    /**
     * Disposed in onPause and onDestroy, but only while the host activity is finishing.
     */
    private var mDisposable: Disposable? = null
    private var mCoinCount = 0
    private val configKey: String = StringDecoder.decode("", "")
    private var retryCount: Int = 0
    /**
     * Filled by applyTaskProgress from taskStatusData; the level-1 submit path dereferences it
     * with !!, so that response must have arrived before such a click.
     */
    private var taskProgress: AddTaskProgressBean? = null
    private var conditionShown: Boolean = false
    private var balance: Double = 0.0
    /**
     * Selects how a withdrawal-type choice continues: 1 random withdrawal reward, 2 one-withdrawal
     * reward, 3 prize reward, 5 a common withdrawal of cashAmount, and 4 acts only in
     * onUserLoginInfo, where it refreshes config and user data. It is set right before
     * showSelectTypeDialog opens, or from the level passed to showLotteryResult.
     */
    private var actionType: Int = 0
    private var autoWithdraw: Boolean = false
    private var currentProgress: Int = 0
    private var isFirstLoad: Boolean = false
    private var pendingCount: Int = 0
    /**
     * While false, the tick started by startCountdownTicker ends in RewardVideoFailDialog.
     */
    private var hasLoaded: Boolean = false
    private var requestDisposable: Disposable? = null
    private var adStep: Int = 0
    private var isAnimating: Boolean = false
    private var currentTurn: Int = 0
    /**
     * Compared, minus a cached value, against a cached target in the submit conditions, and copied
     * into KvCache after a withdrawal succeeds while adVideoFlag is set.
     */
    private var coinCount: Int = 0
    private var bonusAmount: Double = 0.0
    /**
     * Keeps the first non-null bean from getLowGiftYuanBao; requestWithdraw reads its activity
     * switch and the lottery dialogs take it as their reward data.
     */
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    /**
     * True when the withdrawal type was chosen through onWithdrawTypeSelected's login branch,
     * false from onAlipayConfirmed's. onUserLoginInfo uses it to pick channel argument 2 or 1, and
     * handleWithdrawResult writes extra KvCache entries when it is set.
     */
    private var adVideoFlag: Boolean = false
    /**
     * Money of the currently selected grid row, set by onWithdrawItemClick and refreshSelection;
     * the level-2 submit withdraws this amount.
     */
    private var selectedMoney: Double = 0.0
    var viewCache35: Map<Int, View>? = null
    /**
     * Banner stage 0 to 4 derived by onTaskProgressChanged; it picks the submit branch, the
     * dialog-reshow rule in onDialogFlagChanged and the button text for position 0 in
     * onWithdrawItemClick.
     */
    private var currentLevel: Int = 0
    /**
     * Written through setLotteryCount and shown as the count in RewardVideoFailDialog.
     */
    private var adCount: Int = 0
    private var bonusAmount2: Double = 0.0
    private var firstLoad: Boolean = false
    /**
     * Kept so showPendingDialog can show the same dialog again after withdrawlDialogShown fires.
     */
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    /**
     * One map reused by several event reports; every user clears it before filling, so one
     * report's entries do not carry into the next, except that requestRtaStatus sends two events
     * from one fill.
     */
    private val paramMap: HashMap<String, String> = HashMap()
    private var isLoadingReward: Boolean = false
    /**
     * Set by handleAdReward, ending false only for ad place 104, and read by onVideoReportLoaded
     * to choose between its two reward-dialog paths.
     */
    private var dialogShowing: Boolean = false
    /**
     * At most one type dialog is held; showSelectTypeDialog dismisses the previous one before
     * creating another, and reward results such as onLotteryResult dismiss it too.
     */
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var dialogLevel: Int = 0
    private var videoReport: VideoReportResponse? = null
    /**
     * Position last picked in the withdrawal-type dialog, reset to 0 whenever that dialog opens;
     * onUserLoginInfo and reportWithdrawResult branch on it.
     */
    private var lastCode: Int = 0
    private var pendingLoginRequest: Boolean = false
    private var lastUserId: String? = null
    /**
     * Prize amount from randomWithdrawlResultData, used as the shown amount for actionType 1.
     */
    private var lowScore: Double = 0.0
    private var cashTaskCount: Int = 0
    private var withdrawCount: Int = 0
    /**
     * Loading dialog shown while an ad is fetched; loadRewardAd dismisses it when no ad config
     * exists for the place.
     */
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var payType: Int = 0
    private var currentAmountText: String? = null
    private var adRewardResponse: AdRewardResponse? = null
    /**
     * Written both by applyWithdrawUserData, when "have" is positive, and by onOneWithdrawlResult,
     * so it holds whichever response came last; actionType 5 withdraws this amount.
     */
    private var cashAmount: Double = 0.0
    /**
     * Status from oneWithdrawlStatusData; in the click handlers 0 opens the random withdrawal
     * dialog, 1 shows a message and 2 opens the reward-load dialog.
     */
    private var taskStatus: Int = 0
    private var goldAmount: Double = 0.0
    private var fee: Double = 0.0
    private var cardType: Int = 0
    private var redPacketDialog: WifiRedPacktLotteryDialog? = null
    /**
     * Set true when the random reward load finishes and false through setShowRewardDialog; exposed
     * as isVideoEnabled.
     */
    private var hasReward = false
    private var withdrawEnabled = false
    private var withdrawAmount: Double = 0.0
    private var rewardLevel: Int = 0
    private var rewardAmount: Double = 0.0
    private var videoCount: Int = 0
    private var lotteryShown = false
    /**
     * Starts true; tryAutoLogin clears it before binding, so a login code is bound at most once
     * until launchWechat sets it again.
     */
    private var autoLoginPending = true
    /**
     * Last prize amount from prizeDrawAmountData, shown when the red-packet lottery reports a
     * result.
     */
    private var prizeAmountText: String = StringDecoder.decode("", "")
    private var lastMessage: String = ""
    /**
     * Balance stored by setRewardPoints from the user info; the level-2 submit compares it with
     * selectedMoney, and onWithdrawItemClick compares row money with it.
     */
    private var amount: Double = 0.0
    private var isVisible: Boolean = false
    private var withdrawMoney: Double = 0.0
    private var minWithdrawMoney: Double = 0.0
    private var progressCount: Int = 0
    private var withdrawStyle: Int = 0
    /**
     * Progress count for the gift condition in the submit branch where the cached switch is off.
     */
    private var giftTimes: Int = 0
    private var selectedPosition: Int = 0
    /**
     * Every count check in the submit handler except the video count applies only while this is
     * true.
     */
    private var hasReceivedReward: Boolean = false
    /**
     * When true, the submit adds 0.01 to the withdrawn amount; also exposed as isWithdrawEnabled.
     */
    private var canAutoWithdraw: Boolean = false
    private var pendingCount2: Int = 0
    private var pendingStatus: Int = 0
    /**
     * Rule text with decoded markers turned into line breaks by setTipText; the rule dialog falls
     * back to an empty string while it is null.
     */
    private var emptyText: String? = null
    private val KEY_RECEIVED: String = StringDecoder.decode("", "")
    private var pendingRewardType: Int = 0
    private var doonlyHasCoin = false
    private var selectedGiftId = 0
    private var selectedSubmissionId = 0
    private var coinReservedAmount = 0.0
    private var canAdvance = false
    private var currentRewardLevel = 0
    private var selectedItemLabel: String? = null
    private var withdrawLabel: String? = null
    private var refreshAllowed = false
    private var isLoadingConfig = false
    private var countdownDisposable: Disposable? = null
    private var isPageVisible: Boolean = false
    private var isDataLoaded: Boolean = false
    private var isWithdrawing: Boolean = false
    private var isWithdrawClicked: Boolean = false
    private val pageTag = StringDecoder.decode("", "")
    private var needResetButton: Boolean = false
    /**
     * One-shot flag set through setPendingRefresh; the next user-info update consumes it and
     * animates the balance from 0.
     */
    private var pendingRefresh: Boolean = false
    /**
     * When 4, onExtractListLoaded leaves out the -999 placeholder row, which shifts every grid
     * position by one.
     */
    private var withdrawMode: Int = 0
    private var randomRewardClaimed: Boolean = false
    /**
     * Set to 3 when the lottery result dialog is confirmed; reportWithdrawResult turns it into a
     * type label.
     */
    private var lotteryResultType: Int = 0
    private var pendingReward: Double = 0.0
    private var isInit: Boolean = false
    private var selectedIndex: Int = 0
    private var pendingText: String? = null
    private var adReward: AdRewardResponse? = null
    private var isLoaded: Boolean = false
    private var isRequesting: Boolean = false
    private var watchCount: Int = 0
    private var taskCount: Int = 0
    private var isShowing: Boolean = false

// ---- WifiWithdrawlFragment.12.kt
    //提现列表适配器

    //提现列表数据

    //剩余提现次数
    //余额

    override fun initView(savedInstanceState: Bundle?) {
        // Turning off nested scrolling lets the grid move with its scrolling parent instead of
        // dispatching nested scroll events itself.
        mViewBind.recyclerView.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractConfigs?.clear()
        // The adapter wraps the fresh list; the !! holds because extractConfigs was just assigned.
        mAdapterWifi =
            WifiWithdrawAdapter(
                extractConfigs!!
            )
        // Three equal columns; onExtractListLoaded fills the rows later.
        mViewBind.recyclerView.setupRecyclerView(
            GridLayoutManager(context, 3),
            mAdapterWifi
        )
        mViewBind.recyclerView.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        // These requests go out before any result is displayed; their LiveData keep the latest
        // value, so observers attached in createObserver still receive responses that came back
        // earlier.
        requestMineViewModel.getWithdrawlCondition()
        obtainWifiViewModel().requestTaskStatus()
        obtainWifiViewModel().requestCommonWithdrawlConfig()
        obtainWifiViewModel().requestOneWithdrawlStatus()
        obtainWifiViewModel().requestCommonWithdrawlUserData()
        obtainWifiViewModel().requestRandomWithdrawlTaskStatus()
        obtainWifiViewModel().requestLimitTaskStatus()
        userInfoViewModel.getUserAccountInfo()
        // Registration pairs with the unregister in onDestroy rather than onDestroyView; EventBus
        // refuses to register the same subscriber twice, so initView must not run again before
        // onDestroy.
        EventBus.getDefault().register(this)
        // Click wiring reads mAdapterWifi, so it follows the adapter setup.
        initClickListeners()
    }



    override fun lazyLoadData() {
        // The cached user record may be null; onUserInfoLoaded ignores its argument, so account
        // info and withdrawal user data are requested either way.
        val userInfo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        onUserInfoLoaded(userInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Subscriptions are released only when the activity itself is finishing; a plain fragment
        // destroy keeps mDisposable.
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking is turned off while paused and back on in onResume.
        FeatureFlags.setTrackingEnabled(false)
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        FeatureFlags.setTrackingEnabled(true)
        // homePress is mine_fragment only while the rest of onResume runs; the last statement sets
        // it to home_click.
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        // A visible empty-state view adds one extra event before the three unconditional ones.
        if(mViewBind.emptyView.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Refreshed on every resume; the result reaches updateWithdrawUi through getMineWithdraw.
        requestMineViewModel.requestMineWithdrawTwoConfig()
        leftCount = KvCache.getInt(StringDecoder.decode("", ""))
        mCoinCount = KvCache.getInt(StringDecoder.decode("", ""))
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        YoYoApplication.instance.homePress = HomePress.home_click
    }



    override fun onBack() {
        // Leaving WithdrawTipsDialog this way moves the user to the home tab through the app view
        // model.
        appViewModel().selectedTab().setValue(Tab.HOME)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

// ---- WifiWithdrawlFragment.11.kt
    // Shows the lottery loading dialog and continues after three seconds.
    private fun showLotteryLoadDialog(s: String) {
        // The holder lets the timer callback reach the dialog created here.
        val ref = Ref.ObjectRef<WifiRedPacketLotteryLoadWXWithdrawlDialog>()
        ref.element = WifiRedPacketLotteryLoadWXWithdrawlDialog(requireContext(), s)
        ref.element.show()
        // After 3000 ms the dialog closes and the WeChat-style result dialog shows with the same
        // text; the empty error consumer drops timer errors.
        RxTimer.timer(3000L).subscribe({
            onWxWithdrawLoadFinished(ref.element, s)
        }, {
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRandomWithdrawlDialog(event: ShowRandowWithdrawlEvent) {
        // Built for each ShowRandowWithdrawlEvent on the main thread; a new dialog replaces the
        // stored reference each time.
        val dialog = WifiRandomWithdrawlDialog(requireContext(), object : WifiRandomWithdrawlDialog.WithdrawCallback {
            override fun onOpenRewardClicked() {
                // Opening the reward shows a loading dialog, then after 2000 ms clears hasReward
                // and plays ad place 92.
                this@WifiWithdrawlFragment.rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                this@WifiWithdrawlFragment.rewardLoadDialog?.show()
                RxTimer.timer(2000L).subscribe({
                    it ->
                    setShowRewardDialog(this@WifiWithdrawlFragment, false)
                    this@WifiWithdrawlFragment.navigateTo(92, 0)
                }, {
                    it ->
                })
                // The cached flag is cleared right away, before the timer fires.
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            }

            override fun onCloseClicked() {
                // Closing plays ad place 29; the reward event is raised only the first time, since
                // the cached flag defaults to true and is then written false.
                this@WifiWithdrawlFragment.navigateTo(29, 0)
                val cache = KvCache.instance
                val shouldReward = cache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (shouldReward) {
                    cache.putBoolean(StringDecoder.decode("", ""), false)
                    appViewModel.rewardEvent().value = true
                }
            }
        })
        // Stored so showPendingDialog can show it again later.
        randomWithdrawDialog = dialog
        dialog?.show()
    }


    override fun createObserver() {
        // Results of bindWx: the user record is cached under a decoded key before the account
        // refresh, so lazyLoadData later finds it.
        loginViewModel.userInfoLiveData.observe(viewLifecycleOwner) { vo ->
            if (vo != null) {
                KvCache.putObject(StringDecoder.decode("", ""), vo)
                onUserInfoLoaded(vo)
            }
        }
        // Each WeChat login code goes to tryAutoLogin, which binds it at most once per
        // launchWechat.
        appViewModel.wxLoginCode.observeInFragment(this) { tryAutoLogin(it) }
        // The banner stage comes from this response; a withdrawal-task increment instead triggers
        // requestOneWithdrawlStatus, whose answer arrives at oneWithdrawlStatusData.
        wifiViewModel.withdrawlTaskStatusData.observe(viewLifecycleOwner) { onTaskProgressChanged(it) }
        wifiViewModel.addWithdrawlProgressData.observe(viewLifecycleOwner) { onWithdrawTaskProgress(it) }
        // addTaskProgressData only re-requests task status, so every progress increment ends in
        // another applyTaskProgress call.
        wifiViewModel.taskStatusData.observe(viewLifecycleOwner) { applyTaskProgress(this@WifiWithdrawlFragment, it) }
        wifiViewModel.addTaskProgressData.observe(viewLifecycleOwner) { onTaskProgressAdded(it) }
        // The random withdrawal result sets lowScore; the random reward response refreshes
        // balance, withdrawal data and random-task status.
        wifiViewModel.randomWithdrawlResultData.observe(viewLifecycleOwner) { applyPrizeResult(it) }
        wifiViewModel.randomWithdrawlRewardData.observe(viewLifecycleOwner) { it?.let { bean -> onWithdrawSuccess(this@WifiWithdrawlFragment, bean) } }
        wifiViewModel.oneWithdrawlStatusData.observe(viewLifecycleOwner) { onWithdrawStatus(this@WifiWithdrawlFragment, it) }
        // Both one-withdrawal responses: the result sets cashAmount, the reward closes the type
        // dialog and refreshes account, config and withdrawal data.
        wifiViewModel.oneWithdrawlResultData.observe(viewLifecycleOwner) { onOneWithdrawlResult(it) }
        wifiViewModel.oneWithdrawlRewardData.observe(viewLifecycleOwner) { onWithdrawResult(this@WifiWithdrawlFragment, it) }
        // prizeDrawAmountData stores the text shown by the lottery; prizeRewardData closes the
        // type dialog and refreshes task, withdrawal and status data.
        wifiViewModel.prizeDrawAmountData.observe(viewLifecycleOwner) { onLotteryResult(this@WifiWithdrawlFragment, it) }
        wifiViewModel.prizeRewardData.observe(viewLifecycleOwner) { it?.let { bean -> onLotteryResult(bean) } }
        wifiViewModel.commonWithdrawlUserData.observe(viewLifecycleOwner) { applyWithdrawUserData(this@WifiWithdrawlFragment, it) }
        wifiViewModel.commonWithdrawlResultData.observe(viewLifecycleOwner) { onWithdrawSuccess(it) }
        // extractConfigListData and getExtractConfigs both feed onExtractListLoaded, so whichever
        // arrives last replaces the grid.
        wifiViewModel.extractConfigListData.observe(viewLifecycleOwner) { onExtractListLoaded(it) }
        wifiViewModel.forgoRewardData.observe(viewLifecycleOwner) { onRewardStateChanged(this@WifiWithdrawlFragment, it) }
        getRequestMineViewModel().getLowGiftYuanBao().observe(viewLifecycleOwner) { onLowGiftBeanLoaded(this@WifiWithdrawlFragment, it) }
        // Condition values land in KvCache, where the submit checks read their targets.
        getRequestMineViewModel().getWithdrawlConditionResult().observe(viewLifecycleOwner) { reportConditionStats(it) }
        // onExtractListLoaded sets withdrawListUpdated to true, which reaches refreshSelection
        // here and picks the default row.
        appViewModel.withdrawListUpdated.observeInFragment(this) { refreshSelection(it) }
        appViewModel.withdrawlDialogShown.observeInFragment(this) { onDialogFlagChanged(this@WifiWithdrawlFragment, it) }
        appViewModel.userLoginInfo.observeInFragment(this) { onUserLoginInfo(this@WifiWithdrawlFragment, it) }
        appViewModel.taskUpdateEvent.observeInFragment(this) { onRefreshRequested(this@WifiWithdrawlFragment, it) }

        // Main balance path: every account response logs itself, stores the user id text, rewrites
        // both balance views and copies level and day counters into fields.
        getUserInfoViewModel().userInfo.observe(viewLifecycleOwner) { it ->
            val logMsg = StringBuilder().append(StringDecoder.decode("", "")).append(it).toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), logMsg)

            setUserId(this@WifiWithdrawlFragment, it.userInfoVo?.id.toString())
            val balance = it.userHaveScoreTwoNum
            val formatter = TextFormatter.instance
            // SpanUtils builds the balance text from the floor-formatted value and a decoded
            // suffix, with AbsoluteSizeSpan(20, true) sizing in dip.
            val balanceText = SpanUtils().apply {
                ΟΟoΟ0(formatter.formatFloor(balance))
                ΟΟoΟ0(StringDecoder.decode("", ""))
                OoοOO(AbsoluteSizeSpan(20, true))
            }.oΟοOΟ()
            mViewBind.tvBalance.text = balanceText

            mViewBind.tvScore.text = formatter.formatFloor(it.userHaveScoreTwoNum)
            // setRewardPoints stores the balance in amount, the value the submit and item-click
            // comparisons use.
            setRewardPoints(this@WifiWithdrawlFragment, it.userHaveScoreTwoNum)
            selectedIndex = it.userLevel
            adStep = it.userRightAnswerDay
            currentProgress = it.userContinuationLoginDay
            pendingCount = it.adVideoCount
            this@WifiWithdrawlFragment.balance = it.userHaveScoreTwoNum

            // pendingRefresh is consumed once: the first update after it is set animates from 0 to
            // the new balance, later ones write the text directly.
            if (pendingRefresh) {
                pendingRefresh = false
                animateAmount(0f, it.userHaveScoreTwoNum.toFloat(), mViewBind.tvBalance)
            } else {
                val balanceHtml = formatter.formatFloor(it.userHaveScoreTwoNum)
                val balanceSpan = SpanUtils().apply {
                    ΟΟoΟ0(balanceHtml)
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    OoοOO(AbsoluteSizeSpan(20, true))
                }.oΟοOΟ()
                mViewBind.tvBalance.text = balanceSpan
            }
        }

        getRequestMineViewModel().run {
            
            // These three observe with the fragment as lifecycle owner, so they stay active until
            // the fragment is destroyed rather than until its view is.
            getMineWithdraw().observe(this@WifiWithdrawlFragment) { withdrawData ->
                updateWithdrawUi(withdrawData)
            }
            
            getExtractConfigs().observe(this@WifiWithdrawlFragment) { configs ->
                onExtractListLoaded(configs)
            }
            
            getExtractExplainText().observe(this@WifiWithdrawlFragment) { text ->
                setTipText(text)
            }
        }

        
        // handleAdReward sets dialogShowing and sends shortVideo2Report; onVideoReportLoaded reads
        // that flag, so the ad reward has to arrive before the matching video report for the ad
        // path to be taken.
        homeViewModel.adReward.observe(viewLifecycleOwner) { it -> handleAdReward(this@WifiWithdrawlFragment, it) }
        homeViewModel.videoReport.observe(viewLifecycleOwner) { it -> onVideoReportLoaded(this@WifiWithdrawlFragment, it) }
    }

// ---- WifiWithdrawlFragment.kt
    init {
        // The decoded value is not kept
        StringDecoder.decode("", "")
    }




    /**
     * Shows the withdrawal loading dialog for a scene text and, after 3000 ms, closes it and calls
     * reportWithdrawResult with the same text. The overload taking a LowGiftYuanBaoBean is the one
     * that opens the actual lottery.
     */
    private fun showRedPacketLottery(scene: String) {
        val dialog = Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>()

        dialog.element = WifiRedPacketLotteryLoadWithdrawlDialog(requireContext(), scene).also {
            it.show()
        }
        RxTimer.timer(3000L).subscribe(
            { dialogLoadTime -> dismissLotteryDialog(dialog, this, scene, dialogLoadTime) },
            { }
        )
    }

    private fun showCashRewardDouble(scene: String) {
        val dialog = WifiCashRewardDoubleDialog(
            requireContext(),
            scene,
            object : WifiCashRewardDoubleDialog.DoubleRewardCallback {
                override fun onOpenDoubleReward() {
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.timer(1000L).subscribe({
                        navigateTo(104, 0)
                    }, {

                    })
                }

                override fun onCloseClick() {
                    if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                        showRedPacketLottery(lowGiftBean)
                    } else {
                        navigateTo(105, 0)
                    }
                }
            })
        dialog.show()
        wifiViewModel.requestAddTaskProgress()
    }

    /**
     * Open shows a loading dialog and plays ad place 103 after 1000 ms; close plays ad place 105
     * without waiting.
     */
    private fun showWifiCashRewardDialog() {
        val dialog = WifiCashRewardDialog(
            requireContext(),
            object : WifiCashRewardDialog.RewardDialogCallback {
                override fun onOpenClick() {
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.timer(1000L).subscribe( { navigateTo(103, 0) }, { })
                }

                override fun onCloseClick() {
                    navigateTo(105, 0)
                }
            })
        dialog.show()
    }

    /**
     * The argument is not read; both refreshes run for null input too.
     */
    private fun onUserInfoLoaded(data: UserInfoVo22?) {
        userInfoViewModel.getUserAccountInfo()
        wifiViewModel.requestCommonWithdrawlUserData()
    }

// ---- WifiWithdrawlFragment.2.kt
    private fun checkLoginAndObserve() {
        if (!AppStateHelper.checkCachedFlag()) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("",""))
            SoundManager.playSound(20)
        } else {
            getUserInfoViewModel().aliSignature().observe(this) { aliSignBean ->
                openAliSignPay(this, aliSignBean)
            }
        }
    }
    @JvmName("configViewModelOf")
    private fun getConfigViewModel(): RequestConfigViewModel = configViewModel




    /**
     * 显示广告
     */
    private fun showWithdrawAd() {
        val configBean = AdConfigManager.getInstance().findAdConfig(12)
        configBean?.apply {
            AdHelper.showAd(mActivity, this, null as AdHelper.AdBannerCallback?)
        }
    }

// ---- WifiWithdrawlFragment.3.kt
    private fun initClickListeners() {
        // One event is sent when the listeners are set up, before any click.
        val jsonObject8 = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject8)
        // Grid clicks go through onWithdrawItemClick, which moves the selection and restyles the
        // button.
        mAdapterWifi.setOnItemClickListener { adapter, view, position ->
            onWithdrawItemClick(adapter, view, position)
        }
        setOnclickNoRepeat(mViewBind.withdrawTypeView) {
            val jsonObject11 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject11)
            // actionType 5 makes the type dialog withdraw cashAmount through
            // requestCommonWithdrawl.
            actionType = 5
            if (cashAmount < 0.1) {
                showSelectTypeDialog("", StringDecoder.decode("", ""))

            } else {
                showSelectTypeDialog("", StringDecoder.decode("", ""))
            }

        }
        setOnclickNoRepeat(
            mViewBind.rewardEntryView,
            mViewBind.rewardEntryIcon
        ) {
            val jsonObject5 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject5)
            // Routes by taskStatus from oneWithdrawlStatusData: 0 opens the random withdrawal
            // dialog, 1 shows a message, 2 opens the reward-load dialog, and any other value does
            // nothing.
            if (taskStatus == 0) {
                WifiRandomWithdrawlDialog(requireContext(), WithdrawCallback3(this)).show()
            } else if (taskStatus == 1) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else if (taskStatus == 2) {
                showRandomRewardLoadDialog()
            } else {
                taskStatus
            }
        }

        setOnclickNoRepeat(mViewBind.triggerRewardView) {
            val jsonObject4 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject4)
            showWifiCashRewardDialog()
        }
        //规则
        setOnclickNoRepeat(mViewBind.ruleView, mViewBind.ruleIconView) {
            // emptyText stays null until getExtractExplainText answers, so an early tap opens the
            // rule dialog with empty text.
            WifiWithdrawlRuleDialog(requireContext(), emptyText ?: "").show()
        }

        setOnclickNoRepeat(mViewBind.giftView) {
        }

        // 底部按钮点击
        setOnclickNoRepeat(mViewBind.submitView, mViewBind.submitIconView, interval = 1000L) {
            // The 1000 ms interval passed to setOnclickNoRepeat spaces out taps; the sound plays
            // before the level check, so levels 3 and 4 only play it.
            SoundManager.playSound(4)
            if (currentLevel == 0) {
                val jsonObject6 = JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject6)

                // Same taskStatus routing as the reward entry, except that values other than 0, 1
                // and 2 also open the random withdrawal dialog, with a different callback.
                if (taskStatus == 0) {
                    WifiRandomWithdrawlDialog(
                            requireContext(),
                            WithdrawCallback7b(this)
                    ).show()
                } else if (taskStatus == 1) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else if (taskStatus == 2) {
                    showRandomRewardLoadDialog()
                } else {
                    WifiRandomWithdrawlDialog(
                            requireContext(),
                            WithdrawCallback7(this)
                    ).show()
                }

            } else if (currentLevel == 1) {
                val jsonObject6 = JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject6)
                // The cached value defaults to 1: 2 opens the one-withdrawal load dialog, 3
                // reopens the cash reward dialog, and anything else, including the default, shows
                // the video-task dialog with taskProgress, which must be non-null here.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 2) {
                    reloadWithdrawState(this)
                } else if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 3) {
                    showWifiCashRewardDialog()
                } else {
                    showVideoTaskIncomplete(taskProgress!!)
                }
            } else if (currentLevel == 2) {
                val jsonObject10 = JSONObject()
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject10)
                // Exact double equality: these only add events when the row money is exactly 150.0
                // or 200.0.
                if (selectedMoney == 150.0) {
                    val jsonObject11 = JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject11)
                }
                if (selectedMoney == 200.0) {
                    val jsonObject12 = JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject12)
                }
                // A balance below the chosen amount diverts to the cash reward dialog; amount
                // 120.0 with selectedMoney 150.0 goes there, 150.0 with 150.0 continues.
                if (getRewardPoints(this) < selectedMoney) {
                    showWifiCashRewardDialog()
                } else {
                    // With media access off, the user first picks a withdrawal type as actionType
                    // 4 instead of going through the condition checks below.
                    if (!FeatureFlags.isMediaAccessEnabled()) {
                        actionType = 4
                        showSelectTypeDialog("", selectedMoney.toString())
                    } else {

                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // 1500ms内禁止重复提现操作
                        if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat

                        // An empty grid ends the click without a message.
                        val dataItem = mAdapterWifi.data
                        if (dataItem == null || mAdapterWifi.data.isEmpty()) {
                           return@setOnclickNoRepeat
                        }
                        // 提现前的任务条件校验，未达标时提示对应任务进度
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                            // With the cached switch on, three checks run in order and the first
                            // that fails shows its condition dialog and ends the click: video
                            // count (style 2), coinCount minus a cached value (style 3), and a
                            // cached total divided by 60 (style 4).
                            val videoCoin = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val exchangeTargetCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

                            if (videoCoin < exchangeTargetCount) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 2
                                showWithdrawConditionDialog(videoCoin, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                            // Counts only what exceeds the cached value: coinCount 25 with a
                            // cached 20 gives 5, checked against the target.
                            val currentCount = coinCount - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val targetCoinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (currentCount < targetCoinCount && hasReceivedReward) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                // The first failure of this check shows
                                // WithdrawlConditionTripDialog instead; its cached flag defaults
                                // to true and is written false, so later failures show the
                                // condition dialog.
                                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                    WithdrawlConditionTripDialog(requireActivity()).show()
                                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                                    return@setOnclickNoRepeat
                                }
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 3
                                showWithdrawConditionDialog(currentCount, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                            // Integer division truncates: 119 becomes 1 and 120 becomes 2, so the
                            // cached total must reach 60 times the target to pass.
                            val coinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                            val coinCount2 = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (coinCount < coinCount2 && hasReceivedReward) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 4
                                showWithdrawConditionDialog(coinCount, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                        } else {
                            // With the switch off, the order is withdrawal count, video count,
                            // gift count and the same division by 60; only the video count is
                            // checked regardless of hasReceivedReward.
                            val countLimit: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (withdrawCount < countLimit && hasReceivedReward) {
                                // Remaining count for the message: a cached limit of 5 with
                                // withdrawCount 3 gives 2.
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - withdrawCount
                                ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}$target${StringDecoder.decode("", "")}")
                                return@setOnclickNoRepeat
                            }
                            val videoCoin = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val exchangeTargetCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

                            if (videoCoin < exchangeTargetCount) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 2
                                showWithdrawConditionDialog(videoCoin, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                            // Same one-time trip-dialog rule as the switched-on branch, with
                            // giftTimes as the progress.
                            val lowGiftCount = giftTimes
                            val giftCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (lowGiftCount < giftCount && hasReceivedReward) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                giftTimes
                                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                    WithdrawlConditionTripDialog(requireActivity()).show()
                                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                                    return@setOnclickNoRepeat
                                }
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 3
                                showWithdrawConditionDialog(giftTimes, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                            val coinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                            val coinCount2 = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (coinCount < coinCount2 && hasReceivedReward) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 4
                                showWithdrawConditionDialog(coinCount, current, taskStyle)
                                return@setOnclickNoRepeat
                            }
                        }


                        // Only the row flagged selected is withdrawn; with none selected the click
                        // ends silently after clearing paramMap.
                        val item = mAdapterWifi.data.firstOrNull { it.selected }
                        paramMap.clear()
                        // canAutoWithdraw raises the amount by 0.01, so 10.0 is sent as 10.01; the
                        // row id travels as the count argument, the type is 3 and rtaFlag is 1.
                        if (canAutoWithdraw) {
                            item?.let {
                                applyRewardState(selectedMoney + 0.01, 3, item.id, 1)
                            }
                        } else {
                            item?.let {
                                applyRewardState(selectedMoney, 3, item.id, 1)
                            }
                        }
                    }
                }
            }
        }
        // The bounce starts once, at setup.
        ViewAnimations.startBounce(mViewBind.cardImage)

    }

// ---- WifiWithdrawlFragment.4.kt



    @JvmName("requestMineViewModelOf")
    private fun getRequestMineViewModel(): RequestMineViewModel {
        return requestMineViewModel
    }



    @JvmName("userInfoViewModelOf")
    private fun getUserInfoViewModel(): RequestUserInfoModel {
        return userInfoViewModel
    }


    private fun obtainWifiViewModel(): RequestWifiViewModel{
        return wifiViewModel
    }

    /**
     * Parameters arrive as amount, withdrawal type, row id and rtaFlag; userWithdrawal takes them
     * in a different order.
     */
    private fun requestWithdraw(toDouble: Double, pageCount: Int, withdrawResult:Int, value: Int) {
        // Countdown type is 1 only when autoWithdraw is on and rtaFlag is 1; autoWithdraw on with
        // rtaFlag 0 gives 0.
        var countdownType: Int = if (autoWithdraw && value == 1){
            1
        }else{
            0
        }
        val withdrawType = pageCount
        var withdrawType2 = withdrawType
        // Type 7 becomes type 8 when the low-gift activity is on or the cached flag is set
        if (withdrawType2 == 7) {
            // A missing lowGiftBean counts as switch off; any type other than 7, such as 3 from
            // the submit path, passes through unchanged.
            val lowBean = lowGiftBean
            val activitySwitch =
                if (lowBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                    1
                } else {
                    0
                }
            if (activitySwitch == 1 || KvCache.instance.getBoolean(StringDecoder.decode("",
                    ""
                ))) {
                withdrawType2 = 8
            }
        }
        // Cleared by handleWithdrawResult; the 500 ms tick shows the loading view only if no
        // result has arrived yet, so fast responses skip it.
        val task = Ref.BooleanRef().apply { element = true }
        RxTimer.timer(500).subscribe(
            { onLotteryTick(task, it) },
            { }
        )
        val props1 = JSONObject()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",
            ""
        ), props1)
        // One shared holder for the withdraw type, passed to every result the observer receives
        val withdrawTypeRef = Ref.IntRef().apply { element = withdrawType2 }
        // Every call starts a new request and observes its LiveData with the fragment as owner;
        // each emission goes to handleWithdrawResult with the shared holders.
        getUserInfoViewModel().userWithdrawal(toDouble, withdrawType2, value, countdownType,withdrawResult)
            .observe(this@WifiWithdrawlFragment) {
                handleWithdrawResult(task, withdrawTypeRef, this@WifiWithdrawlFragment, toDouble, value, withdrawResult, it)
            }
    }


    fun requestRewardPage(pageCount: Int, i: Int) {

    }

    private fun hideRewardImages() {
        // Runs after each selection refresh; both reward images are hidden and their animations
        // stopped.
        u3bfOu3bfu39f0.ΟoΟΟo(configKey, StringDecoder.decode("",
            ""
        ))
        var binding: FragmentWifiWithdrawlBinding = mViewBind
        binding.ivRewardFirst.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(binding.ivRewardFirst)
        mViewBind.ivRewardSecond.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(mViewBind.ivRewardSecond)
    }



// ---- WifiWithdrawlFragment.5.kt
    private fun showCashRewardDialog(message: String, rewardType: Int) {
        // A loading dialog comes first and the result dialog with the same message follows when it
        // finishes.
        val dialog = WifiCashRewardLoadDialog(requireContext(), message, object : WifiCashRewardLoadDialog.OnLoadFinishedListener {
            override fun onLoadFinished() {
                showCashRewardDialog(message)
            }
        })
        dialog.show()
    }


    fun onOkBack() {
    }

// ---- WifiWithdrawlFragment.6.kt
    private fun handleTask(data: Int, taskId: Int, state: Int, isStep: Boolean) {
    }

    // the rewarded video of an ad place (the callers' other names: handleResult, showRewardAction, advanceStep, reportEvent)
    internal fun navigateTo(page: Int, index: Int) {
        // The index becomes rewardLevel; reward type, extra flag and source are 0, false and 0
        // from this entry point.
        loadRewardAd(page, index, 0, false, 0)
    }

    // what the ad and withdraw-result callbacks read and set
    internal val isWithdrawEnabled get() = canAutoWithdraw
    internal val isVideoEnabled get() = hasReward
    internal fun getRewardLoadDialog() = rewardLoadDialog
    internal fun setLotteryCount(adPlace: Int) {
        adCount = adPlace
    }
    internal fun reloadWithdrawStateAll() = reloadWithdrawStateAll(this)
    internal fun setPendingRefresh(refresh: Boolean) {
        pendingRefresh = refresh
    }
    internal fun getBonusAmount() = bonusAmount
    internal fun setBonusAmount(amount: Double) {
        bonusAmount = amount
    }
    internal fun getCashBalanceAmount() = cashAmount
    internal fun getHomeViewModel() = homeViewModel
    internal fun getMineViewModel() = requestMineViewModel
    internal fun getUserInfoModel() = userInfoViewModel
    internal fun getWifiViewModel() = wifiViewModel
    internal fun getRewardAmount() = goldAmount
    internal fun getWithdrawType() = pendingRewardType
    internal fun getRewardPoints() = pendingCount2
    internal fun getRewardRank() = cashTaskCount
    internal fun getVideoScore() = lowScore
    internal fun getRewardScore() = fee
    /**
     * Arguments pass to requestWithdraw in the same order, so a caller can replay the withdrawal
     * with the values applyRewardState stored.
     */
    internal fun showRewardDialog(amount: Double, rewardType: Int, count: Int, rtaFlag: Int) = requestWithdraw(amount, rewardType, count, rtaFlag)
    internal fun handleResult(page: Int, index: Int) = navigateTo(page, index)
    /**
     * Arguments go positionally: title fills showLotteryResult's first parameter and amount its
     * second.
     */
    internal fun showRedPacketResultFor(title: String, amount: String, level: Int) = showLotteryResult(title, amount, level)

    private fun finishWithdraw() {
    }

    /**
     * 根据提现结果码显示对应的弹窗
     */
    private fun handleWithdrawResult(
        isWithdrawing: Ref.BooleanRef,
        cardType: Ref.IntRef,
        fragment: WifiWithdrawlFragment,
        amount: Double,
        navType: Int,
        taskId: Int,
        result: WithdrawalResult
    ) {
        // Clearing the shared flag stops the pending 500 ms tick from showing the loading view;
        // any loading view already shown is dismissed.
        isWithdrawing.element = false
        AdHelper.dismissLoading()
        // A local copy so a server-supplied type changes only this result's handling: cardType 3
        // with result.type 7 gives 7 here, and result.type 0 keeps 3.
        val localCardType2 = Ref.IntRef().apply { element = cardType.element }

        // 校正卡片类型
        if (result.type > 0) {
            localCardType2.element = result.type
        }

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + localCardType2.element)

        // 生成新请求ID
        val newRequestId =
            (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()

        // 刷新数据
        if (result.type == 9) {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(4, newRequestId, false)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, newRequestId, false)
        }

        // 根据结果码分支处理
        when (result.code) {
            // First success code: attribution report 100118, a confirm dialog that leads to
            // WithdrawSucDialog, ad place 42 started right away, then refreshes of withdrawal
            // data, mine config and account info.
            StringDecoder.decode("", "") -> {
                val param1 = JSONObject()
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    param1
                )
                AttributionReporter.sendAttributionSimple(
                    fragment.requireContext(), 100118, true
                )
                WithdrawConfirmDialog(
                    fragment.requireContext(),
                    amount,
                    navType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isSingleGroup: Boolean) {
                            val dialog =
                                WithdrawSucDialog(
                                    fragment.requireContext(),
                                    amount,
                                    navType == 1,
                                    Tab.MINE,
                                    WithdrawConfirmCallback(fragment, newRequestId)
                                )
                            dialog.show()
                            // homePress marks the success dialog while it is visible and returns
                            // to mine_fragment on dismiss.
                            YoYoApplication.instance.setHomePress(HomePress.payment_succeed_dialog)
                            dialog.setOnDismissListener {
                                YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
                            }
                            if (navType == 1)
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            else
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }
                    }).show()
                fragment.showRewardAd()
                if (navType == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                fragment.wifiViewModel.requestCommonWithdrawlUserData()
                fragment.requestMineViewModel.requestMineWithdrawTwoConfig()
                fragment.userInfoViewModel.getUserAccountInfo()
                fragment.userInfoViewModel.getUserAccountInfo()
                // With adVideoFlag set, KvCache gets a flag, the current coinCount, two copied
                // counters and a long reset to 0.
                if (fragment.adVideoFlag) {
                    KvCache.instance.run {
                        putBoolean(StringDecoder.decode("", ""), true)
                        putInt(StringDecoder.decode("", ""), fragment.coinCount)
                        var count = getInt(StringDecoder.decode("", ""))
                        putInt(StringDecoder.decode("", ""), count)
                        putLong(StringDecoder.decode("", ""), 0)
                        count = getIntWithDefault(StringDecoder.decode("", ""), 0)
                        putInt(StringDecoder.decode("", ""), count)
                    }
                }
            }

            // Second success code: ad place 42 plays first, then the confirm dialog leads to
            // LWithdrawSucDialog; type 7 also fetches a fresh low-gift config with a new id at
            // confirm time.
            StringDecoder.decode("", "") -> {
                val param5 = JSONObject()
                param5.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    param5
                )
                fragment.showRewardAd()
                WithdrawConfirmDialog(
                    fragment.requireContext(),
                    amount,
                    navType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isSingleGroup: Boolean) {
                            if (result.type == 7) {
                                val refreshId =
                                    (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, refreshId, false)
                            }
                            val sucDialog = LWithdrawSucDialog(
                                fragment.requireContext(),
                                amount,
                                navType == 1,
                                WithdrawSucCallback(fragment, result, newRequestId)
                            )
                            sucDialog.show()
                            if (fragment.adVideoFlag) {
                                KvCache.instance.run {
                                    putBoolean(StringDecoder.decode("", ""), true)
                                    putInt(StringDecoder.decode("", ""), fragment.coinCount)
                                    var count = getInt(StringDecoder.decode("", ""))
                                    putInt(StringDecoder.decode("", ""), count)
                                    putLong(StringDecoder.decode("", ""), 0)
                                    count = getIntWithDefault(StringDecoder.decode("", ""), 0)
                                    putInt(StringDecoder.decode("", ""), count)
                                }
                            }
                            AppStatsUtil.trackEvent(EventKeys.withdrawReward)
                        }
                    }).show()
                fragment.wifiViewModel.requestCommonWithdrawlUserData()
                fragment.requestMineViewModel.requestMineWithdrawTwoConfig()
                fragment.userInfoViewModel.getUserAccountInfo()
                fragment.userInfoViewModel.getUserAccountInfo()
            }

            // Conditions-not-met code: when appendInfo is present it is split on a decoded
            // separator and each piece is highlighted inside msg; otherwise msg shows plain.
            StringDecoder.decode("", "") -> {
                val appendInfo = result.appendInfo
                val message = if (appendInfo != null) {
                    val keywords = appendInfo.split(StringDecoder.decode("", ""))
                    TextFormatter.instance.highlightKeywordList(
                        result.msg,
                        StringDecoder.decode("", ""),
                        keywords
                    )
                } else {
                    SpannableString(result.msg)
                }
                val param2 = JSONObject()
                param2.put(StringDecoder.decode("", ""), message)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    param2
                )
                // Mode 0: confirm sends the user to the home tab; close either plays ad place 42
                // or refetches low-gift config with the flag true, depending on a cached switch.
                WithdrawConditionsNotMetDialog(fragment.requireContext(), message!!, 0,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            appViewModel.tabLiveData.setValue(Tab.HOME)
                            if (localCardType2.element == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                                fragment.navigateTo(42, 0)
                            } else {
                                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, newRequestId, true)
                            }
                        }
                    }).show()
            }

            // Same dialog in mode 1 with the plain message and the same close rule.
            StringDecoder.decode("", "") -> {
                val message = SpannableString(result.msg)
                val param3 = JSONObject()
                param3.put(StringDecoder.decode("", ""), message)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    param3
                )
                WithdrawConditionsNotMetDialog(fragment.requireContext(), message, 1,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            fragment.handleTask(12, taskId, navType, true)
                            if (localCardType2.element == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                                fragment.navigateTo(42, 0)
                            } else {
                                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, newRequestId, true)
                            }
                        }
                    }).show()
            }

            // Five error codes share one path: the confirm dialog first, then WithdrawErrorDialog
            // with the message, navType and the local type holder.
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                WithdrawConfirmDialog(
                    fragment.requireContext(),
                    amount,
                    navType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isSingleGroup: Boolean) {
                            val message = SpannableString(result.msg)
                            val param4 = JSONObject()
                            param4.put(StringDecoder.decode("", ""), message)
                            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                                StringDecoder.decode("", ""),
                                param4
                            )
                            WithdrawErrorDialog(
                                fragment.requireContext(),
                                message,
                                navType,
                                WithdrawErrorCallback(localCardType2, fragment, newRequestId)
                            ).show()
                        }
                    }).show()
                fragment.finishWithdraw()
            }
        }

        // 失败统计
        if (result.code != StringDecoder.decode("", "")) {
            if (localCardType2.element == 7) {
                AppStatsUtil.trackEvent(EventKeys.withdrawFailed)
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

// ---- WifiWithdrawlFragment.7.kt
    // ==== Dialogs ====






    // ---------------- 懒加载 ViewModel -----------------

    /**
     * 展示红包抽奖结果弹窗。
     */
    private fun showLotteryResult(amount: String, title: String, level: Int) {
        WifiRedPacketLotteryResultDialog(requireContext(), title, amount,
            object : WifiRedPacketLotteryResultDialog.ResultCallback {
                override fun onConfirm() {
                    actionType = level
                    showSelectTypeDialog(amount, title)
                }
            }
        ).show()
    }

    private fun showWxWithdrawResult(prizeName: String) {
        var typeLabel = ""
        // Only actionType 1 to 3 get a label; other values show an empty label.
        when (actionType) {
            1 -> {
                typeLabel = StringDecoder.decode("", "")
            }
            2 -> {
                typeLabel = StringDecoder.decode("", "")
            }
            3 -> {
                typeLabel = StringDecoder.decode("", "")
            }
        }

        WifiRedPacketLotteryWXWithdrawlResultDialog(
            requireContext(),
            prizeName,
            typeLabel,
            object : WifiRedPacketLotteryWXWithdrawlResultDialog.WXWithdrawlResultCallback {
                override fun onConfirm() {
                }

                override fun onClose() {
                }
            }
        ).show()

        // 上报提现结果埋点
        val record = JSONObject()
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The event maps actionType 0 to 2 onto values, a different range than the label above, so
        // 3 adds no entry here.
        when (actionType) {
            0 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            1 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            2 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        record.put(StringDecoder.decode("", ""), prizeName)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), record)
    }

    private fun showWithdrawConditionDialog(progress: Int, target: Int, conditionType: Int) {
        // Argument order changes: condition type, then target, then progress.
        WithdrawlConditionDialog(requireContext(), conditionType, target, progress, WithdrawConditionCallback()).show()
    }

    /**
     * 按广告位配置加载激励视频；没有配置时关闭加载弹窗。
     */
    private fun loadRewardAd(adServiceId: Int, rewardLevel: Int, rewardType: Int, isExtra: Boolean, source: Int) {
        val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adServiceId)
        // With no config the loading dialog closes; a config whose adId is 0 or less starts
        // nothing and leaves the loading dialog open.
        if (bean == null) {
            rewardLoadDialog?.dismiss()
        }
        if (bean != null && bean.adId > 0) {
            // WithdrawAdCallback receives the config, this fragment and every argument; what
            // happens after the ad is decided there.
            AdHelper.showAdById(activity, bean.adPlace, WithdrawAdCallback(bean, this, isExtra, rewardType, rewardLevel, source, bean, adServiceId))
        }
    }

    /**
     * 播放数字上涨动画，动画结束显示真正 amount 余额并触发钱包余额刷新事件。
     *
     * @param lastAmount 上次金额（起点）
     * @param amount 当前金额（终点）
     * @param view 展示金额的控件
     */
    private fun animateAmount(lastAmount: Float, amount: Float, view: TextView) {
        // Any running view animation is cleared first; the ValueAnimator then runs 1000 ms
        // linearly and updateAnimatedAmount writes each frame.
        view.clearAnimation()
        val valueAnimator = ValueAnimator.ofFloat(lastAmount, amount)
        valueAnimator.duration = 1000L
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation: ValueAnimator -> updateAnimatedAmount(view, animation) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(the: Animator) {}
            override fun onAnimationEnd(the: Animator) {
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyView.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyBg.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyText.visibility = View.GONE
                // The final text is the floor-formatted target, parsed back to a Double and
                // published app-wide through currentCashData, so formatFloor must return a
                // parseable number.
                val kept = TextFormatter.formatFloor(amount.toDouble())
                val retainedAmount = kept.toDouble()
                yoYoApplication().currentCashData().setValue(CurrentCashBean(retainedAmount, true))
                view.text = kept
            }

            override fun onAnimationCancel(the: Animator) {}
            override fun onAnimationRepeat(the: Animator) {}
        })
        valueAnimator.start()
    }


    private fun onWxWithdrawLoadFinished(loadDialog: WifiRedPacketLotteryLoadWXWithdrawlDialog, prizeName: String) {
        loadDialog.dismiss()
        showWxWithdrawResult(prizeName)
    }

    private fun showRedPacketLottery(activityReward: LowGiftYuanBaoBean?) {
        // A null bean shows a message and opens nothing.
        if (activityReward == null) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return
        }
        // A previous lottery dialog is closed before the new one takes its place.
        if (redPacketDialog != null) {
            redPacketDialog!!.dismiss()
        }
        redPacketDialog = WifiRedPacktLotteryDialog(requireContext(), activityReward,
            object : WifiRedPacktLotteryDialog.LotteryCallback {
                // The amount passed by the dialog is not used; the result shows prizeAmountText,
                // which requestPrizeDrawAmount fills through onLotteryResult, so a result before
                // that response shows the previous or initial text.
                override fun onResult(amount: Int) {
                    selectedIndex = 2
                    showLotteryResultDialog(prizeAmountText)
                }

                override fun onClose() {
                    showLotteryQuitDialog()
                }
            })
        redPacketDialog?.show()
        // The amount request goes out after the dialog is shown.
        obtainWifiViewModel().requestPrizeDrawAmount()
    }

    private fun showRewardLoad() {
        // When the load dialog completes, ad place 94 plays; the one-withdrawal result requested
        // meanwhile sets cashAmount.
        WifiOneWithdrawlRewardLoadDialog(requireContext(), object : WifiOneWithdrawlRewardLoadDialog.Callback2 {
            override fun onComplete() {
                navigateTo(94, 0)
            }
        }).show()
        obtainWifiViewModel().requestOneWithdrawlResult()
    }

    private fun applyPrizeResult(result: WithdrawlRandowResultBean?) {
        // A null result keeps the previous lowScore.
        if (result != null) {
            lowScore = result.prizeDrawAmount
        }
    }

// ---- WifiWithdrawlFragment.8.kt
    private fun onOneWithdrawlResult(bean: OneWithdrawlResultBean?) {
        // A null result keeps the previous cashAmount.
        if (bean != null) {
            cashAmount = bean.prizeDrawAmount
        }
    }

    // Runs the observer; if it fails, clears the LiveData's flag by reflection.
    private fun invokeAndResetOnError(block: (Any?) -> Unit, data: MutableLiveData<*>, value: Any?) {
        try {
            block.invoke(value)
        } catch (e: Exception) {
            val declaredField: Field = data.javaClass.superclass.getDeclaredField(StringDecoder.decode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(data, false)
        }
    }

    private fun startCountdownTicker() {
        // One tick after 1000 ms; RewardVideoFailDialog appears only if hasLoaded is still false
        // then.
        RxTimer.timer(1000)
            .subscribe({ showRewardFailDialog(this, it) }, { })
    }

    private fun requestRtaStatus(code: String) {
        // The event is sent before the lookup; on success the code and rtaStatus go into two
        // events built from the same map, on failure a single decoded event.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {

            override fun onSuccess(rtaBean: RtaBean) {
                paramMap.clear()
                paramMap[StringDecoder.decode("", "")] = code
                paramMap[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                paramMap[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
            }

            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

        })
    }

    private fun onTaskProgressChanged(bean: AddWithdrawlTaskProgressBean?) {
        // needResetButton restores the button text, background and WeChat tip according to the
        // level before the new response is applied.
        if (needResetButton) {
            needResetButton = false
            retryCount = 0
            mViewBind.layoutResetHint.visibility = View.GONE
            if (currentLevel == 1) {
                mViewBind.btnWithdrawl.text = StringDecoder.decode("", "")
                mViewBind.btnWithdrawl.setBackgroundResource(R.drawable.btn_wifi_withdrawl_tomrrow)
                mViewBind.wxTipView.visibility = View.GONE
            } else {
                mViewBind.btnWithdrawl.text = StringDecoder.decode("", "")
                mViewBind.btnWithdrawl.setBackgroundResource(R.drawable.btn_wifi_withdrawl_wx)
                mViewBind.wxTipView.visibility = View.VISIBLE
            }
        }
        if (bean != null) {
            // Stage table while currentTurn is below 4: progress 0 and sign 0 give level 0, 1 and
            // 1 give 1, 1 and 0 give 2, 2 and 1 give 3; any other pair keeps the previous level.
            // For example currentTurn 2, progress 1, sign 0 gives level 2 with the withdraw
            // button.
            if (bean.currentTurn < 4) {
                mViewBind.layoutBanner.visibility = View.VISIBLE
                if (bean.taskProgress == 0 && bean.isSign == 0) {
                    currentLevel = 0
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_one)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_unlock_video)
                } else if (bean.taskProgress == 1 && bean.isSign == 1) {
                    currentLevel = 1
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_two)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_tomorro)
                } else if (bean.taskProgress == 1 && bean.isSign == 0) {
                    currentLevel = 2
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_one)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_withdrawl)
                } else if (bean.taskProgress == 2 && bean.isSign == 1) {
                    currentLevel = 3
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_two)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_unlock_video)
                }
            } else {
                // From turn 4 on the banner hides and the level is fixed at 4, where the submit
                // only plays its sound.
                mViewBind.layoutBanner.visibility = View.GONE
                currentLevel = 4
            }
        }
    }

    private fun showSelectTypeDialog(title: String, text: String) {
        // lastCode starts at 0 for every new dialog, so a cancelled choice leaves 0.
        lastCode = 0
        selectTypeDialog?.dismiss()
        selectTypeDialog = WifiSelectWithdrawlTypeDialog(
            requireContext(),
            title,
            text.toDouble(),
            object : WifiSelectWithdrawlTypeDialog.WithdrawCallback {

                override fun onWithdrawTypeSelected(position: Int) {
                    lastCode = position
                    selectTypeDialog?.dismiss()
                    // With the cached switch on, the request goes out directly; otherwise WeChat
                    // login starts with adVideoFlag true and onUserLoginInfo finishes the flow
                    // once login info arrives.
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        when (position) {
                            // Position 1 sends (2, 2) without a loading dialog; position 2 shows
                            // the WeChat loading dialog with the amount and sends (1, 2).
                            // actionType 5 acts only at position 2, and actionType 4 sends nothing
                            // here.
                            1 -> {
                                if (actionType == 1) {
                                    wifiViewModel.requestRandomWithdrawlReward(2, 2)
                                } else if (actionType == 2) {
                                    wifiViewModel.requestOneWithdrawlReward(2, 2)
                                } else if (actionType == 3) {
                                    wifiViewModel.requestPrizeReward(2, 2)
                                }
                            }
                            2 -> {
                                if (actionType == 1) {
                                    selectedIndex = 0
                                    showLotteryLoadDialog(lowScore.toString())
                                    wifiViewModel.requestRandomWithdrawlReward(1, 2)
                                } else if (actionType == 2) {
                                    selectedIndex = 1
                                    showLotteryLoadDialog(fee.toString())
                                    wifiViewModel.requestOneWithdrawlReward(1, 2)
                                } else if (actionType == 3) {
                                    selectedIndex = 2
                                    showLotteryLoadDialog(text)
                                    wifiViewModel.requestPrizeReward(1, 2)
                                } else if (actionType == 5) {
                                    showLotteryLoadDialog(cashAmount.toString())
                                    wifiViewModel.requestCommonWithdrawl(cashAmount, 2)
                                }
                            }
                        }
                    } else {
                        adVideoFlag = true
                        launchWechat()
                    }
                }

                override fun onAlipayConfirmed() {
                    // With the switch on, Alipay confirmation shows the scene loading dialog and
                    // sends (1, 1); without it, login starts with adVideoFlag false.
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        selectTypeDialog?.dismiss()
                        if (actionType == 1) {
                            selectedIndex = 0
                            showRedPacketLottery(lowScore.toString())
                            wifiViewModel.requestRandomWithdrawlReward(1, 1)
                        } else if (actionType == 2) {
                            selectedIndex = 1
                            showRedPacketLottery(fee.toString())
                            wifiViewModel.requestOneWithdrawlReward(1, 1)
                        } else if (actionType == 3) {
                            showRedPacketLottery(text)
                            wifiViewModel.requestPrizeReward(1, 1)
                        } else if (actionType == 5) {
                            showRedPacketLottery(cashAmount.toString())
                            wifiViewModel.requestCommonWithdrawl(cashAmount, 1)
                        }
                    } else {
                        adVideoFlag = false
                        launchWechat()
                    }
                }

                override fun onCancel() {
                    adPlayed = false
                }

            })
        selectTypeDialog?.show()
    }

// ---- WifiWithdrawlFragment.9.kt
    private fun launchWechat() {
        // Nothing happens while the location flag is on.
        if (!FeatureFlags.isLocationEnabled()) {
            // When ou39fu3bfOu39f.OoοOO returns false for the decoded value, the not-installed
            // message shows and login does not start.
            if (!com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                return
            }
            // Re-arms tryAutoLogin so the code from this login gets bound.
            autoLoginPending = true
            val mContext: Context = requireContext()
            WechatLogin.loginWithWechat(mContext)
        }
    }

    private fun onWithdrawSuccess(status: Boolean?) {
        // Any common-withdrawal result, even null, refreshes account info.
        userInfoViewModel.getUserAccountInfo()
    }

    private fun onTaskProgressAdded(bean: AddTaskProgressBean?) {
        // Every progress increment re-reads task status.
        wifiViewModel.requestTaskStatus()
    }

    private fun showRandomRewardLoadDialog() {
        val mContext: Context = requireContext()
        val callback = object : WifiRandomWithdrawlRewardLoadDialog.RewardLoadCallback {
            // The random result lands in lowScore; hasReward is set before ad place 92, the
            // opposite of the open path in initRandomWithdrawlDialog.
            override fun onLoadComplete() {
                wifiViewModel.requestRandomWithdrawlResult()
                hasReward = true
                wifiViewModel.requestRandomWithdrawlTaskStatus()
                navigateTo(92, 0)
            }
        }
        val dialog = WifiRandomWithdrawlRewardLoadDialog(
            mContext, callback
        )
        dialog.show()
    }

    private fun onExtractListLoaded(list: List<ExtractConfig>?) {
        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + list
        )
        // A null list leaves the grid as it was.
        if (list != null) {
            mAdapterWifi.data.clear()
            // Two placeholder entries go in front of the loaded configs; the first is marked by id -999
            val config = ExtractConfig()
            config.id = -999
            val config1 = ExtractConfig()
            // With withdrawMode other than 4, a list [A, B] becomes [-999, blank, A, B], so
            // positions 0 and 1 are placeholders; with mode 4 it becomes [blank, A, B] and
            // position 1 is A.
            if (withdrawMode != 4) {
                mAdapterWifi.oOΟoo(config)
            }
            mAdapterWifi.oOΟoo(config1)
            mAdapterWifi.OoοOO(list)
            mViewBind.recyclerView.requestLayout()
            // Each load is followed by the Alipay sign task and, through withdrawListUpdated, a
            // selection refresh.
            homeViewModel.getAlipaySignTask()
            appViewModel.withdrawListUpdated.value = true
        }
    }

    private fun showLotteryResultDialog(amount: String) {
        // Confirm sets lotteryResultType to 3 and opens the type dialog with the amount as its
        // text; 500 ms after showing, isLoadingReward is cleared.
        val mContext: Context = requireContext()
        val title = StringDecoder.decode("", "")
        val callback = object : WifiRedPacketLotteryResultDialog.ResultCallback {
            override fun onConfirm() {
                lotteryResultType = 3
                showSelectTypeDialog(
                    StringDecoder.decode("", ""),
                    amount
                )
            }
        }
        val dialog = WifiRedPacketLotteryResultDialog(
            mContext,
            amount, title, callback
        )
        dialog.show()
        RxTimer.timer(500L)
            .subscribe({ l -> clearLotteryPending(this, l) }, { })
    }

    internal fun applyRewardState(
        amount: Double,
        rewardType: Int,
        count: Int,
        rtaFlag: Int
    ) {
        // These four values are kept so getRewardAmount, getWithdrawType, getRewardPoints() and
        // getRewardRank() can hand the same withdrawal back through showRewardDialog.
        this@WifiWithdrawlFragment.goldAmount = amount
        this@WifiWithdrawlFragment.pendingRewardType = rewardType
        this@WifiWithdrawlFragment.pendingCount2 = count
        this@WifiWithdrawlFragment.cashTaskCount = rtaFlag
        // rtaFlag 1 without the cached flag sends no withdrawal: rtaType 0 only reports and shows
        // a message, any other rtaType also starts Alipay signing and authorization through
        // startAlipayAuth.
        if (rtaFlag == 1) {
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (YoYoApplication.getInstance().rtaType == 0) {
                    this.paramMap.clear()
                    this.paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), this.paramMap)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    this.paramMap.clear()
                    this.paramMap[StringDecoder.decode("", "")] =
                        YoYoApplication.getInstance().rtaType.toString()
                    this.paramMap[StringDecoder.decode("", "")] =
                        if (rewardType == 3) StringDecoder.decode("", "") else StringDecoder.decode(
                            "",
                            ""
                        )
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), this.paramMap)
                    userInfoViewModel.aliSignature().observe(this) { bean ->
                        startAlipayAuth(this, bean)
                    }
                }
            } else {
                // With the flag set, ad place 41 plays when configured; without a config the
                // withdrawal goes out at once.
                val config = AdConfigManager.getInstance().findAdConfig(41)
                if (config == null) {
                    requestWithdraw(amount, rewardType, count, rtaFlag)
                } else {
                    navigateTo(41, 0)
                }
            }
        } else {
            // For rtaFlag other than 1 the same ad-or-withdraw choice applies; without the flag a
            // message shows and WeChat login starts.
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                val config = AdConfigManager.getInstance().findAdConfig(41)
                if (config == null) {
                    requestWithdraw(amount, rewardType, count, rtaFlag)
                } else {
                    navigateTo(41, 0)
                }
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val activity: FragmentActivity = requireActivity()
                WechatLogin.loginWithWechat(activity)
            }
        }
    }

    private fun onWithdrawTaskProgress(bean: AddWithdrawlTaskProgressBean?) {
        // Withdrawal-task increments re-request the one-withdrawal status.
        wifiViewModel.requestOneWithdrawlStatus()
    }

    @Throws(JSONException::class)
    private fun reportWithdrawResult(withdrawStatus: String) {
        // lotteryResultType 1 to 3 gives a label, any other value an empty one.
        val typeText = when (lotteryResultType) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            else -> ""
        }
        val mContext: Context = requireContext()
        val callback = object : WifiRedPacketLotteryWithdrawlResultDialog.WithdrawlResultCallback {
            override fun onConfirm() {
            }

            override fun onClose() {
            }
        }
        val dialog = WifiRedPacketLotteryWithdrawlResultDialog(
            mContext,
            withdrawStatus, typeText, callback
        )
        dialog.show()
        // The result dialog is followed by a withdrawal-data refresh and an event keyed by
        // lastCode 0, 1 or 2.
        wifiViewModel.requestCommonWithdrawlUserData()
        val param = JSONObject()
        param.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        when (lastCode) {
            0 -> param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            1 -> param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            2 -> param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        param.put(StringDecoder.decode("", ""), withdrawStatus)

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            param
        )
    }

// ---- WifiWithdrawlFragment.10.kt
    /** 自动登录标记，只触发一次 */

    private fun showLotteryQuitDialog() {
        val dialog = WifiRedPacktLotteryQuitDialog(
            requireContext(),
            object : WifiRedPacktLotteryQuitDialog.QuitCallback {
                // Quitting closes the lottery and sends requestForgoReward; its response refreshes
                // withdrawal data through onRewardStateChanged.
                override fun onQuit() {
                    redPacketDialog?.dismiss()
                    wifiViewModel.requestForgoReward()
                }
            }
        )
        dialog.show()
    }

    private fun showVideoTaskIncomplete(data: AddTaskProgressBean) {
        val dialog = WifiSeeVideoTaskNoCompleteDialog(
            requireContext(),
            data,
            object : WifiSeeVideoTaskNoCompleteDialog.CompleteCallback {
                // Completing sends the user back to the cash reward dialog.
                override fun onComplete() {
                    showWifiCashRewardDialog()
                }
            }
        )
        dialog.show()
    }

    private fun showCashRewardDialog(auto: String) {
        val dialog = WifiCashRewardResultDialog(
            requireContext(),
            auto,
            object : WifiCashRewardResultDialog.RewardCallback {
                override fun onDialogClose() {
                    val count = KvCache
                        .getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        )
                    val threshold = KvCache
                        .getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        )
                    // Equal cached counts open the lottery with lowGiftBean, for example 3 and 3;
                    // 2 against 3 plays ad place 105.
                    if (count == threshold) {
                        showRedPacketLottery(lowGiftBean)
                    } else {
                        navigateTo(105, 0)
                    }
                }

                override fun onDoubleRewardClick() {
                    val count = KvCache
                        .getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        )
                    val threshold = KvCache
                        .getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        )
                    // The double-reward button opens the lottery only on equal counts and does
                    // nothing otherwise.
                    if (count == threshold) {
                        showRedPacketLottery(lowGiftBean)
                    }
                }
            }
        )
        dialog.show()
        // The limit task status is re-requested as soon as the dialog shows.
        wifiViewModel.requestLimitTaskStatus()
    }

    private fun showRewardAd() {
        val config = AdConfigManager.getInstance()
            .findAdConfig(42)
        // Nothing plays when ad place 42 has no config.
        config?.let { AdHelper.showAd(mActivity, it, null as AdHelper.AdBannerCallback?) }
    }

    private fun onWithdrawItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val eventName = StringDecoder.decode("", "")
        AppStatsUtil.trackEvent(eventName)
        // Reset first; the branches then set GONE or VISIBLE, except a row worth less than the
        // balance, which leaves it INVISIBLE.
        mViewBind.btnWifiRandomPriceBtn.visibility = View.INVISIBLE
        when (position) {
            // Positions 0 and 1 are the placeholder rows inserted by onExtractListLoaded when
            // withdrawMode is not 4.
            0 -> {
                payType = 0
                mViewBind.btnWifiRandomPriceBtn.visibility = View.GONE
                if (currentLevel == 1) {
                    mViewBind.wifiWithdrawlBtn.text =
                        StringDecoder.decode("", "")
                    mViewBind.wifiWxLl.visibility = View.GONE
                    mViewBind.wifiWithdrawlBtn.setBackgroundResource(R.drawable.btn_wifi_withdrawl_tomrrow)
                } else {
                    mViewBind.wifiWithdrawlBtn.text =
                        StringDecoder.decode("", "")
                    mViewBind.wifiWxLl.visibility = View.VISIBLE
                    mViewBind.wifiWithdrawlBtn.setBackgroundResource(R.drawable.btn_wifi_withdrawl_wx)
                }
            }
            1 -> {
                payType = 1
                mViewBind.btnWifiRandomPriceBtn.visibility = View.GONE
                mViewBind.wifiWithdrawlBtn.text =
                    StringDecoder.decode("", "")
                mViewBind.wifiWxLl.visibility = View.VISIBLE
                mViewBind.wifiWithdrawlBtn.setBackgroundResource(R.drawable.btn_wifi_withdrawl_wx)
            }
            else -> {
                payType = 2
                val item = mAdapterWifi.data[position] as ExtractConfig
                // Rows are compared with the balance: balance 5.0 and money 3.0 take the WeChat
                // style; money 10.0 shows the random price button and the cash style.
                if (item.money < amount) {
                    mViewBind.wifiWithdrawlBtn.text =
                        StringDecoder.decode("", "")
                    mViewBind.wifiWxLl.visibility = View.VISIBLE
                    mViewBind.wifiWithdrawlBtn.setBackgroundResource(R.drawable.btn_wifi_withdrawl_wx)
                } else {
                    mViewBind.btnWifiRandomPriceBtn.visibility = View.VISIBLE
                    mViewBind.wifiWithdrawlBtn.text =
                        StringDecoder.decode("", "")
                    mViewBind.wifiWxLl.visibility = View.GONE
                    mViewBind.wifiWithdrawlBtn.setBackgroundResource(R.drawable.btn_wifi_withdrawl_cash)
                }
            }
        }

        val selected = mAdapterWifi.data[position] as ExtractConfig
        // A received row only updates selectedMoney; the selection flags stay as they were.
        if (selected.received) {
            val item = mAdapterWifi.data[position] as ExtractConfig
            selectedMoney = item.money
            return
        }

        // Exclusive selection among rows not yet received; received rows keep their flag, so a
        // received row can stay flagged next to the new choice.
        mAdapterWifi.data.forEachIndexed { index, raw ->
            val config = raw as ExtractConfig
            if (!config.received) {
                config.selected = index == position
                if (config.selected) {
                    selectedMoney = config.money
                }
            }
        }
        // Full redraw, since any row's flag may have changed.
        mAdapterWifi.notifyDataSetChanged()
    }

    /** 收到 token 后，若仍待自动登录则调用 bindWx，只触发一次。 */
    private fun tryAutoLogin(token: String?) {
        // An empty token and a spent pending flag both stop here; a set cached flag stops too but
        // leaves autoLoginPending set.
        if (TextUtils.isEmpty(token)) return
        if (!autoLoginPending) return

        if (KvCache.getBoolean(StringDecoder.decode("", ""))) return
        if (autoLoginPending) {
            autoLoginPending = false
            loginViewModel.bindWx(token!!, false)
        }
    }

    private fun onLotteryResult(result: WifiLotteResultBean) {
        // After a prize reward, the type dialog closes and task, withdrawal and one-withdrawal
        // status are refreshed.
        selectTypeDialog?.dismiss()
        wifiViewModel.requestTaskStatus()
        wifiViewModel.requestCommonWithdrawlUserData()
        wifiViewModel.requestOneWithdrawlStatus()
    }

    private fun onLotteryTick(isLoading: Ref.BooleanRef, task: Long?) {
        // Shows the loading view only while the withdrawal result is still pending.
        if (isLoading.element) {
            AdHelper.showLoading(requireActivity(), 1)
        }
    }

    private fun setTipText(text: String) {
        // Decoded markers become line breaks for the rule dialog.
        emptyText = text.replace(
            StringDecoder.decode("", ""),
            "\n"
        )
    }

    /**
     * Lambdas and functions here take the fragment as an argument and read its private members, so
     * observers and timers can call them as static helpers.
     */
    companion object {
        // ---- WifiWithdrawlFragment.11.kt
        private val onRefreshRequested: (WifiWithdrawlFragment, Int?) -> Unit = {
            this2, _ ->
            this2.obtainWifiViewModel().requestCommonWithdrawlUserData()
        }

        /**
         * Null data is ignored; otherwise isAnimating is true from turn 2 on, progress and
         * requirement go to KvCache, and the bar and text show them: progress 2 of requirement 5
         * reads "2/5" with the bar at 40 percent.
         */
        private val applyTaskProgress: (WifiWithdrawlFragment, AddTaskProgressBean?) -> Unit = { this2, data ->
            if (data != null) {
                this2.taskProgress = data
                if (data.currentTurn > 1) {
                    this2.isAnimating = true
                } else {
                    this2.isAnimating = false
                }
                val cache = KvCache.instance
                cache.putInt(StringDecoder.decode("", ""), data.taskProgress)
                cache.putInt(StringDecoder.decode("", ""), data.taskRequirement)
                this2.mViewBind.tvTaskRequirement.text = "" + data.taskRequirement + StringDecoder.decode("", "")
                this2.mViewBind.progressTask.max = data.taskRequirement
                this2.mViewBind.progressTask.progress = data.taskProgress
                val progressText = StringBuilder().append(data.taskProgress).append("/").append(data.taskRequirement).toString()
                this2.mViewBind.tvTaskProgress.text = progressText
            }
        }

        /**
         * Runs 500 ms after the lottery result dialog appears.
         */
        private val clearLotteryPending: (WifiWithdrawlFragment, Long?) -> Unit = {
            this2, _ ->
            this2.isLoadingReward = false
        }
    

        // ---- WifiWithdrawlFragment.kt
        private fun onWithdrawResult(owner: WifiWithdrawlFragment, data: OneWithdrawlResultBean?) {
            // After a one-withdrawal reward the type dialog closes and account, mine config and
            // withdrawal data are refreshed.
            owner.selectTypeDialog?.dismiss()
            owner.userInfoViewModel.getUserAccountInfo()
            owner.requestMineViewModel.requestMineWithdrawTwoConfig()
            owner.wifiViewModel.requestCommonWithdrawlUserData()
        }

        // Closes the loading dialog once the timer fires and goes on with the lottery result
        private fun dismissLotteryDialog(
            dialog: Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>,
            owner: WifiWithdrawlFragment,
            scene: String,
            dialogLoadTime: Long
        ) {
            // The scene text is passed on as the status shown by reportWithdrawResult.
            dialog.element.dismiss()
            owner.reportWithdrawResult(scene)
        }

        private fun onLotteryResult(owner: WifiWithdrawlFragment, data: WifiLotteResultBean?) {
            // Null keeps the previous prize text; the refresh runs regardless.
            if (data != null) {
                owner.prizeAmountText = data.prizeDrawAmount.toString()
            }
            owner.wifiViewModel.requestCommonWithdrawlUserData()
        }

        private fun onWithdrawStatus(owner: WifiWithdrawlFragment, data: OneWithdrawlStatusBean?) {
            // taskStatus is also cached; the mine config is refreshed even for null data.
            if (data != null) {
                owner.taskStatus = data.taskStatus
                KvCache.instance.putInt(StringDecoder.decode("", ""), owner.taskStatus)
            }
            owner.requestMineViewModel.requestMineWithdrawTwoConfig()
        }

        private fun onDialogFlagChanged(owner: WifiWithdrawlFragment, enabled: Boolean) {
            // Only at banner level 0, and only after 500 ms, the stored random dialog is shown
            // again if it exists and is hidden.
            if (enabled && owner.currentLevel == 0) {
                RxTimer.timer(500L).subscribe(
                    { showPendingDialog(owner, it) },
                    { }
                )
            }
        }
    

        // ---- WifiWithdrawlFragment.2.kt
        private fun applyWithdrawUserData(
            fragment: WifiWithdrawlFragment,
            bean: CommonWithdrawlUserDataBean?
        ) {
            if (bean != null) {
                // A positive "have" is cached, copied into cashAmount and shown highlighted; zero
                // or negative hides the row but leaves cashAmount as it was, and null changes
                // nothing.
                if (bean.have > 0) {
                    KvCache.putDouble(StringDecoder.decode("",""), bean.have)
                    fragment.cashAmount = bean.have
                    fragment.mViewBind.haveLayout.visibility = View.VISIBLE
                    val placeholder = StringDecoder.decode("","")
                    val suffix = StringDecoder.decode("","")
                    val haveStr = "${placeholder}${bean.have}${suffix}"
                    // Color.parseColor throws IllegalArgumentException for a value it cannot
                    // parse, so the decoded color must be a valid color string.
                    fragment.mViewBind.haveText.text =
                        TextStyleUtils.highlightText(
                            haveStr,
                            bean.have.toString(),
                            Color.parseColor(StringDecoder.decode("","")),
                            null
                        )
                } else {
                    fragment.mViewBind.haveLayout.visibility = View.GONE
                }
            }
        }

        private fun handleAdReward(fragment: WifiWithdrawlFragment, adRewardResponse: AdRewardResponse) {
            // dialogShowing ends true except for ad place 104, where it ends false;
            // onVideoReportLoaded reads it.
            fragment.adRewardResponse = adRewardResponse
            fragment.dialogShowing = false
            fragment.dialogShowing = true
            // 广告位 104 不标记弹窗
            if (adRewardResponse.adPlace == 104) {
                fragment.dialogShowing = false
            }
            // The report sends cashAmount, the ad's yuanBao, dialogLevel and type 2.
            fragment.homeViewModel.shortVideo2Report(fragment.cashAmount, adRewardResponse.yuanBao, fragment.dialogLevel, 2)
        }
        private fun refreshWifiData(fragment: WifiWithdrawlFragment, b: Boolean) {
            fragment.obtainWifiViewModel().requestCommonWithdrawlUserData()
            fragment.obtainWifiViewModel().requestCommonWithdrawlConfig()
        }

        private fun onWithdrawSuccess(
            fragment: WifiWithdrawlFragment, bean: WithdrawlRandowResultBean) {
            // Closes the type dialog if open and refreshes account, withdrawal data and
            // random-task status.
            bean.let {
                if (fragment.selectTypeDialog != null) {
                    fragment.selectTypeDialog?.dismiss()
                }
                fragment.getUserInfoViewModel().getUserAccountInfo()
                fragment.obtainWifiViewModel().requestCommonWithdrawlUserData()
                fragment.obtainWifiViewModel().requestRandomWithdrawlTaskStatus()
            }
        }
        private fun updateAnimatedAmount(view: TextView, animator: ValueAnimator) {
            // animatedValue is a Float; going through its string form keeps the printed digits, so
            // 0.1f becomes 0.1 rather than 0.10000000149011612.
            val animatedValue = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + animatedValue)
            view.text = TextFormatter.formatFloor(animatedValue.toDouble()) + ""
        }

        private fun startAlipayAuth(
            fragment: WifiWithdrawlFragment,
            bean: AliSignBean
        ) {
            // Binds on every result, successful or not; result?.authCode.toString() yields the
            // text "null" when the result or its code is null. requestRtaStatus then runs with a
            // decoded code.
            AlipayAuthHelper.authenticate(
                fragment.requireActivity(),
                bean.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        fragment.loginViewModel.bindAlipay(result?.authCode.toString(), 1)
                        setUserIdText(fragment, StringDecoder.decode("",""))
                    }

                    override fun onError(code: String, msg: String) {
                        fragment.paramMap.clear()
                        fragment.paramMap[StringDecoder.decode("","")] = StringDecoder.decode("","")
                        // Error events split on whether the code contains a decoded fragment; both
                        // reuse the freshly cleared paramMap.
                        if (code.contains(StringDecoder.decode("",""))) {
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), fragment.paramMap)
                        }else{
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), fragment.paramMap)
                        }
                    }
                }
            )
        }
    

        // ---- WifiWithdrawlFragment.4.kt
        private fun showRewardFailDialog(fragment: WifiWithdrawlFragment, it: Long) {
            // Only while hasLoaded is false; the adCount set through setLotteryCount is shown in
            // the dialog.
            if (!fragment.hasLoaded){
                var context: Context = fragment.requireContext()
                var adCount: Int = fragment.adCount
                var callback2: RewardVideoFailDialog.Callback2 =
                    object : RewardVideoFailDialog.Callback2 {
                        override fun onRestoreVideoClick() {
                            fragment.requestRewardPage(fragment.pendingCount, 0)
                        }

                        override fun onCloseClick() {
                        }
                    }
                RewardVideoFailDialog(context, adCount, false, callback2).show()
            }
        }

        private fun openAliSignPay(fragment: WifiWithdrawlFragment, aliSignBean: AliSignBean) {
            AlipayAuthHelper.authenticate(fragment.requireActivity(), aliSignBean.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        var dialog: BaseDialog? = fragment.selectTypeDialog
                        dialog?.dismiss()
                        fragment.loginViewModel.bindAlipay(result?.authCode.toString(), 2)
                    }

                    override fun onError(code: String, message: String) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("",
                            ""
                        ))
                    }
                })
        }

        private fun onUserLoginInfo(fragment: WifiWithdrawlFragment, data: UserLoginInfo) {
            var kvCache: KvCache = KvCache.instance
            // Logs a cached string, then finishes the flow chosen in showSelectTypeDialog once
            // login info arrives.
            var string: String? = kvCache.getStringOrEmpty(StringDecoder.decode("",
                ""
            ))
            val formatted = StringDecoder.decode("",
                ""
            ) + string
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",
                ""
            ), formatted)
            // After a login-branch choice, lastCode 1 sends (2, 2) directly and any other choice
            // opens the scene loading dialog and sends (1, 2); actionType 2 with lastCode 2 shows
            // fee and calls requestOneWithdrawlReward(1, 2).
            if (fragment.adVideoFlag) {
                if (fragment.actionType == 1) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery(fragment.lowScore.toString())
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 2) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestOneWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery(fragment.fee.toString())
                        getWifiViewModel(fragment).requestOneWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 3) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestPrizeReward(2,2)
                    } else {
                        // For actionType 3 the scene text is lastUserId.
                        fragment.showRedPacketLottery(fragment.lastUserId ?: "")
                        getWifiViewModel(fragment).requestPrizeReward(1,2)
                    }
                } else {
                    // actionType 4 refreshes the mine config and, through onUserInfoLoaded,
                    // account and withdrawal data, and copies the level and day counters into
                    // fields; actionType 5 withdraws cashAmount.
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().requestMineWithdrawTwoConfig()
                        fragment.onUserInfoLoaded(
                            kvCache.getObject(
                                StringDecoder.decode("",
                                    ""
                                ), UserInfoVo22::class.java
                            )
                        )
                        var userInfoVo22: UserInfoVo22? = data.userInfoVo
                        setUserId(
                            fragment,
                            userInfoVo22?.id.toString()
                        )
                        fragment.currentTurn = data.userLevel
                        fragment.pendingStatus = data.userRightAnswerDay
                        fragment.currentProgress = data.userContinuationLoginDay
                        fragment.getUserInfoViewModel().getUserAccountInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 2)
                    }
                }
            }  else {
                // Alipay-branch choices ignore lastCode and send (1, 1).
                if (fragment.actionType == 1) {
                    fragment.showRedPacketLottery(fragment.lowScore.toString())
                    getWifiViewModel(fragment).requestRandomWithdrawlReward(1,1)
                } else if (fragment.actionType == 2) {
                    fragment.showRedPacketLottery(fragment.fee.toString())
                    getWifiViewModel(fragment).requestOneWithdrawlReward(1,1)
                } else if (fragment.actionType == 3) {
                    fragment.showRedPacketLottery(fragment.lastUserId ?: "")
                    getWifiViewModel(fragment).requestPrizeReward(1,1)
                } else {
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().requestMineWithdrawTwoConfig()
                        fragment.onUserInfoLoaded(
                            kvCache.getObject(
                                StringDecoder.decode("",
                                    ""
                                ), UserInfoVo22::class.java
                            )
                        )
                        val userInfoVo = data.userInfoVo
                        setUserId(
                            fragment,
                            userInfoVo?.id.toString()
                        )
                        fragment.currentTurn = data.userLevel
                        fragment.pendingStatus = data.userRightAnswerDay
                        fragment.currentProgress = data.userContinuationLoginDay
                        fragment.getUserInfoViewModel().getUserAccountInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 1)
                    }
                }
            }
            // Runs for every login info, so actionType 4 issues these refreshes more than once.
            fragment.getUserInfoViewModel().getUserAccountInfo()
            getWifiViewModel(fragment).requestCommonWithdrawlUserData()
        }

        private fun onVideoReportLoaded(fragment: WifiWithdrawlFragment, data: VideoReportResponse) {
            fragment.videoReport = data
            fragment.bonusAmount2 = AppStateHelper.instance.getStoredAmount()
            // Without a pending ad dialog the floor-formatted addScoreTwo is shown as type 2; with
            // one and a stored ad response, the raw addScoreTwo is shown as type 1 and the flag
            // cleared; with one and no ad response, nothing shows.
            if (!fragment.dialogShowing) {
                fragment.showCashRewardDialog(TextFormatter.instance.formatFloor(data.addScoreTwo), 2)
                fragment.getUserInfoViewModel().getUserAccountInfo()
                return
            }
            val adData = fragment.adRewardResponse
            if (adData != null) {
                fragment.getUserInfoViewModel().getUserAccountInfo()
                val videoData = fragment.videoReport
                // Holds because videoReport was assigned from data at the start.
                requireNotNull(videoData)
                fragment.showCashRewardDialog(videoData.addScoreTwo.toString(), 1)
                fragment.dialogShowing = false
            }
        }

        private fun showPendingDialog(fragment: WifiWithdrawlFragment, it: Long) {
            var randomWithdrawDialog: WifiRandomWithdrawlDialog? =
                fragment.randomWithdrawDialog
            // Nothing happens when no dialog was stored or it is already showing.
            if (randomWithdrawDialog != null) {
                var isShowing: Boolean = randomWithdrawDialog.isShowing()
                if (!isShowing) {
                    var randomWithdrawDialog2: WifiRandomWithdrawlDialog? =
                        fragment.randomWithdrawDialog
                    randomWithdrawDialog2?.show()
                }
            }
        }

        private fun onLowGiftBeanLoaded(fragment: WifiWithdrawlFragment, it: LowGiftYuanBaoBean?) {
            // The first non-null bean is kept and later ones are ignored.
            if (it != null && fragment.lowGiftBean == null) {
                fragment.lowGiftBean = it
            }
        }

        private fun onRewardStateChanged(fragment: WifiWithdrawlFragment, it: Boolean?) {
            getWifiViewModel(fragment).requestCommonWithdrawlUserData()
        }

        fun setRewardPoints(fragment: WifiWithdrawlFragment,i: Double) {
            fragment.amount = i
        }

        /**
         * Returns amount, the balance, while the member getRewardPoints() returns pendingCount2;
         * same name, different values.
         */
        fun getRewardPoints(fragment: WifiWithdrawlFragment): Double {
            return fragment.amount
        }

        fun getRewardScore(fragment: WifiWithdrawlFragment): Double {
            return fragment.fee
        }

        fun getVideoScore(fragment: WifiWithdrawlFragment): Double {
            return fragment.lowScore
        }

        fun getRewardRank(fragment: WifiWithdrawlFragment): Int {
            return fragment.cashTaskCount
        }

        fun getRedPacketDialog(fragment: WifiWithdrawlFragment): WifiRedPacktLotteryDialog? {
            return fragment.redPacketDialog
        }

        fun getWifiViewModel(fragment: WifiWithdrawlFragment): RequestWifiViewModel {
            return fragment.obtainWifiViewModel()
        }

        fun getWithdrawCount2(fragment: WifiWithdrawlFragment): Int {
            return fragment.pendingCount2
        }

        /**
         * hasReward backs isVideoEnabled.
         */
        fun setShowRewardDialog(fragment: WifiWithdrawlFragment, status: Boolean){
            fragment.hasReward = status
        }

        /**
         * The text is used as the code reported by requestRtaStatus.
         */
        fun setUserIdText(fragment: WifiWithdrawlFragment, s: String){
            fragment.requestRtaStatus(s)
        }

        /**
         * Opens the one-withdrawal load dialog and requests its result.
         */
        fun reloadWithdrawState(fragment: WifiWithdrawlFragment){
            fragment.showRewardLoad()
        }

        /**
         * Starts the one-second tick toward RewardVideoFailDialog.
         */
        fun reloadWithdrawStateAll(fragment: WifiWithdrawlFragment){
            fragment.startCountdownTicker()
        }

        fun setRewardLoadDialog(fragment: WifiWithdrawlFragment, dialog: WifiRewardLoadDialog?) {
            fragment.rewardLoadDialog = dialog
        }

        fun getRewardLoadDialog(fragment: WifiWithdrawlFragment): WifiRewardLoadDialog? = fragment.rewardLoadDialog

        fun getMineViewModel(fragment: WifiWithdrawlFragment): RequestMineViewModel = fragment.requestMineViewModel

        /**
         * The user id text is stored in currentAmountText.
         */
        fun setUserId(fragment: WifiWithdrawlFragment,id: String){
            fragment.currentAmountText = id
        }

    

        // ---- WifiWithdrawlFragment.5.kt
        private fun WifiWithdrawlFragment.refreshSelection(uiRefresh: Boolean?) {

            // Every list update reselects a default row, resets conditionShown and hides the
            // reward images.
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            if(mAdapterWifi.data == null ){
                return
            }

            // index of the first row not yet received, -1 when all are received
            val defaultSelectCoinWithdraw = mAdapterWifi.data!!.indexOfFirst { !it.received }

            val kv = KvCache
            // Cached switch on: payType 0 and the first row not yet received is selected, so
            // received flags [true, false, false] select row 1 and all received selects none. Off:
            // payType 1 and row 1 is selected whether received or not.
            val payConfig = kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)
            if (payConfig) {
                payType = 0
                mAdapterWifi.data.forEachIndexed { index, extractConfig ->
                    if (!extractConfig.received) {
                        extractConfig.selected = defaultSelectCoinWithdraw == index
                        if (extractConfig.selected) selectedMoney = extractConfig.money
                    }
                }
            } else {
                payType = 1
                mAdapterWifi.data.forEachIndexed { index, extractConfig ->
                    //默认第二提现金额
                    if (index == 1) {
                        extractConfig.selected = true
                        // A list shorter than two rows selects nothing and leaves selectedMoney
                        // unchanged.
                        selectedMoney = extractConfig.money
                    } else {
                        extractConfig.selected = false
                    }
                }
            }

            mAdapterWifi.notifyDataSetChanged()

            this.conditionShown = false

            hideRewardImages()
        }

        private fun WifiWithdrawlFragment.updateWithdrawUi(mineWithdrawBean: MineWithdrawBean) {
            this.mineWithdrawBean = mineWithdrawBean
            // The Alipay switch off hides both layouts and turns autoWithdraw off.
            if(mineWithdrawBean.aliPayExtractSwitch){

                //低额活动开关
                if(mineWithdrawBean.lowGiftYuanBaoActivitySwitch==1) {
                    // With the low-gift activity on, two cached flags decide the Alipay and
                    // low-gift layouts, but only while media access is enabled; autoWithdraw is
                    // off either way.
                    if (FeatureFlags.isMediaAccessEnabled()) {
                        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            mViewBind.alipayLayout.visibility = View.VISIBLE
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        } else {
                            mViewBind.alipayLayout.visibility = View.GONE
                        }

                        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            mViewBind.lowGiftLayout.visibility = View.VISIBLE
                        } else {
                            mViewBind.lowGiftLayout.visibility = View.GONE
                        }
                    }
                    mViewBind.autoWithdrawLayout.visibility = View.GONE
                    autoWithdraw = false
                }else{
                    // Otherwise Alipay shows and autoWithdraw is on only when today's Alipay
                    // status is false, which makes requestWithdraw send countdown type 1 for
                    // rtaFlag 1; the auto layout stays hidden in both cases.
                    mViewBind.alipayLayout.visibility = View.VISIBLE
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    if(mineWithdrawBean.todayAliPayStatus) {
                        autoWithdraw = false
                        mViewBind.autoWithdrawLayout.visibility = View.GONE
                    }else{
                        autoWithdraw = true
                        mViewBind.autoWithdrawLayout.visibility = View.GONE
                    }
                }
            }else{
                mViewBind.alipayLayout.visibility = View.GONE
                mViewBind.autoWithdrawLayout.visibility = View.GONE
                autoWithdraw = false
            }
        }
    

        // ---- WifiWithdrawlFragment.7.kt
        /**
         * 将提现条件配置中的各项数值写入 KV。
         */
        private fun reportConditionStats(response: WithdrawlConditionBean?) {
            // A null response leaves the previously cached values; otherwise eight counts from
            // extractCheckConfigVO are written under separate decoded keys.
            if (response == null) return
            val cache = KvCache
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.videoNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.correctAnswerNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.onlineTime)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractOnlineTime)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractCorrectAnswerNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.dramaUnlockNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractDramaUnlockNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.autoAnswersNum)
        }
    

    }
}
