/*
 * Runs the account page: cash and ingot balances, two grids of withdraw choices, progress toward
 * each choice's conditions, and the reward animations, dialogs and ad slots around them. Cash
 * tiers live in withdrawAdapter and ingot cards in ingotsWithdrawAdapter. Data arrives through the
 * LiveData handlers set up in createObserver. These write shared fields such as balance,
 * pendingCount, rewardCount, selectedMoney and selectedMoney2, then redraw through
 * refreshWithdrawView for cash tiers or enterCardMode for cards. A withdraw tap goes from
 * setupClickListeners to prepareWithdraw, which may first need an Alipay or WeChat binding or a
 * slot-41 ad, then to loadWithdrawResult and handleWithdrawResult. initView must build both
 * adapters before clicks or redraws run, because withdrawAdapter is lateinit.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.tjym.cmsrbfq.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * Implements WithdrawTipsDialog.OnBackCallback; onBack near the end switches the app to the home
 * tab. The companion object's helpers take this fragment as a parameter and read and write its
 * private fields directly.
 */
class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    /**
     * Fragment-scoped view models. homeViewModel, requestMineViewModel and userInfoModel are
     * internal, so code in the same module that holds this fragment can reach them.
     */
    internal val homeViewModel: RequestHomeViewModel by viewModels()

    internal val requestMineViewModel: RequestMineViewModel by viewModels()

    internal val userInfoModel: RequestUserInfoModel by viewModels()

    private val loginViewModel: RequestLoginViewModel by viewModels()

    private val configViewModel: RequestConfigViewModel by viewModels()

    /**
     * Used as the first argument to u3bfOu3bfu39f0.ΟoΟΟo in hideRewardIcons and
     * applyWithdrawState.
     */
    private val keyText = StringDecoder.decode("", "")

    /**
     * Invite count compared with the stored invite threshold in enterCardMode. It is also the
     * numerator of the invite progress there.
     */
    private var invitedCount: Int = 0

    private var agreementText: String? = null

    /**
     * Chooses how later updates redraw. With 1, onVideoRewardResult, onIngotsChanged and
     * onCountdownFinished enter card mode. With 2, onVideoRewardResult starts the fly animation.
     * With 0, neither happens. onCardClick sets 1 or 0; onWithdrawItemClick sets 2 or 0.
     */
    private var giftCount: Int = 0

    private val selectedTags = 10

    private var countdownDisposable: Disposable? = null

    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var userId = StringDecoder.decode("", "")

    /**
     * Cash balance from login info and the userInfo observer. It is compared with selectedMoney
     * before a cash withdraw and is the numerator of the cash-tier progress bar.
     */
    private var balance = 0.0

    /**
     * Ingot count from onIngotsWithdraw and onVideoRewardDelayed. enterCardMode divides it by
     * 10000 to compare it with a card's money, and it is the start value of the ingot counter
     * animation.
     */
    private var rewardCount: Int = 0

    private val wxParamsMap: MutableMap<String, String> = HashMap()

    /**
     * amount, coinCount, extractPosition and cashTaskId hold the last prepareWithdraw arguments. A
     * withdraw paused for a login or a slot-41 ad is replayed from them by
     * submitPendingWithdrawal, onBalanceChanged or onCashStatusChanged. coinCount is also sent to
     * the settings screen.
     */
    private var amount: Double = 0.0

    private var coinCount: Int = 0

    /**
     * Money of the selected cash tier, compared with balance on a cash withdraw. enterCardMode
     * also overwrites it with the selected card's money.
     */
    internal var selectedMoney = 0.0

    private var isListUpdated = true

    private var ingotsSwitch = false

    /**
     * Kept so that opening a new login dialog first dismisses the old one, and so that a WeChat
     * code or an Alipay result can close it.
     */
    private var wxLoginDialog: WxLoginDialog? = null

    /**
     * Count delivered by the lotteryCount LiveData. Both redraw paths compare it with answer and
     * stored thresholds. The success branch of handleWithdrawResult writes it to KvCache.
     */
    private var pendingCount: Int = 0

    private var extractCards: ArrayList<ExtractCards>? = null

    /**
     * Channel of the pending withdraw: 1 from the Alipay button, 2 from WeChat. updateIngotsCount
     * also writes the ingot balance here, and startAliSign passes it to bindAlipay.
     */
    private var cashTaskId: Int = 0

    /**
     * When false, onIngotsChanged only stores the new count and draws nothing.
     */
    private var isAutoRefresh = true

    private var mineWithdrawBean: MineWithdrawBean? = null

    internal var videoReport: VideoReportResponse? = null

    /**
     * lateinit and assigned in initView. refreshWithdrawView checks isInitialized first; the other
     * readers rely on initView having run.
     */
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private val pendingIds = ArrayList<String>()

    /**
     * Holds the last lottery dialog so showLotteryDialog can dismiss it before opening another,
     * keeping one on screen.
     */
    private var lotteryDialog: IngotsLotteryDialog? = null

    private var answerProgressCount: Int = 0

    /**
     * Passed to bindWx when a WeChat code arrives. It is true when prepareWithdraw started the
     * login for a withdraw, and false when the login dialog started it.
     */
    private var cashOutPending = false

    private val configViewModelLazy: Lazy<RequestConfigViewModel> = viewModels()


    private var userLevel: Int = 0

    /**
     * Set when a type-1 cash tier, an ingot card or card mode is chosen. When set, a successful
     * withdraw in handleWithdrawResult writes several progress values into KvCache.
     */
    private var adRewardPending = false

    /**
     * Set by onWithdrawInfo while the Alipay tip is shown. An Alipay withdraw then adds 0.01 to
     * the amount, and loadWithdrawResult sends promo flag 1.
     */
    internal var aliPayTipPending = false

    internal var selectedMoney2 = 0.0

    private var adCountdown: Int = 0

    /**
     * Stored amount captured before the double reward dialog and on a video report; getBalance
     * returns it.
     */
    internal var adRewardMoney = 0.0

    private var extractPosition: Int = 0

    private var cachedAdLimit: Int = 0

    /**
     * When true, the companion onVideoReport shows the double reward dialog for the stored
     * adRewardResponse instead of the reward animation. It then clears this flag.
     */
    private var isNotified = false

    private var isRequesting = false

    private var adRewardResponse: AdRewardResponse? = null

    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private var requestTips = false

    private var loginPending: Boolean = false

    private var refreshPages: Boolean = false

    private var currentBeanCount: Double = 0.0

    /**
     * Last low-gift config from onLowGiftBean. An activitySwitch of 1 on its template has two
     * effects: card withdraws are sent as type 8, and the last unreceived card must be selected
     * first.
     */
    private var lowGiftBean: LowGiftYuanBaoBean? = null

    private var cardCount = 0

    private var withdrawBalance = 0.0

    private var userCashNum = 0.0

    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    private var isRefreshing = false

    private var selectedIndex = 0

    /**
     * True while an ingot card rather than a cash tier is selected. applyWithdrawState shows card
     * reward icons only while it is set.
     */
    private var cardSelected = false

    /**
     * Defers card mode until onCountdownFinished. While set, onVideoRewardResult does not start
     * the fly animation.
     */
    private var pendingCardMode = false

    /** 埋点参数 */
    private val paramMap: MutableMap<String, String> by lazy {
        HashMap()
    }

    private var rewardTapCount = 0

    private var loginTips = 0.0

    private var withdrawCount = 0

    /** 奖励到账前的元宝数 */
    internal var lastIngotsCount = 0

    private var adRewardAmount = 0.0

    private var rewardPending = false

    /** 当前现金金额 */
    private var ingotsBalance = 0.0

    /**
     * Read from KvCache in onResume. A value of 1 makes the user-state and user-info observers
     * redraw through enterCardMode instead of refreshWithdrawView.
     */
    private var tabIndex = 0

    /**
     * The card withdraw path ends at once while this bean or its yuanBaoTemplate is null.
     */
    private var withdrawBean: IngotsWithdrawBean? = null

    private var withdrawLimit = 0

    private var currentCash = 0

    private var extractMoney = 0.0

    private var answerCount = 0

    private var signInDays = 0

    private var videoReportResponse: VideoReportResponse? = null

    private var watchVideoTimes = 0

    private var rewardAmount = 0.0

    /**
     * Chooses the branch the withdraw buttons take: ingot cards when true, cash tiers otherwise.
     */
    private var cardMode = false

    private var redbagTimes = 0

    private var withdrawClicked = false

    /**
     * Each threshold check in the withdraw click applies only while this is true.
     */
    private var limitEnabled = false

    private var withdrawTimes = 0

    private var currentTab = 0

    private var pageIndex = 0

    private val pageName = StringDecoder.decode("", "")


    /**
     * Today's ingot video count at or above this value greys out the ingot video button during
     * setup.
     */
    private val dailyRewardLimit: Int = 10

    private val extraParams: MutableMap<String, String> = HashMap()

    /** 每日展示次数上限 */
    internal val dailyLimit: Int = 10

    private var currentText: String? = null

    private var selectedPosition: Int = 0

    private var cashValue: Double = 0.0

    private var hasLoaded: Boolean = false

    /**
     * The one-second RxTimer from refreshDailyIcon. It is disposed before a replacement starts and
     * again in onDestroy.
     */
    private var timerDisposable: Disposable? = null

    private var skipRefresh = false

    // Gates the invite, ad, gold and answer-pass conditions; on with adRewardPending (a type-1 tier, a card, card mode)
    private val extraConditionsEnabled get() = adRewardPending

    private var currentWechatInviteCount = 0

    private var continuationLoginDays:Int=0

    private var extraText: String? = null

    private var bound8 = false

    private var _id: String? = null

    private var _scrollOffset = 0

    private var _tabIndex = 0

    private var _selectedIndex = 0

    private var isWithdrawing = false

    private var _pageIndex = 0

    /**
     * The user-state and user-info observers redraw progress only while this is false.
     */
    private var loggedIn = false

    private var dataLoaded = false

    /**
     * Disposed in onPause and onDestroy, but only when the host activity is finishing.
     */
    private var disposable: Disposable? = null

    private val pageTag = StringDecoder.decode("", "")

    private var isVideoRewarded = false

    private val tipsList = ArrayList<String>()

    val pageType: Int = 0

    /**
     * Handles the server reply to one withdraw. It first dismisses the loading and clears isOpen
     * so the 500 ms loader in onCountdownTick no longer appears. check starts from withdrawType
     * and is replaced by result.type when that is positive. A fresh low-gift config is requested
     * with a new order id: first argument 4 for type 9, else 3. The dialog flow is then chosen by
     * comparing result.code with decoded constants; in a Kotlin when the first matching branch
     * wins. Finally, any code other than the first constant tracks one event chosen by check == 7.
     */
    private fun handleWithdrawResult(
        isOpen: Ref.BooleanRef,
        withdrawType: Ref.IntRef,
        moneyYuan: Double,
        cashType: Int,
        withdrawalIndex: Int,
        result: WithdrawalResult
    ) {
        AdHelper.dismissLoading()
        isOpen.element = false
        var check = withdrawType.element
        // Example: withdrawType 7 with result.type 0 keeps check at 7; result.type 9 replaces it
        // with 9.
        if (result.type > 0){
            check = result.type
        }

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + check)
        // 本次提现上报用的订单id
        val viewOrderId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
        if (result.type == 9){
            requestMineViewModel.preGetLowGiftYuanBaoConfig(4, viewOrderId, false)
        }else{
            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, viewOrderId, false)
        }

        when (result.code) {
            // First code: the confirm dialog opens WithdrawSucDialog, which sets homePress while
            // shown and restores mine_fragment when dismissed. The slot-12 ad is requested
            // immediately, so it does not wait for the dialog.
            StringDecoder.decode("", "") -> {
                AttributionReporter.sendAttributionSimple(requireContext(), 100118, true)
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            val dialog = WithdrawSucDialog(requireContext(), moneyYuan, cashType == 1, Tab.MINE, WithdrawSucHandler(this@XmztsMineFragment, viewOrderId))
                            dialog.show()
                            YoYoApplication.instance.homePress = HomePress.payment_succeed_dialog
                            dialog.setOnDismissListener {
                                YoYoApplication.instance.homePress = HomePress.mine_fragment
                            }
                            if (cashType == 1){
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }else{
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }
                    }

                ).show()
                showRewardAd()


                if(cashType == 1){
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }else{
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                // Reloads ingot config, cash tiers, account info and the first page of withdraw
                // records so the page reflects the withdraw.
                homeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                userInfoModel.getUserAccountInfo()
                userInfoModel.getExtractRecord(1, true)
                // false picks the Off variant of each milestone and step event.
                trackMilestoneEvents(false)
                // Runs only for card or type-1 withdraws. It stores a flag, pendingCount, one
                // stored int copied under another key, and a long reset to 0.
                if (adRewardPending) {
                    val instance = KvCache
                    instance.putBoolean(StringDecoder.decode("", ""), true)
                    instance.putInt(StringDecoder.decode("", ""), pendingCount)
                    val ingotsV = instance.getInt(StringDecoder.decode("", ""))
                    instance.putInt(StringDecoder.decode("", ""), ingotsV)
                    instance.putLong(StringDecoder.decode("", ""), 0)
                }
            }

            // Second code: the slot-12 ad is requested before the dialog. On confirm, a type-7
            // result asks for another low-gift config with a fresh id, and LWithdrawSucDialog
            // opens. The same KvCache writes as the first branch happen on confirm here, not at
            // once.
            StringDecoder.decode("", "") -> {
                showRewardAd()
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            if (result.type == 7) {
                                val orderId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, orderId, false)
                            }
                            LWithdrawSucDialog(
                                requireContext(),
                                moneyYuan,
                                cashType == 1,
                                WithdrawSucListener(this@XmztsMineFragment, result, viewOrderId)
                                ).show()

                            if (adRewardPending){
                                val instance = KvCache
                                instance.putBoolean(StringDecoder.decode("", ""), true)
                                instance.putInt(StringDecoder.decode("", ""), pendingCount)
                                val ingotsV = instance.getInt(StringDecoder.decode("", ""))
                                instance.putInt(StringDecoder.decode("", ""), ingotsV)
                                instance.putLong(StringDecoder.decode("", ""), 0)

                            }
                            AppStatsUtil.trackEvent(EventKeys.getAmountDialog)
                        }
                    }

                ).show()
                homeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                userInfoModel.getUserAccountInfo()
                userInfoModel.getExtractRecord(1, true)

            }

            // Third code: appendInfo is split into keywords that TextFormatter highlights inside
            // msg; without appendInfo the plain msg is shown. Confirm jumps to the home tab. Close
            // plays slot 42 when a stored flag is set, otherwise it asks for a low-gift config
            // with its last argument true.
            StringDecoder.decode("", "") -> {
                val list = result.appendInfo?.split(StringDecoder.decode("", ""))
                val spannableString = if (list != null) {
                    TextFormatter.highlightKeywordList(result.msg, StringDecoder.decode("", ""), list)
                } else {
                    SpannableString(result.msg)
                }
                WithdrawConditionsNotMetDialog(requireContext(),spannableString!!,0,object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                    override fun confirm() {
                        getAppViewModel().tabLiveData().value = Tab.HOME

                        if (check == 3){
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }

                    }

                    override fun close() {
                        val hasClickW = KvCache.getBoolean(StringDecoder.decode("", ""))
                        if (hasClickW){
                            requestPage(42, 0)
                        }else{
                            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, viewOrderId, true)
                        }

                    }

                }).show()
            }

            // Fourth code: the same dialog in mode 1. Confirm plays slot 12 with refreshWallet
            // true, passing the withdraw index and channel to XmztsAdCallback. Close behaves as in
            // the branch above.
            StringDecoder.decode("", "") -> {
                val spannableString = SpannableString(result.msg)
                WithdrawConditionsNotMetDialog(requireContext(),spannableString,1,object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                    override fun confirm() {
                        showAdDefault(12, withdrawalIndex, cashType, true)

                        if (check == 3){
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }

                    }

                    override fun close() {
                        val hasClickW = KvCache.getBoolean(StringDecoder.decode("", ""))
                        if (hasClickW){
                            requestPage(42, 0)
                        }else{
                            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, viewOrderId, true)
                        }
                    }

                }).show()
            }

            // Five codes share one path. After confirm, WithdrawErrorDialog shows msg and receives
            // withdrawType and the order id. The slot-42 ad is requested at once.
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            val spannableString = SpannableString(result.msg)
                            WithdrawErrorDialog(requireContext(), spannableString, cashType, WithdrawErrorListener(withdrawType, this@XmztsMineFragment, viewOrderId)).show()
                        }
                    }

                ).show()
                showBottomAd()
            }


        }
        if (result.code != StringDecoder.decode("", "")){
            if (check == 7){
                AppStatsUtil.trackEvent(EventKeys.idC)
            }else{
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

        }
    }

    /**
     * Null configs from the app-wide LiveData are ignored; any other value opens the lottery
     * dialog.
     */
    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            showLotteryDialog(bean)
        }
    }

    /**
     * True only when a stored switch is on (it defaults to true when absent) and at least 0.3 can
     * be extracted from ingots. Example: canExtractYuanBaoNum 0.25 gives false and 0.3 gives true.
     * Before any ingotsWithdrawBean arrives, the result is false.
     */
    private fun canExtractYuanBao(): Boolean {
        if (KvCache.getBooleanWithDefault(StringDecoder.tryNativeDecode("", ""), true)) {
            if (ingotsWithdrawBean != null && ingotsWithdrawBean?.canExtractYuanBaoNum!! >= 0.3) {
                return true
            }
        }
        return false
    }

    /**
     * Copies the five thresholds of extractCheckConfigVO into KvCache under decoded keys; the
     * condition checks elsewhere read their thresholds from KvCache. A null bean leaves the stored
     * values unchanged.
     */
    private fun saveWithdrawCondition(bean: WithdrawlConditionBean?) {
        if (bean != null) {
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.videoNum)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.correctAnswerNum)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.onlineTime)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.afterExtractOnlineTime)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.afterExtractCorrectAnswerNum)
        }
    }

    /**
     * Opens DoubleRewardDialog with the stored amount and the ad response's ingots. The amount is
     * also kept in adRewardMoney, which getBalance returns.
     */
    private fun showDoubleRewardDialog(response: AdRewardResponse) {
        adRewardMoney = AppStateHelper.getStoredAmount()
        val context = requireContext()
        DoubleRewardDialog(context, adRewardMoney, response.yuanBao, DoubleRewardHandler(response, this)).show()
    }

    /**
     * Loads the card list into the ingot grid through oΟOoο and carries the selected card's money
     * into selectedMoney2, or 0.0 when none is selected. It then reapplies the reward icons for
     * the current extractable amount. A stored int equal to 1 shows the video reward layout. A
     * null list changes nothing.
     */
    private fun onExtractCards(list: List<ExtractCards>?) {
        if (list != null) {
            ingotsWithdrawAdapter?.oΟOoο(list)
            mViewBind.rvIngotsWithdraw.requestLayout()
            val selectedCard = ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
            selectedMoney2 = if (selectedCard != null) selectedCard.money else 0.0
            ingotsWithdrawBean?.let {
                applyWithdrawState(it.canExtractYuanBaoNum)
            }
            if (KvCache.getIntWithDefault(StringDecoder.tryNativeDecode("", ""), 0) == 1) {
                mViewBind.layoutVideoReward.visibility = View.VISIBLE
            } else {
                mViewBind.layoutVideoReward.visibility = View.GONE
            }
        }
    }

    /**
     * Runs a LiveData callback and catches any Exception it throws. The catch uses reflection to
     * set to false a boolean field, named by a decoded string, declared on the LiveData's
     * superclass. getDeclaredField throws NoSuchFieldException when that class lacks the field,
     * and the catch does not handle that.
     */
    private fun dispatchSafely(block: (Any?) -> Unit, liveData: MutableLiveData<*>, value: Any?) {
        try {
            block(value)
        } catch (e: Exception) {
            // On failure, clear a boolean field of the LiveData's superclass via reflection
            val declaredField = liveData.javaClass.superclass
                .getDeclaredField(StringDecoder.tryNativeDecode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(liveData, false)
        }
    }

    private fun onPendingCount(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.tryNativeDecode("", ""),
            StringDecoder.tryNativeDecode("", "") + count
        )
        pendingCount = count
    }

    /**
     * Counts the text from from to to over one second at constant speed; clearAnimation first
     * stops any view Animation on the text. Example: 100 to 160 advances about 60 per second, and
     * updateAnimatedText writes each whole value.
     */
    internal fun animateIntText(from: Int, to: Int, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateAnimatedText(view, it) }
        animator.start()
    }

    /**
     * After a rewarded video, refreshes the low-gift config and account info. giftCount then
     * decides the next step: 1 re-enters card mode, and 2 flies the coins unless card mode is
     * still waiting on the countdown.
     */
    private fun onVideoRewardResult(result: Boolean?) {
        requestMineViewModel.getLowGiftYuanBaoConfig(1)
        userInfoModel.getUserAccountInfo()
        if (giftCount == 1) {
            adRewardPending = true
            enterCardMode()
        } else if (giftCount == 2 && !pendingCardMode) {
            startFlyAnimations()
        }
    }

    // Stacks ten ingot images at the target view's position, then starts their flight
    internal fun playIngotsAnimation(count: Int) {
        mViewBind.flIngotsAnim.removeAllViews()
        val location = IntArray(2)
        mViewBind.ivIngotsTarget.getLocationInWindow(location)
        for (index in 0 until 10) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_ingots)
            // Each image starts 20 dp left of the target's window x and half the target's measured
            // height above its y, so all ten overlap until they fly.
            imageView.x = location[0].toFloat() - DimensionUtil.dp2px(context, 20.0f)
            imageView.y = location[1].toFloat() - mViewBind.ivIngotsTarget.measuredHeight / 2
            mViewBind.flIngotsAnim.addView(imageView)
        }
        startCountdown(count)
    }

    /**
     * Selects an ingot card; tapping a received card does nothing. Otherwise only the tapped card
     * stays selected, its money goes to selectedMoney2, and the reward icons follow the
     * extractable amount. Every unreceived cash tier loses its selection, so only one grid holds
     * the choice. A stored int, default 1, decides whether the video layout shows and card mode
     * starts.
     */
    private fun onCardClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
        AppStatsUtil.trackEvent(StringDecoder.tryNativeDecode("", ""))
        val data = ingotsWithdrawAdapter?.data
        data?.get(i)?.let {
            if (it.received) {
                return
            }
        }
        adRewardPending = true
        cardSelected = true
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, o ->
            o.selected = index == i
            if (o.selected) {
                selectedMoney2 = o.money
                if (o.received) {
                    hideRewardIcons()
                } else {
                    val amount = ingotsWithdrawBean?.canExtractYuanBaoNum
                    if (amount != null) {
                        applyWithdrawState(amount)
                    }
                }

            }

        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        withdrawAdapter.data.forEachIndexed { index, o ->
            if (!o.received) {
                o.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.playSound(4)

        if (KvCache.getIntWithDefault(StringDecoder.tryNativeDecode("", ""), 1)==1){
            mViewBind.layoutVideoReward.visibility = View.VISIBLE
            giftCount=1
            enterCardMode()
        }else{
            giftCount=0
            mViewBind.layoutVideoReward.visibility = View.GONE
        }
    }

    /**
     * Counts the cash text up from userCashNum to the reported cash. The companion onVideoReport
     * posts this 2.5 s after it starts the reward animation.
     */
    internal fun onVideoReport(response: VideoReportResponse) {
        val from = userCashNum.toFloat()
        val to = response.userHaveCashNum.toFloat()
        animateTextValue(from, to, mViewBind.tvCashNum)
    }

    /**
     * Performs the card mode that pendingCardMode deferred, then clears the flag so a later
     * countdown does nothing.
     */
    private fun onCountdownFinished(time: Long?) {
        if (pendingCardMode) {
            giftCount = 1
            adRewardPending = true
            enterCardMode()
            pendingCardMode = false
        }
    }

    /**
     * Scrolls so the withdraw section's top sits 50 dp below the viewport top. Example:
     * layoutWithdraw.top of 900 px at density 3 scrolls to 900 − 150 = 750.
     */
    private fun scrollToWithdraw() {
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.layoutWithdraw.top - DimensionUtil.dp2px(context, 50.0f)
        )
    }

    /**
     * Shows the guide over the first ingot card, but only while the fragment is resumed.
     * findViewByPosition(0) returns null when that item is not laid out, and then no guide is
     * posted. post lets queued layout work run before showGuide reads screen coordinates.
     */
    private fun showCardGuide() {
        if (isResumed) {
            mViewBind.layoutGuide.visibility = View.VISIBLE
            val firstItemRef = Ref.ObjectRef<View?>()
            val firstItem = mViewBind.rvIngotsWithdraw.layoutManager?.findViewByPosition(0)
            firstItemRef.element = firstItem
            firstItem?.post { showGuide(firstItemRef.element, this) }
        }
    }

    /**
     * Tracks one event, then fetches the RTA state. On success, paramMap is cleared, filled with
     * place and the status, and sent. The status is then added under a second key and the grown
     * map is sent again, so the second event also carries the first event's entries. On failure,
     * one event is tracked.
     */
    private fun requestRtaStatus(place: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(bean: RtaBean) {
                paramMap.clear()
                paramMap.put(StringDecoder.decode("", ""), place)
                paramMap.put(
                    StringDecoder.decode("", ""),
                    bean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap
                )
                paramMap.put(
                    StringDecoder.decode("", ""),
                    bean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap
                )
            }

            override fun onFailed(desc: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    // 设置点击事件
    private fun setupClickListeners() {
        // 记录列表
        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecord) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        // 设置
        setOnclickNoRepeat(mViewBind.tvSetting, mViewBind.ivSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                bundleOf(
                    StringDecoder.decode("", "") to pageName,
                    StringDecoder.decode("", "") to coinCount,
                    StringDecoder.decode("", "") to userLevel,
                    StringDecoder.decode("", "") to currentCash
                )
            )
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        // 投诉
        setOnclickNoRepeat(mViewBind.tvComplaint, mViewBind.ivComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.MINE_COMPLAINT)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }
        // 点击头像，未登录时先登录
        setOnclickNoRepeat(mViewBind.ivAvatar, mViewBind.tvNickname, mViewBind.tvUserId) {
            // With media access off, any tap on the avatar, nickname or id opens the login dialog
            // and goes no further. Otherwise it opens settings with the same bundle as the
            // settings row.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                showWxLoginDialog()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                bundleOf(
                    StringDecoder.decode("", "") to pageName,
                    StringDecoder.decode("", "") to coinCount,
                    StringDecoder.decode("", "") to userLevel,
                    StringDecoder.decode("", "") to currentCash
                )
            )
        }
        // 提现列表
        withdrawAdapter.oOοοΟ { adapter, view, position ->
            onWithdrawItemClick(adapter, view, position)
        }
        // Routes taps in the ingot grid to onCardClick; the cash grid above routes to
        // onWithdrawItemClick.
        ingotsWithdrawAdapter?.oOοοΟ { adapter, view, position ->
            onCardClick(adapter, view, position)
        }
        // Both withdraw buttons share one handler with a 1000 ms repeat guard, and it tells them
        // apart. TimeUtil.shouldThrottle(1500L) inside each branch adds a second time guard.
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)
            // With media access off, the buttons only start a binding. Alipay binds when
            // AppStateHelper.checkCachedFlag() holds; WeChat binds when ou39fu3bfOu39f.OoοOO
            // accepts a decoded argument. Otherwise the matching R.string.not_install_* resource
            // goes to ToastUtils.OΟOΟΟ.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.checkCachedFlag()) {
                        handleRequestState(1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    if (ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        handleRequestState(2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            // Ingot-card path. It needs withdrawBean with a yuanBaoTemplate; if either is null the
            // click ends.
            if (cardMode) {
                // 元宝卡片提现
                if (TimeUtil.shouldThrottle(1500L)) {
                    return@setOnclickNoRepeat
                }
                if (withdrawBean == null || withdrawBean?.yuanBaoTemplate == null) {
                    return@setOnclickNoRepeat
                }
                if (it.id == R.id.tv_alipay_withdraw) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                // 活动开启或开关打开时，须先选中最后一张未领取的卡片
                val lowGiftYuanBaoTemplate = lowGiftBean?.lowGiftYuanBaoTemplate
                if ((lowGiftBean != null && lowGiftYuanBaoTemplate != null && lowGiftYuanBaoTemplate.activitySwitch == 1)
                    || KvCache.getBoolean(StringDecoder.decode("", ""))
                ) {
                    // Example: cards A received, B and C unreceived, B selected. mList is [B, C]
                    // and C is not selected, so C becomes the only selected unreceived card,
                    // selectedMoney2 takes its money and the click ends. A second tap then goes
                    // on.
                    val mList = ingotsWithdrawAdapter?.data!!.filter { k ->
                        (k as ExtractCards).received == false
                    }
                    if (mList.isNotEmpty() && !(mList.last() as ExtractCards).selected) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val pos = ingotsWithdrawAdapter!!.data.indexOf(mList.last())
                        if (pos != -1) {
                            ingotsWithdrawAdapter?.data?.forEachIndexed { index, small ->
                                if (!(small as ExtractCards).received) {
                                    small.selected = index == pos
                                    if (small.selected) {
                                        selectedMoney2 = small.money
                                    }
                                }
                            }
                            ingotsWithdrawAdapter?.notifyDataSetChanged()
                        }
                        return@setOnclickNoRepeat
                    }
                }
                // Compares extractable ingot money with the chosen card. 0.2 against a 0.3 card
                // opens the not-enough dialog; 0.3 or more goes on to the threshold checks.
                var canExtractNum: Double = withdrawBean?.canExtractYuanBaoNum!!.toDouble()
                if (canExtractNum < selectedMoney2) {
                    // 余额不足弹窗
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceHandlerAlt(this)).show()
                    AppStatsUtil.trackEvent(EventKeys.INGOTS_NOT_ENOUGH_BALANCE)
                } else {
                    // A stored boolean picks one of two threshold sets. Here coinTotal is
                    // userLevel minus a stored int: userLevel 8 and a stored 3 give 5. Against a
                    // limit of 7 the click stops, and the message carries the shortfall 2.
                    // Dividing the stored value by 60 is integer division: 1799 / 60 = 29.
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val coinTotal = userLevel - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val yuanbaoToBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        val balanceTotal = yuanbaoToBalance

                        val coinLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (coinTotal < coinLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (coinLimit - coinTotal) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (balanceTotal < balanceLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (balanceLimit - balanceTotal) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        // Other set: withdrawLimit, currentCash and a stored value divided by 60
                        // are compared with their own stored minimums in that order, and the first
                        // shortfall ends the click with its difference in the message.
                        if (withdrawLimit < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - withdrawLimit) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }

                        if (currentCash < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - currentCash) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceFromYuanBao = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (balanceFromYuanBao < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - balanceFromYuanBao) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }

                    // 通过所有检查后，取选中的提现卡片
                    val card = ingotsWithdrawAdapter?.data?.firstOrNull {
                        (it as ExtractCards).selected
                    } as? ExtractCards
                    // The Alipay button sends channel 1 and WeChat sends channel 2, both with
                    // cashCoin 7 and the card id as position. With aliPayTipPending, Alipay adds
                    // 0.01, so a 0.3 card is requested as 0.31. With no card selected, no request
                    // is made.
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (aliPayTipPending) {
                            if (card != null) prepareWithdraw(selectedMoney2 + 0.01, 7, card.id, 1)
                        } else {
                            if (card != null) prepareWithdraw(selectedMoney2, 7, card.id, 1)
                        }
                    } else {
                        if (card != null) prepareWithdraw(selectedMoney2, 7, card.id, 2)
                    }
                }
            } else {
                // 普通提现
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500L)) {
                    return@setOnclickNoRepeat
                }
                if (withdrawAdapter.data == null) {
                    return@setOnclickNoRepeat
                }
                if (withdrawAdapter.data.isEmpty()) {
                    return@setOnclickNoRepeat
                }
                // Example: balance 0.2 against a 0.5 tier opens the not-enough dialog and plays
                // sound 10. Otherwise the same two threshold sets as the card path run.
                if (balance < selectedMoney) {
                    // 余额不足弹窗
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceHandler(this)).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val coinTotal = userLevel - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val yuanbaoToBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        val balanceTotal = yuanbaoToBalance

                        val coinLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (coinTotal < coinLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (coinLimit - coinTotal) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (balanceTotal < balanceLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (balanceLimit - balanceTotal) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        if (withdrawLimit < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - withdrawLimit) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        if (currentCash < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - currentCash) + "")
                            return@setOnclickNoRepeat
                        }
                        val kvBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (kvBalance < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - kvBalance) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }

                    // 通过所有检查后，取选中的提现配置
                    val card = withdrawAdapter.data.firstOrNull { (it as ExtractConfig).selected
                    } as? ExtractConfig
                    // Clears extractConfigs, the list handed to MineWithdrawAdapter in initView,
                    // before the request. cashCoin 3 marks this path: prepareWithdraw tracks it,
                    // and handleWithdrawResult compares check with 3.
                    extractConfigs?.clear()
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (aliPayTipPending) {
                            if (card != null) prepareWithdraw(
                                selectedMoney + 0.01,
                                3,
                                card.id,
                                1
                            )
                        } else if (card != null) {
                            prepareWithdraw(selectedMoney, 3, card.id, 1)
                        }
                    } else {
                        if (card != null) {
                            prepareWithdraw(selectedMoney, 3, card.id, 2)
                        }
                    }
                }
            }
            // Reached only by passes through the handler that did not return early.
            withdrawClicked = true
        }

        // 激励视频领红包
        setOnclickNoRepeat(mViewBind.ivRedbagVideo) {
            // The daily count key is today's date string plus a decoded suffix, so the count
            // starts again each day. Below dailyLimit (10), the tap plays slot 22 with id 1 and
            // sets homePress.
            val todayDate = TimeUtil.getNowTimeString()
            if ((KvCache.getIntWithDefault(todayDate + StringDecoder.decode("", ""), 0)) < dailyLimit) {
                requestPage(22, 1)
                YoYoApplication.instance.homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        // 激励视频领元宝
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            // Same daily gate as the red-packet button, with its own key suffix; it plays slot 22
            // with id 2.
            val todayDate = TimeUtil.getNowTimeString()
            if ((KvCache.getIntWithDefault(todayDate + StringDecoder.decode("", ""), 0)) < dailyLimit) {
                requestPage(22, 2)
                YoYoApplication.instance.homePress = HomePress.ad_motivational_video_yuanbao
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        // Greys out the ingot video button during setup once today's count reaches
        // dailyRewardLimit. With a limit of 10, a stored 10 greys it and 9 does not.
        val timenow = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (timenow >= dailyRewardLimit) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        val timenow1 = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (timenow1 >= dailyRewardLimit) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        mViewBind.tvRedbagVideoDesc.text = StringDecoder.decode("", "")
        mViewBind.tvYuanbaoVideoDesc.text = StringDecoder.decode("", "")
    }

    /**
     * 金锭抽奖奖励弹窗
     * @param bean
     */
    private fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        // Dismisses any earlier lottery dialog first, so one shows at a time.
        lotteryDialog?.dismiss()

        this.lotteryDialog = IngotsLotteryDialog(requireContext(), bean!!, IngotsLotteryHandler(bean, this)).apply {
            show()
        }
        val dialog = lotteryDialog
        // While the dialog is shown, lottery type 1, 2 or 3 calls addAliAccount with 10, 11 or 12;
        // any other type calls nothing.
        if (dialog != null && dialog.isShowing) {
            when (bean.type) {
                1 -> userInfoModel.addAliAccount(10)
                2 -> userInfoModel.addAliAccount(11)
                3 -> userInfoModel.addAliAccount(12)
            }
        }
    }

    /**
     * Returns [x, y] in screen coordinates. Both fly animations read their start and end points
     * from it.
     */
    private fun getLocation(view: View): IntArray {
        val iArr = IntArray(2)
        view.getLocationOnScreen(iArr)
        return iArr
    }

    /**
     * If ingots can be withdrawn, scrolls to targetLayout and shows the card guide 500 ms later.
     * Otherwise it plays slot 45, but only when requestMineViewModel holds request ids.
     */
    private fun scrollToTarget() {
        if (canExtractYuanBao()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.targetLayout.top)
            mViewBind.contentLayout.postDelayed({
                showCardGuide()
            }, 500)
        } else if (requestMineViewModel.getRequestIds().size > 0) {
            requestPage(45, 0)
        }
    }

    /**
     * Moves one image from its screen position to the end view's over 1180 ms, using two
     * ObjectAnimators on properties named by decoded strings, played together. When the move ends
     * the image hides. The call with end_duration 0, the last child in startFlyAnimations, also
     * hides the layout.
     */
    private fun showFlyingItem(
        layout: RelativeLayout, view: ImageView,
        endImageView: ImageView, end_duration: Int
    ) {
        layout.visibility = View.VISIBLE

        val startPosition = getLocation(view)
        val endPosition = getLocation(endImageView)

        // 创建动画效果
        val animatorX = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startPosition[0].toFloat(), endPosition[0].toFloat()).apply {
            duration = 1180
        }

        val animatorY = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startPosition[1].toFloat(), endPosition[1].toFloat()).apply {
            duration = 1180
        }

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            playTogether(animatorX, animatorY)
        }

        // The end listener is attached right after start, on the same thread and long before the
        // 1180 ms end, so it still receives onAnimationEnd.
        animatorSet.start()

        // 监听动画结束
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                if (end_duration == 0) {
                    layout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Collects a decoded id for each of three stored flags that is true. If any are collected,
     * they are joined with a decoded separator and sent to addUserBehavior. Example: flags true,
     * false, true give "id1<sep>id3"; with all false, nothing is sent.
     */
    private fun checkPermissions() {
        pendingIds.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (pendingIds.size > 0) {
            val ids = StringBuilder()

            // 非空时先追加分隔符再追加元素
            for (id in pendingIds) {
                // The separator goes before every id except the first, so none trails.
                if (ids.length > 0) {
                    ids.append(StringDecoder.decode("", ""))
                }
                ids.append(id)
            }

            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + ids
            )
            this@XmztsMineFragment.homeViewModel.addUserBehavior(ids.toString())
        }
    }

    /**
     * Replaces any open login dialog. Its Alipay choice runs handleRequestState(1) and its WeChat
     * choice runs handleRequestState(2).
     */
    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()

        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleRequestState(1)
            }

            override fun onWxLogin() {
                handleRequestState(2)
            }
        })
        wxLoginDialog?.show()
    }

    /**
     * Flies the children of rewardContainer to rewardTarget one per tick, last child first.
     * CountDownTimer(2525, 138) ticks about every 138 ms, so ten children leave within about 1.3
     * s. The last 1180 ms flight then ends before onFinish at 2525 ms hides the overlay and
     * removes the children. step is passed through to playFlyAnimation.
     */
    private fun startCountdown(step: Int) {
        try {
            val timer: CountDownTimer = object : CountDownTimer(2525L, 138L) {
                // The start index comes from the child count when the timer is created; children
                // added later are not flown.
                private var childIndex = mViewBind.rewardContainer.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        val index = childIndex
                        if (index >= 0) {
                            val imageView = mViewBind.rewardContainer?.getChildAt(index) as ImageView

                            // 从最后一个子视图倒数到0
                            playFlyAnimation(
                                mViewBind.rewardContainer, imageView,
                                mViewBind.rewardTarget, index, step
                            )
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    val currentActivity = activity
                    // View work is skipped once the host activity is finishing.
                    if (currentActivity != null && !currentActivity.isFinishing) {
                        mViewBind.rewardOverlay.visibility = View.INVISIBLE
                        mViewBind.rewardContainer.removeAllViews()
                    }
                }
            }
            timer.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**========== 红包雨 ==========*/
    /**
     * 红包雨
     */
    private fun showRedPacketRain() {
        // 移除上一个红包雨
        mViewBind.flyContainer.removeAllViews()

        //获取起点控件位置
        val location = IntArray(2)
        mViewBind.flyStartView.getLocationInWindow(location)

        for (index in 0..9) {
            val ivFlyItem = ImageView(context)
            ivFlyItem.setBackgroundResource(R.drawable.home_red_reward_packed)
            // Ten packets start at flyStartView's window position, shifted 70 dp right while
            // flyOffsetView is visible. startFlyAnimations then flies the children of
            // rlFlyContainer.
            ivFlyItem.x = location[0].toFloat() + if (mViewBind.flyOffsetView.visibility == View.VISIBLE) {
                DimensionUtil.dp2px(context, 70f)
            } else {
                0
            }
            ivFlyItem.y = location[1].toFloat()
            mViewBind.flyContainer.addView(ivFlyItem)
        }

        // 开始飞
        startFlyAnimations()
    }

    /**
     * 展示用户头像、昵称等信息
     */
    private fun bindUserInfo(vo: UserInfoVo22?) {
        activity?.let {
            // Loads the avatar at 130×130 with a circular crop, caching on disk. The default head
            // shows while loading and on error, and the whole load is skipped when the fragment
            // has no activity.
            Glide.with(it)
                .load(vo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivUserHead)
        }

        mViewBind.tvUserNumber.text =
            StringDecoder.decode("", "") + KvCache.getIntWithDefault(
                StringDecoder.decode(
                    "",
                    ""
                ), 0
            ) + ""

        // With media access off, the name is a fixed decoded text at 12 sp instead of the
        // nickname.
        if (!FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.tvUserName.text = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", ""))
                .OoοOO(AbsoluteSizeSpan(12, true)).oΟοOΟ()
        } else {
            mViewBind.tvUserName.text = vo?.nickName

        }
        // A null vo or id makes userId the text "null", since Kotlin's toString on null yields
        // that string.
        userId = vo?.id.toString()
        userInfoModel.getUserAccountInfo()
    }

    /**
     * 提现前的校验
     *
     * @param amount    金额
     * @param cashCoin  积分金币
     * @param position  位置
     * @param cashTaskId 提现任务id
     */
    private fun prepareWithdraw(
        amount: Double,
        cashCoin: Int,
        position: Int,
        cashTaskId: Int
    ) {
        // Stores the arguments first. A withdraw paused for a binding or the slot-41 ad can then
        // be replayed with the same values by submitPendingWithdrawal, onBalanceChanged or
        // onCashStatusChanged.
        this.amount = amount
        this.coinCount = cashCoin
        this.extractPosition = position
        this.cashTaskId = cashTaskId

        // cashTaskId 1 is the Alipay channel. Without the stored flag, it starts Alipay signing
        // when AppStateHelper.checkCachedFlag() holds, otherwise it only tracks and shows a
        // message. With the flag set, a configured slot-41 ad runs first; with no config, the
        // withdraw loads at once.
        when (cashTaskId) {
            1 -> {
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    val rtaType = AppStateHelper.checkCachedFlag()
                    if (rtaType) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        extraParams.clear()
                        extraParams[StringDecoder.decode("", "")] =
                            YoYoApplication.instance.rtaType.toString()
                        extraParams[StringDecoder.decode("", "")] =
                            if (cashCoin == 3) StringDecoder.decode(
                                "",
                                ""
                            ) else StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                        val userInfoModel = userInfoModel
                        userInfoModel.aliSignature().observe(this) { onAliSignResult(it) }
                    } else {
                        extraParams.clear()
                        extraParams[StringDecoder.decode("", "")] =
                            StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                    }


                } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    loadWithdrawResult(amount, cashCoin, position, cashTaskId)
                } else {
                    requestPage(41, 0)
                }
            }

            else -> {
                // Other channels go through WeChat. Without the stored flag, it sets loginPending
                // and cashOutPending, so onWxLoginCode later passes true to bindWx, then starts
                // the WeChat login. With the flag set, it follows the same slot-41 rule as Alipay.
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    loginPending = true
                    cashOutPending = true
                    WechatLogin.loginWithWechat(requireActivity())
                } else {
                    if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                        loadWithdrawResult(amount, cashCoin, position, cashTaskId)
                    } else {
                        requestPage(41, 0)
                    }
                }
            }

        }

    }

    /**
     * 1 starts Alipay signing. Any other value starts a WeChat login marked pending but with
     * cashOutPending false, so the bind in onWxLoginCode receives false.
     */
    private fun handleRequestState(s: Int) {
        if (s == 1) {
            userInfoModel.aliSignature().observe(this) { onAliSignResult(it) }
        } else {
            loginPending = true
            cashOutPending = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    /** 按金额与当日计数切换图标，并启动 1 秒定时器 */
    internal fun refreshDailyIcon(value: Double) {
        val converted = AppStateHelper.findMinCardMoneyAbove(value)
        val dailyCount = KvCache.getIntWithDefault(
            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
            0
        )
        // The icon bounces only when three tests hold: the smallest card money above value is
        // positive, the largest at or below value is exactly 0.0, and today's count is under
        // dailyLimit. If any test fails, the animation stops and the icon hides.
        if (converted > 0.0 && AppStateHelper.findMaxCardMoneyAtMost(value) == 0.0 && dailyCount < dailyLimit) {
            mViewBind.ivDailyIcon.visibility = View.VISIBLE
            ViewAnimations.startBounce(mViewBind.ivDailyIcon)
        } else {
            ViewAnimations.stopAnimation(mViewBind.ivDailyIcon)
            mViewBind.ivDailyIcon.visibility = View.GONE
        }
        // Disposing first keeps one one-second timer alive. Each tick calls onTimerTick, which
        // plays slot 44; errors are printed.
        timerDisposable?.dispose()
        timerDisposable = RxTimer.interval(1000L).subscribe({ onTimerTick(it) }, { it.printStackTrace() })
    }

    /** 检查当前完成度 */
    private fun trackMilestoneEvents(isPlay: Boolean) {
        val instance = KvCache
        val mines = instance.getInt(StringDecoder.decode("", ""))
        // The thresholds stack: a stored 12 fires the 5 and 10 events, and a stored 50 fires all
        // four. isPlay picks the On or Off variant.
        if (mines >= 5) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone5On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone5Off)
            }
        }
        if (mines >= 10) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone10On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone10Off)
            }
        }
        if (mines >= 20) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone20On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone20Off)
            }
        }
        if (mines >= 50) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone50On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone50Off)
            }
        }
        val viewModel = homeViewModel
        viewModel.getUserEcpmAvg().observe(this) {

        }
        // Step events match exactly 0, 1 and 2, with one more event for 3 or above; a negative
        // stored value fires nothing.
        val steps = instance.getInt(StringDecoder.decode("", ""))
        if (steps == 0) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step0On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step0Off)
            }
        } else if (steps == 1) {

            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step1On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step1Off)
            }
        } else if (steps == 2) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step2On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step2Off)
            }
        } else if (steps >= 3) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step3PlusOn)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step3PlusOff)
            }

        }
    }

    /**
     * Hides both card reward icons and stops their bounce. The selection handlers and
     * applyWithdrawState call it when no card reward applies.
     */
    private fun hideRewardIcons() {
        u3bfOu3bfu39f0.ΟoΟΟo(keyText, StringDecoder.decode("", ""))
        mViewBind.ivRedPacketReward.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.ivRedPacketReward)
        mViewBind.ivIntegralReward.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.ivIntegralReward)
    }

    /**
     * 发起提现请求
     */
    internal fun submitPendingWithdrawal() = loadWithdrawResult(amount, coinCount, extractPosition, cashTaskId)

    /**
     * Sends the withdraw and handles its reply. element is the cashCoin: 7 for cards becomes 8
     * when the low-gift activity switch is 1 or a stored flag is set. The IntRef carries the final
     * value into handleWithdrawResult. The promo flag is 1 only for an Alipay withdraw (mode 1)
     * while aliPayTipPending is set.
     */
    private fun loadWithdrawResult(money: Double, element: Int, step: Int, mode: Int) {
        val shouldApplyPromo = aliPayTipPending && mode == 1
        val extractCardId = Ref.IntRef()
        extractCardId.element = element
        if (element == 7) {

            val bean = lowGiftBean
            val showActivity = (bean?.lowGiftYuanBaoTemplate?.run { activitySwitch == 1 }) == true
            if (showActivity || KvCache.getBoolean(StringDecoder.decode("", ""))) {
                extractCardId.element = 8
            }
        }
        // Lets the 500 ms timer show a loading only if the reply is still pending;
        // handleWithdrawResult clears it. Example: a reply at 300 ms clears it first, so no
        // loading appears. A reply at 800 ms comes after the loading, which handleWithdrawResult
        // then dismisses.
        val progressRunning = Ref.BooleanRef()
        progressRunning.element = true

        RxTimer.timer(500L).subscribe(Consumer { tick ->
            onCountdownTick(progressRunning, this, tick)
        })

        // step, the tier or card id, is sent last and comes back to handleWithdrawResult as
        // withdrawalIndex.
        userInfoModel.userWithdrawal(money, extractCardId.element, mode, if (shouldApplyPromo) 1 else 0, step)
            .observe(this, androidx.lifecycle.Observer { result ->
                handleWithdrawResult(progressRunning, extractCardId, money, mode, step, result)
            })
    }

    /**
     * 设置进度条状态
     */
    private fun setProgressBar(visible: Boolean, percent: Int) {
        if (visible) {
            mViewBind.progressBar.setVisibility(View.VISIBLE)
            // A decoded label followed by the percent, such as "60%" for 60; only the percent part
            // is bolded.
            val percentText = StringDecoder.decode("", "") + "$percent%"
            mViewBind.progressText.setVisibility(View.VISIBLE)
            mViewBind.progressLabel.setVisibility(View.VISIBLE)
            mViewBind.progressHint.setVisibility(View.VISIBLE)
            mViewBind.progressBar.setProgress(percent)
            val highlighted = TextFormatter.highlightBold(percentText, "$percent%", StringDecoder.decode("", ""))
            mViewBind.progressText.setText(highlighted)
        } else {
            mViewBind.progressBar.setVisibility(View.GONE)
            mViewBind.progressText.setVisibility(View.GONE)
            mViewBind.progressLabel.setVisibility(View.GONE)
            mViewBind.progressHint.setVisibility(View.GONE)
        }
    }

    /**
     * 动画更新金额数字
     */
    private fun animateTextValue(from: Float, to: Float, textView: TextView) {
        textView.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setDuration(1000L)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { anim ->
            updateAnimatedMoney(textView, anim)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // When the count-up ends, the coin views hide and the final value, floored by
            // TextFormatter, is published to the shared cash status with the flag true.
            override fun onAnimationEnd(animation: Animator) {
                mViewBind.cashCoinView.setVisibility(View.GONE)
                mViewBind.cashCoinIcon.setVisibility(View.GONE)
                val formattedAmount = TextFormatter.formatFloor(to.toDouble())
                sharedViewModel().getCashStatus().setValue(CurrentCashBean(formattedAmount.toDouble(), true))
            }
        })
        animator.start()
    }

    /**
     * 根据类型请求对应页面
     */
    private fun claimReward(type: Int) {
        // Type 1 plays slot 45. Type 3 plays slot 31 when slot 42 has no config, and slot 42
        // otherwise. Any other type does nothing.
        if (type == 1) {

            requestPage(45, 0)
        } else if (type == 3) {
            val showCard = AdConfigManager.getInstance().findAdConfig(42) == null
            if (showCard) {
                requestPage(31, 0)
            } else {
                requestPage(42, 0)
            }
        }
    }


    private fun getRequestLoginViewModel() = loginViewModel

    /**
     * Shows the tip overlay. With an amount, the subtitle shows and the text is 20 sp; without
     * one, the subtitle hides and the text grows to 48 sp. RewardTipsAnimationListener hides the
     * tip and overlay when the enter animation ends.
     */
    private fun showRewardTips(tipView: View, showAmount: Boolean) {
        mViewBind.rewardTipsBg.visibility = View.VISIBLE
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        if (showAmount) {
            mViewBind.rewardTipsSubtitle.visibility = View.VISIBLE
            mViewBind.rewardTipsText.textSize = 20f
        } else {
            mViewBind.rewardTipsSubtitle.visibility = View.GONE
            mViewBind.rewardTipsText.textSize = 48f
        }
        tipView.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(
            activity, R.anim.fragment_home_reward_tips_anim
        )
        tipView.startAnimation(animation)
        animation.setAnimationListener(
            RewardTipsAnimationListener(tipView, this)
        )
    }

    /**
     * Each of these two helpers plays an ad only if its slot, 42 here and 12 below, has a config,
     * and passes no banner callback.
     */
    private fun showBottomAd() {
        val adConfig = AdConfigManager.getInstance().findAdConfig(42)
        if (adConfig != null) AdHelper.showAd(mActivity, adConfig, null as AdHelper.AdBannerCallback?)
    }

    private fun showRewardAd() {
        val adConfig = AdConfigManager.getInstance().findAdConfig(12)
        if (adConfig != null) {
            AdHelper.showAd(mActivity, adConfig, null as AdHelper.AdBannerCallback?)
        }
    }

    /** 将引导提示定位到目标视图下方并显示引导 */
    private fun showGuide(targetView: View?, fragment: XmztsMineFragment) {
        val locationRect = Rect()
        targetView?.getDrawingRect(locationRect)
        val location = IntArray(2)
        targetView!!.getLocationOnScreen(location)
        // 将绘制区域平移到屏幕坐标
        locationRect.left = location[0]
        locationRect.top = location[1]
        locationRect.right += locationRect.left
        locationRect.bottom += locationRect.top
        val parent = mViewBind.guideHintView.layoutParams as RelativeLayout.LayoutParams
        // The hint sits 37 dp from the left and 20 dp below the target's screen bottom.
        parent.setMargins(
            DensityUtil.dp2px(fragment.getContext(), 37F),
            locationRect.bottom + DensityUtil.dp2px(fragment.getContext(), 20F), 0, 0
        )
        mViewBind.guideHintView.layoutParams = parent

        mViewBind.guideView.setTargetView(targetView, object : GuideView.GuideListener {
            override fun finish() {

            }

            // Dismissing clears a stored flag and hides the guide. Tapping the layout also hides
            // it but leaves the flag as it was.
            override fun onDismiss() {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                mViewBind.guideLayout.visibility = View.GONE
            }
        }, true)
        mViewBind.guideView.show()

        setOnclickNoRepeat(mViewBind.guideLayout) {
            mViewBind.guideLayout.visibility = View.GONE
        }
    }

    /**
     * When the other template's activity switch is 1 and rewardStatus is 0, a bean built from the
     * other config, template and reward list opens the lottery. Every other case goes to
     * claimReward with the bean's type.
     */
    private fun handleLowGiftReward(bean: LowGiftYuanBaoBean) {
        val committed = bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1
        if (committed) {
            if (bean.rewardStatus == 0) {
                showLotteryDialog(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.rewardStatus,
                        bean.type,
                        bean.userRewardStatus
                    )
                )
            } else {
                claimReward(bean.type)
            }
        } else {
            claimReward(bean.type)
        }
    }

    /**
     * Stores the value. Unless isAutoRefresh is off or skipRefresh is on, it redraws: card mode
     * when giftCount is 1, otherwise the cash tier view.
     */
    private fun onIngotsChanged(integer: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + integer)
        answerProgressCount = integer

        if (isAutoRefresh && !skipRefresh) {
            if (giftCount == 1) {
                adRewardPending = true
                enterCardMode()
            } else {
                refreshWithdrawView()
            }
        }
    }

    /**
     * Loads cash tiers into the grid and redraws unless skipRefresh is set; a null list is
     * ignored.
     */
    private fun onWithdrawListLoaded(withdrawList: List<ExtractConfig>?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + withdrawList)
        if (withdrawList != null) {
            withdrawAdapter.oΟOoο(withdrawList)
            mViewBind.withdrawRecyclerView.requestLayout()
            if (!skipRefresh) {
                refreshWithdrawView()
            }
        }
    }

    /**
     * Selects a cash tier; tapping a received tier only records its money. Otherwise the tapped
     * tier becomes the single selected unreceived tier, unreceived cards are deselected,
     * cardSelected clears and the card icons hide. A stored int, default 1, then either shows the
     * low-gift layout, sets giftCount 2 and adRewardPending for a type-1 tier and redraws, or
     * hides it with giftCount 0.
     */
    private fun onWithdrawItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if ((withdrawAdapter.data[position] as ExtractConfig).received) {
            selectedMoney = (withdrawAdapter.data[position] as ExtractConfig).money
            return
        }
        for ((index, item) in withdrawAdapter.data.withIndex()) {
            if (!item.received) {
                item.selected = index == position
                if (item.selected) {
                    selectedMoney = item.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, item ->
            if (!item.received) {
                item.selected = false
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        cardSelected = false
        hideRewardIcons()
        SoundManager.playSound(4)

        when (KvCache.getInt(StringDecoder.decode("", ""), 1)) {
            1 -> {
                mViewBind.lowGiftLayout.visibility = View.VISIBLE
                adRewardPending = (withdrawAdapter.data[position].type == 1)
                giftCount = 2
                refreshWithdrawView()
            }
            else -> {
                giftCount = 0
                mViewBind.lowGiftLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新提现portal
     */
    private fun refreshWithdrawView() {
        // Needs initView to have run and a selected tier; without either, it returns before
        // drawing anything.
        if (!::withdrawAdapter.isInitialized) return
        if (withdrawAdapter.data ==null) return
        //1.得到选择的提现配置
        val selectedConfig: ExtractConfig = withdrawAdapter.data.firstOrNull {
            it.selected
        }?: return

        //2.读取信息
        //金额
        selectedMoney = selectedConfig.money
        mViewBind.moneyText.text = StringDecoder.decode("", "")

        //info1
        val money = selectedConfig.money

        mViewBind.titleText.text =  selectedConfig.title

        //3.判断操作
        if (balance < money){
            //4.0 余额 < 提现条件 当前余额/提现条件
            //余额
            if (selectedConfig.showProgress == 1) {
                // Example: balance 0.3 for a 0.5 tier gives (0.3 * 100 / 0.5).toInt() = 60
                // percent.
                setProgressBar(true, (balance * 100 / money).toInt())
            } else {
                setProgressBar(false, 0)
            }

            mViewBind.conditionText.text = StringDecoder.decode("", "")+ TextFormatter.formatSignificant(money.toString()) +""
            mViewBind.detailText.text = StringDecoder.decode("", "")+balance+""

        }else{
            //临时todo 直接依次判断看哪个条件不符合，再显示进度相关信息
            val answerCondition = selectedConfig.answerCondition
            val continuityLoginDayCondition = selectedConfig.continuityLoginDayCondition
            val userLevelCondition = selectedConfig.userLevelCondition

            // Thresholds and counters come from KvCache. The two values divided by 60 use integer
            // division, so a stored 150 counts as 2.
            val adWithdrawalCountdown = KvCache.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            val currentAdWithdrawalCountdown = KvCache.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            ) / 60
            val currentWechatStubleCount =
                KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val wechatInviteCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

            val goldWithdrawalCountdown = KvCache.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            val currentGoldWithdrawalCountdown = KvCache.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            ) / 60

            val currentAnswerPassPendingCount =
                KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Answer-pass progress is pendingCount minus a stored baseline: pendingCount 12 with a
            // baseline of 8 gives 4.
            val currentAnswerPassPendingCount111 = pendingCount - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

            // 1 marks a condition that is not met yet
            val currentAnswerCount: Int = if (pendingCount < answerCondition) 1 else 0
            val currentSignInCount: Int = if (adCountdown < continuityLoginDayCondition) 1 else 0//登录天数
            val currentGradeCount: Int = if (userLevel < userLevelCondition) 1 else 0//用户等级
            val currentWechatInviteCount1: Int = if (currentWechatInviteCount < wechatInviteCount) 1 else 0
            val currentWechatStubleCount1: Int = if (pendingCount < currentWechatStubleCount) 1 else 0
            // The ad condition counts as met whenever a stored boolean is true, whatever the
            // counts are.
            val currentAdWithdrawalCountdown1: Int =
                if ( KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false )) 0 else if( currentAdWithdrawalCountdown< adWithdrawalCountdown) 1 else 0
            val currentAdWithdrawalCountdown11: Int =
                if (currentAnswerPassPendingCount111 < currentAnswerPassPendingCount) 1 else 0

            val currentGoldWithdrawalCountdown1: Int =
                if (currentGoldWithdrawalCountdown< goldWithdrawalCountdown) 1 else 0


            //最终显示的进度条信息
            val condition: String
            val detail: String
            // The answer-pass condition does not take part in this check
            if (currentWechatInviteCount1+currentWechatStubleCount1+currentAdWithdrawalCountdown1+currentAnswerCount + currentSignInCount + currentGradeCount
                + currentGoldWithdrawalCountdown1 != 0) {
                //4.1 提现条件 < 配置限制

                if ( selectedConfig.showProgress == 1) {
                    //当前极限为邀请微信值
                    val progress = if (currentWechatInviteCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentWechatInviteCount * 100 / wechatInviteCount
                    //当前极限为稍后微信值
                    else if (currentWechatStubleCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) pendingCount * 100 / currentWechatStubleCount
                    //当前极限为观看广告值
                    else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentAdWithdrawalCountdown * 100 / adWithdrawalCountdown
                    else if (currentAdWithdrawalCountdown11 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentAnswerPassPendingCount111 * 100 / currentAnswerPassPendingCount
                    //当前极限为金币广告值
                    else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentGoldWithdrawalCountdown * 100 / goldWithdrawalCountdown

                    else if (currentAnswerCount != 0) answerCount * 100 / answerCondition
                    else if (currentSignInCount != 0) adCountdown * 100 / continuityLoginDayCondition
                    else if (currentGradeCount != 0) userLevel * 100 / userLevelCondition else currentAdWithdrawalCountdown * 100 / adWithdrawalCountdown
                    // The bar shows the first unmet condition in a fixed order: invite, stored
                    // WeChat count, ad, answer-pass, gold, answers, login days, level. The first
                    // five also need extraConditionsEnabled and a stored flag in the matching
                    // state. Example: with only login days unmet at adCountdown 2 of 7, the bar
                    // shows 2 * 100 / 7 = 28.
                    setProgressBar(true, progress)
                } else {
                    //不显示进度
                    setProgressBar(false, 0)

                }
                //当前极限为邀请微信值
                condition = if (currentWechatInviteCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+wechatInviteCount+""
                else if (currentWechatStubleCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentWechatStubleCount+""
                //当前极限为观看广告值
                else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+adWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAdWithdrawalCountdown11 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentAnswerPassPendingCount+""
                else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+goldWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAnswerCount != 0) StringDecoder.decode("", "")+answerCondition+""
                else if (currentSignInCount != 0) StringDecoder.decode("", "")+continuityLoginDayCondition+""
                else if (currentGradeCount != 0) StringDecoder.decode("", "")+userLevelCondition + "" else StringDecoder.decode("", "")+adWithdrawalCountdown + StringDecoder.decode("", "")
                // The condition text follows the same order of checks as the progress value above.
                mViewBind.conditionText.text = StringDecoder.decode("", "")+condition

                detail = if (currentWechatInviteCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentWechatInviteCount+StringDecoder.decode("", "")
                else if (currentWechatStubleCount1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+pendingCount+""
                else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAdWithdrawalCountdown11 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false)) StringDecoder.decode("", "")+currentAnswerPassPendingCount111+""
                else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false)) StringDecoder.decode("", "")+currentGoldWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAnswerCount != 0) StringDecoder.decode("", "")+pendingCount + ""
                else if (currentSignInCount != 0) StringDecoder.decode("", "")+adCountdown + ""
                else if (currentGradeCount != 0) userLevel.toString() + "" else StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")
                mViewBind.detailText.text = StringDecoder.decode("", "")+detail
            } else{
                // All conditions met: a full bar when the tier shows progress. The two texts come
                // from the first branch whose threshold is non-zero, or fall back to the tier
                // money and balance.
                if (selectedConfig.showProgress == 1) {
                    setProgressBar(true, 100)

                }else{
                    //不显示进度
                    setProgressBar(false, 0)
                }
                if (adWithdrawalCountdown != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+adWithdrawalCountdown+StringDecoder.decode("", "")
                    mViewBind.detailText.text = StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")

                } else if (wechatInviteCount != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {mViewBind.conditionText.text = StringDecoder.decode("", "")+wechatInviteCount+""
                mViewBind.detailText.text = StringDecoder.decode("", "")+currentWechatInviteCount+""

                } else if (currentWechatStubleCount != 0 && !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+currentWechatStubleCount+""
                    mViewBind.detailText.text = StringDecoder.decode("", "")+pendingCount+""

                }else if (goldWithdrawalCountdown != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+goldWithdrawalCountdown+StringDecoder.decode("", "")
                    mViewBind.detailText.text = StringDecoder.decode("", "")+currentGoldWithdrawalCountdown+StringDecoder.decode("", "")

                }else if (currentAnswerPassPendingCount != 0 && KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+(currentWechatStubleCount + currentAnswerPassPendingCount)+""
                    mViewBind.detailText.text = StringDecoder.decode("", "")+pendingCount+""

                }  else if (continuityLoginDayCondition != 0) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+userLevelCondition+""
                    mViewBind.detailText.text = StringDecoder.decode("", "")+userLevel+""

                } else if (userLevelCondition != 0) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+continuityLoginDayCondition+""
                    mViewBind.detailText.text = StringDecoder.decode("", "")+adCountdown+""


                } else if (answerCondition != 0) {
                    mViewBind.conditionText.text = StringDecoder.decode("", "")+answerCondition+""
                    mViewBind.detailText.text = StringDecoder.decode("", "")+pendingCount+""

                } else {
                    mViewBind.conditionText.text  = StringDecoder.decode("","")+TextFormatter.formatSignificant(money.toString())+""
                    mViewBind.detailText.text =StringDecoder.decode("", "")+balance+""

                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Plays the closing tip animation on the icon; the same listener hides it and the overlay when
     * it ends.
     */
    internal fun startRewardTipsAnimation(rewardIcon: View) {
        val tipsLeft = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        tipsLeft.setAnimationListener(RewardTipsAnimationListener(rewardIcon, this))
        rewardIcon.startAnimation(tipsLeft)
    }

    /**
     * On new login info, it refreshes account info, cash tiers, the low-gift config and the ingot
     * config, and rebinds the cached user. It shows the cash with a decoded unit at 20 sp and
     * copies level, answer days and login days into fields. Finally it reports the stored
     * behaviour flags.
     */
    private fun onLoginInfoChanged(info: UserLoginInfo) {
        val cachedValue = KvCache.getString(StringDecoder.decode("", ""))
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedValue)
        userInfoModel.getUserAccountInfo()
        requestMineViewModel.requestMineWithdrawConfig()
        requestMineViewModel.getLowGiftYuanBaoConfig(1)
        homeViewModel.getIngotsWithdrawConfig()
        bindUserInfo(KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
        val spanUtils = SpanUtils()
        spanUtils.ΟΟoΟ0(info.userHaveCashNum.toString())
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.OoοOO(AbsoluteSizeSpan(20, true))
        mViewBind.tvCashNum.text = spanUtils.oΟοOΟ()
        mViewBind.tvNickName.text = info.userInfoVo?.nickName
        userId = info.userInfoVo?.id.toString()
        mViewBind.tvUserLevel.text = "${info.userLevel}"
        balance = info.userHaveCashNum.toDouble()
        userLevel = info.userLevel
        answerProgressCount = info.userRightAnswerDay
        continuationLoginDays = info.userContinuationLoginDay
        checkPermissions()
    }

    /**
     * Card-mode counterpart of setProgressBar; it drives tvProgress and the two end markers beside
     * the bar.
     */
    private fun showProgress(show:Boolean,progress:Int){
        if (show){
            mViewBind.progressBar.visibility=View.VISIBLE
            mViewBind.tvProgress.visibility=View.VISIBLE
            mViewBind.progressStartView.visibility=View.VISIBLE
            mViewBind.progressEndView.visibility=View.VISIBLE
            mViewBind.progressBar.progress=progress
            val percent = "$progress"+"%"
            val progressText = StringDecoder.decode("", "") + percent
            mViewBind.tvProgress.text = TextFormatter.highlightBold(progressText, percent, StringDecoder.decode("", ""))
        }else{
            mViewBind.progressBar.visibility=View.GONE
            mViewBind.tvProgress.visibility=View.GONE
            mViewBind.progressStartView.visibility=View.GONE
            mViewBind.progressEndView.visibility=View.GONE
        }
    }

    /**
     * Runs each second from refreshDailyIcon's timer and plays slot 44 on every tick; the tick
     * value is not used.
     */
    private fun onTimerTick(tick: Long) {
        requestPage(44, 0)
    }

    /**
     * Starts Alipay authorization with the signed URL. onResult binds the returned auth code in
     * mode 1 and queries RTA status, whatever isSuccess is. onError tracks one of two events
     * depending on whether the code contains a decoded token.
     */
    private fun onAliSignResult(bean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, result: PayResult?) {
                loginViewModel.bindAlipay(result?.authCode.toString(), 1)
                requestRtaStatus(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, message: String) {
                extraParams.clear()
                extraParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

    /**
     * Writes the animator's current Int value as the text.
     */
    private fun updateAnimatedText(view: TextView, animator: ValueAnimator) {
        val value = animator.animatedValue.toString()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        view.text = value
    }

    /**
     * After a withdraw result, posts a scroll to the target and selects the first unreceived ingot
     * card, updating selectedMoney2 and the reward icons. It also deselects unreceived cash tiers.
     * When every card is received, firstOrNull is null, indexOf returns -1 and nothing changes.
     */
    private fun onWithdrawSuccess(success: Boolean) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        mViewBind.scrollView.post { scrollToLayoutTop(this) }
        if (ingotsWithdrawAdapter?.data == null) {
            return
        }
        val notReceived = ingotsWithdrawAdapter?.data!!.filter { !it.received }
        // 选中第一张尚未领取的卡片
        val index = ingotsWithdrawAdapter?.data!!.indexOf(notReceived.firstOrNull())
        if (index != -1) {
            ingotsWithdrawAdapter?.data?.forEachIndexed { i, cards ->
                cards.selected = i == index
                if (cards.selected) {
                    selectedMoney2 = cards.money
                    if (!cards.received) {
                        ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
                    } else {
                        hideRewardIcons()
                    }
                }
            }
            ingotsWithdrawAdapter?.notifyDataSetChanged()
            withdrawAdapter.data.forEachIndexed { _, config ->
                if (!config.received) {
                    config.selected = false
                }
            }
            withdrawAdapter.notifyDataSetChanged()
            isListUpdated = true
        }
    }

    /**
     * Stores the config. If ingots can be withdrawn, it only scrolls to the card grid. Otherwise a
     * null bean falls back to the view model's low-gift type. An active activity opens the lottery
     * while rewardStatus is 0, type 1 reloads cash tiers, and other types go to claimReward. For
     * types other than 4, suggestionSwitch toggles the suggestion entry and the icons are
     * reapplied.
     */
    private fun onLowGiftBean(bean: LowGiftYuanBaoBean?) {
        lowGiftBean = bean
        if (canExtractYuanBao()) {
            scrollToTarget()
        } else {
            if (bean == null) {
                claimReward(requestMineViewModel.getLowGiftType())
                ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
                requestMineViewModel.requestMineWithdrawConfig()
                return
            }
            if (bean.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryDialog(bean)
                } else if (bean.type == 1) {
                    requestMineViewModel.requestMineWithdrawConfig()
                } else {
                    claimReward(bean.type)
                }
            } else if (bean.type == 1) {
                requestMineViewModel.requestMineWithdrawConfig()
            } else {
                claimReward(bean.type)
            }
            if (bean.type != 4) {
                if (bean.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                    AppStatsUtil.trackEvent(EventKeys.MINE_SUGGESTION_SHOW)
                    mViewBind.suggestionEntry.visibility = View.VISIBLE
                    mViewBind.suggestionTips.visibility = View.VISIBLE
                } else {
                    mViewBind.suggestionEntry.visibility = View.GONE
                    mViewBind.suggestionTips.visibility = View.GONE
                }
                ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
            }
        }
    }

    /**
     * Shows a card reward icon only when the amount is positive, covers selectedMoney2, and a card
     * is selected. Example: 0.5 against a 0.3 card shows one, while 0.2 hides both. With media
     * access on, a stored flag picks the treasure box over the money bubble; with it off, the box
     * is the one shown.
     */
    private fun applyWithdrawState(userInfo: Double) {

        AppStateHelper.findMaxCardMoneyAtMost(userInfo)

        u3bfOu3bfu39f0.ΟoΟΟo(keyText,
            StringDecoder.decode("", "") + userInfo + StringDecoder.decode(
                "",
                ""
            ) + selectedMoney2 + StringDecoder.decode(
                "",
                ""
            ) + cardSelected
        )
        if (userInfo > 0 && userInfo >= selectedMoney2 && cardSelected) {
            if (FeatureFlags.isMediaAccessEnabled()) {
                val isPopWithdraw = KvCache
                    .getBoolean(StringDecoder.decode("", ""))
                if (isPopWithdraw) {
                    //展示宝箱，隐藏钱气泡
                    mViewBind.ivMoneyBubble.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.ivMoneyBubble)

                    mViewBind.ivTreasureBox.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.ivTreasureBox)
                } else {
                    //展示钱气泡，隐藏宝箱
                    mViewBind.ivMoneyBubble.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.ivMoneyBubble)

                    mViewBind.ivTreasureBox.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.ivTreasureBox)

                }
            } else {
                mViewBind.ivMoneyBubble.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivMoneyBubble)

                mViewBind.ivTreasureBox.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivTreasureBox)
            }
        } else {
            hideRewardIcons()
        }
    }

    // Moves the view from its own screen position to the target's position.
    private fun playFlyAnimation(
        layout: RelativeLayout,
        view: ImageView,
        target: ImageView,
        index: Int,
        count: Int
    ) {
        layout.visibility = View.VISIBLE
        val start = getLocation(view)!!
        val end = getLocation(target)!!
        val animatorX = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""), start[0].toFloat(), end[0].toFloat()
        )
        animatorX.duration = 1180L
        val animatorY = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""), start[1].toFloat(), end[1].toFloat()
        )
        animatorY.duration = 1180L
        val set = AnimatorSet()
        set.playTogether(animatorX, animatorY)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // Only the index-0 child, which flies last, hides the layout, so it stays visible
                // while earlier flights end.
                if (index == 0) {
                    layout.visibility = View.GONE
                }
            }
        })
    }

    @JvmOverloads
    private fun showAd(
        adPlace: Int,
        adRelation: Int,
        action: Int,
        refreshWallet: Boolean,
        rewardDetailId: Int = 0
    ) {
        val adConfigBean = AdConfigManager.getInstance().findAdConfig(adPlace)
        if (adConfigBean != null && adConfigBean.adId > 0) {
            AdHelper.showAdById(
                activity,
                adConfigBean.adPlace,
                XmztsAdCallback(refreshWallet, this, action, adRelation, rewardDetailId, adConfigBean, adPlace)
            )
        }
    }


    // Flies the container's children to the target one by one, last child first.
    private fun startFlyAnimations() {
        try {
            val timer: CountDownTimer =
                object : CountDownTimer(2525, 138) {
                    private var index = mViewBind.rlFlyContainer.childCount - 1
                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            if (index < 0) return
                            val imageView = mViewBind.rlFlyContainer?.getChildAt(index) as ImageView
                            showFlyingItem(
                                mViewBind.rlFlyContainer,
                                imageView,
                                mViewBind.ivFlyTarget,
                                index
                            )
                            index--
                        } catch (e: Throwable) {
                            u3bfOu3bfu39f0.oOΟoo(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + e.message
                            )
                        }
                    }

                    // Once the timer ends, and only if the activity is alive, it hides the fly
                    // layer, sets the scale animation on scaleView and empties the container.
                    override fun onFinish() {
                        val activity = this@XmztsMineFragment.activity
                        if (activity != null && !activity.isFinishing) {
                            mViewBind.flyLayer.visibility = View.INVISIBLE
                            mViewBind.scaleView.animation = AnimationUtils.loadAnimation(
                                activity,
                                R.anim.common_scale_view
                            )
                            mViewBind.rlFlyContainer.removeAllViews()
                        }
                    }
                }
            timer.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", "") + e.message
            )
        }
    }

    /**
     * 根据选中的卡片更新提现进度
     */
    private fun enterCardMode() {
        ingotsWithdrawAdapter?.run {
            // Works from the selected ingot card; with none selected, nothing changes. The card's
            // money overwrites selectedMoney, and the title and hint are reset before the progress
            // is chosen.
            data.firstOrNull { it.selected }?.let {
                selectedMoney = it.money
                mViewBind.tvSelectedTitle.text = StringDecoder.decode("", "")
                selectedMoney.apply {
                    mViewBind.tvSelectedHint.text = ""
                    //现有余额不足
                    if (rewardCount / 10000.toDouble() < selectedMoney) {
                        // rewardCount / 10000 is the ingot value. Example: 3000 ingots for a 0.5
                        // card is 0.3, so dealTime = (3000 / 100.0 / 0.5).toInt() = 60 percent.
                        val dealTime = (rewardCount / 100.0 / selectedMoney).toInt()
                        showProgress(true, dealTime)
                        mViewBind.tvProgressTarget.text = StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(
                                    selectedMoney.toString()) + StringDecoder.decode("", "")
                        mViewBind.tvProgressCurrent.text = StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(
                                    (rewardCount / 10000.toDouble()).toString()) + ""
                    } else {
                        //读取提现条件配置
                        val ad2 = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0)
                        val ad2Reward = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0) / 60
                        val punch = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0)
                        val invite = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratch = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratchReward = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0) / 60
                        val scratch2 = KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratch2Reward = pendingCount - KvCache.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        // Five unmet flags: invites, the stored count against punch, ad progress
                        // (met while a stored flag is true), the pass count over its baseline, and
                        // a stored value over 60. Example: pendingCount 4 against punch 5 sets
                        // two.
                        val one = invitedCount < invite
                        val two = pendingCount < punch
                        val three = !KvCache.getBooleanWithDefault(
                            StringDecoder.decode("",
                                ""), false) && ad2Reward < ad2
                        val four = scratch2Reward < scratch2
                        val five = scratchReward < scratch
                        if (one || two || three || four || five) {
                            // A bar is drawn only when all five thresholds are non-zero, so each
                            // division below has a non-zero divisor. The first unmet flag whose
                            // stored flag is in the matching state picks the value.
                            if (invite != 0 && punch != 0 && ad2 != 0 && scratch2 != 0 && scratch != 0) {
                                val dealTime = if (one && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) invitedCount * 100 / invite
                                else if (two && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) pendingCount * 100 / punch
                                else if (three && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) ad2Reward * 100 / ad2
                                else if (four && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) scratch2Reward * 100 / scratch2
                                else if (five && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) scratchReward * 100 / scratch
                                else ad2Reward * 100 / ad2
                                showProgress(true, dealTime)
                            } else {
                                showProgress(false, 0)
                            }
                            val bottomLeft =
                                if (one && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + invite + ""
                                else if (two && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + punch + ""
                                else if (three && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    "${StringDecoder.decode("",
                                        "")}${ad2}${StringDecoder.decode("",
                                        "")}"
                                else if (four && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratch2 + ""
                                else if (five && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    "${StringDecoder.decode("",
                                        "")}${scratch}${StringDecoder.decode("",
                                        "")}"
                                else StringDecoder.decode("",
                                    "") + ad2 + StringDecoder.decode("",
                                    "")
                            mViewBind.tvProgressTarget.text = StringDecoder.decode("",
                                "") + bottomLeft
                            val bottomRight =
                                if (one && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("", "") +
                                            invitedCount + StringDecoder.decode("",
                                        "")
                                else if (two && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + pendingCount + ""
                                else if (three && !KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + ad2Reward + StringDecoder.decode("",
                                        "")
                                else if (four && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratch2Reward + ""
                                else if (five && KvCache.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratchReward + StringDecoder.decode("",
                                        "")
                                else StringDecoder.decode("",
                                    "") + ad2Reward + StringDecoder.decode("",
                                    "")
                            mViewBind.tvProgressCurrent.text = StringDecoder.decode("",
                                "") + bottomRight
                        } else {
                            // All met: a full bar. The texts come from the first non-zero
                            // threshold in the order ad, punch, invite, scratch, scratch2;
                            // otherwise they show the card money and the ingot value.
                            showProgress(true, 100)
                            if (ad2 != 0 && !KvCache.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + ad2 + StringDecoder.decode("", "")
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + ad2Reward + StringDecoder.decode(
                                        "", "")
                            } else if (punch != 0 && !KvCache.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + punch + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + pendingCount + ""
                            } else if (invite != 0 && !KvCache.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + invite + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("",
                                        "") + invitedCount + ""
                            } else if (scratch != 0 && KvCache.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + scratch + StringDecoder.decode("", "")
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + scratchReward + StringDecoder.decode(
                                        "", "")
                            } else if (scratch2 != 0 && KvCache.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + (punch + scratch2) + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + pendingCount + ""
                            } else {
                                mViewBind.tvProgressTarget.text = StringDecoder.decode("", "") + TextFormatter.formatSignificant(
                                    selectedMoney.toString()) + ""
                                mViewBind.tvProgressCurrent.text = StringDecoder.decode("",
                                    "") + TextFormatter.formatSignificant((rewardCount / 10000.toDouble()).toString()) + ""
                            }
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",
                                ""), StringDecoder.decode("", ""))
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscribes callback to data for owner and routes each value through dispatchSafely, so an
     * Exception in callback is caught there. Each value is cast to T as it arrives.
     */
    fun <T> observeNonNull(data: MutableLiveData<T>, owner: LifecycleOwner, callback: ((t: T) -> Unit)) {
        data.observe(owner) {
            dispatchSafely({ v -> @Suppress("UNCHECKED_CAST") callback(v as T) }, data, it)
        }
    }

    /**
     * Plays an ad with reward detail id 0; used for slot 12 after the conditions-not-met dialog.
     */
    fun showAdDefault(left: Int, right: Int, mine: Int, hasIngots: Boolean) {
        showAd(left, right, mine, hasIngots, 0)
    }

    /**
     * Plays the ad for slot position with id as the reward detail id and zero for relation and
     * action.
     */
    fun requestPage(position: Int, id: Int) {
        showAd(position, 0, 0, false, id)
    }

    override fun createObserver() {
        // A WeChat code is bound through onWxLoginCode only while a login started here is pending.
        appViewModel().wxCode().observeInFragment(this) {
            onWxLoginCode(this, it)
        }
        // Withdraw thresholds are saved to KvCache as they arrive, for the condition checks to
        // read.
        requestMineViewModel.getWithdrawlConditionResult().observe(viewLifecycleOwner) {
            saveWithdrawCondition(it)
        }
        appViewModel().withdrawResult().observeInFragment(this) {
            onWithdrawResult(this, it)

        }
        // typeLiveData and withdrawalLiveData both resume the pending withdraw, through the
        // slot-41 ad when it has a config.
        getRequestLoginViewModel().typeLiveData.observe(this) {
            onBalanceChanged(this, it)
        }
        getRequestLoginViewModel().withdrawalLiveData.observe(this) {
            onCashStatusChanged(this, it)
        }

        // A user-state refresh redraws card or cash progress by tabIndex while loggedIn is false;
        // the emitted value is not read.
        appViewModel().refreshUserState().observeInFragment(this) { isRefresh ->
            if (!loggedIn) {
                if (tabIndex == 1) {
                    bound8 = true
                    enterCardMode()
                } else {
                    refreshWithdrawView()
                }
            }
        }

        appViewModel().loginState().observeInFragment(this) {
            refreshWithdrawList(this, it)
        }

        appViewModel().clearTournament().observeInFragment(this@XmztsMineFragment) {
            onWithdrawSuccess(it)
        }

        appViewModel().userLoginInfo.observeInFragment(this@XmztsMineFragment) {
            onLoginInfoChanged(it)
        }

        // User info sets the name (a fixed text while media access is off), the version text, the
        // cash text and floor, balance and the underscore fields. It then redraws in the same way
        // as the refresh above.
        observeNonNull(userInfoModel.userInfo, viewLifecycleOwner) { info: CommonUserInfo ->
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + info
            )
            if (!FeatureFlags.isMediaAccessEnabled()) {
                mViewBind.tvNickName.text =
                    SpanUtils().apply {
                        ΟΟoΟ0(StringDecoder.decode("", ""))
                        OoοOO(AbsoluteSizeSpan(12, true))
                    }.oΟοOΟ()
            } else {
                mViewBind.tvNickName.text = info.userInfoVo?.nickName
            }
            mViewBind.tvVersion.text = StringDecoder.decode("", "") +
                    KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            _id = info.userInfoVo?.id.toString()
            mViewBind.tvCash.text =
                SpanUtils().apply {
                    ΟΟoΟ0(info.userHaveCashNum.toString())
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    OoοOO(AbsoluteSizeSpan(20, true))
                }.oΟοOΟ()
            mViewBind.tvCashFloor.text = TextFormatter.formatFloor(info.userHaveCashNum)
            balance = info.userHaveCashNum
            _tabIndex = info.userLevel
            _scrollOffset = info.userRightAnswerDay
            _pageIndex = info.userContinuationLoginDay
            _selectedIndex = info.adVideoCount
            if (!loggedIn) {
                if (tabIndex == 1) {
                    bound8 = true
                    enterCardMode()
                } else {
                    refreshWithdrawView()
                }
            }
        }

        // Mine view model streams: withdraw switches, cash tiers, ingot cards, the explanation
        // text and both low-gift configs.
        requestMineViewModel.also { mineViewModel ->
            mineViewModel.getMineWithdraw().observe(this) {
                onWithdrawInfo(this, it)
            }
            mineViewModel.getExtractConfigs().observe(this) {
                onWithdrawListLoaded(it)
            }
            mineViewModel.getExtractCardList().observe(this) {
                onExtractCards(it)
            }
            mineViewModel.getExtractExplainText().observe(this) {
                applyAgreementText(this, it)
            }
            mineViewModel.getLowGiftYuanBao().observe(this@XmztsMineFragment) {
                onLowGiftBean(it)
            }

            mineViewModel.getLowGiftYuanBaoOther().observe(this@XmztsMineFragment) {
                it?.let { bean -> handleLowGiftReward(bean) }
            }
        }

        // App-wide streams for ingot withdraw info, current cash, ingot changes, lottery count and
        // ingot count.
        appViewModel().ingotsWithdraw().observeInFragment(this@XmztsMineFragment) {
            onIngotsWithdraw(this, it)
        }
        appViewModel().currentCash().observeInFragment(this@XmztsMineFragment) {
            showCurrentCash(this, it)
        }
        appViewModel().ingotsChanged().observeInFragment(this@XmztsMineFragment) {
            onIngotsChanged(it)
        }
        appViewModel().lotteryCount().observeInFragment(this@XmztsMineFragment) {
            onPendingCount(it)
        }
        appViewModel().ingotsCount().observeInFragment(this@XmztsMineFragment) {
            updateIngotsCount(this, it)
        }

        // Ad reward and video report replies drive the counters and reward animations in the
        // companion helpers.
        homeViewModel.adReward.observe(viewLifecycleOwner) {
            showAdReward(this, it)
        }

        homeViewModel.videoReport.observe(viewLifecycleOwner) {
            onVideoReport(this, it)
        }

        appViewModel().lowGiftYuanBao().observeInFragment(this) {
            onLowGiftYuanBao(it)
        }

    }

    /**
     * Builds both adapters around fresh lists in 3-column grids and requests the withdraw, ingot
     * and other low-gift configs. Only then does it bind clicks: setupClickListeners reads
     * withdrawAdapter, and reading that lateinit earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractCards = ArrayList()
        extractConfigs?.clear()
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCards!!)
        mViewBind.rvWithdraw.setupRecyclerView(GridLayoutManager(context, 3), withdrawAdapter)
        mViewBind.rvWithdraw.addItemDecoration(SpaceItemDecoration(2))
        mViewBind.rvIngotsWithdraw.setupRecyclerView(GridLayoutManager(context, 3), ingotsWithdrawAdapter!!)
        mViewBind.rvIngotsWithdraw.addItemDecoration(SpaceItemDecoration(2))
        requestMineViewModel.requestMineWithdrawConfig()
        homeViewModel.getIngotsWithdrawConfig()
        requestMineViewModel.getLowGiftYuanBaoOtherConfig()
        setupClickListeners()
    }

    /**
     * Binds the cached user info and marks the data as loaded.
     */
    override fun lazyLoadData() {
        bindUserInfo(KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
        dataLoaded = true
    }

    /**
     * The daily timer is disposed on every destroy; disposable is disposed only when the activity
     * itself is finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
        if (activity?.isFinishing == true) {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Turns tracking off while paused; onResume turns it back on.
     */
    override fun onPause() {
        super.onPause()
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(false)
        if (activity?.isFinishing == true) {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Marks this page in homePress, tracks the visit and reloads cash tiers. It also reads
     * tabIndex and _selectedIndex from KvCache, so the next user update redraws for the stored
     * tab.
     */
    override fun onResume() {
        super.onResume()
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if (mViewBind.layoutPromo.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestMineViewModel.requestMineWithdrawConfig()
        _selectedIndex = KvCache.getInt(StringDecoder.decode("", ""))
        tabIndex = KvCache.getInt(StringDecoder.decode("", ""))
    }

    /**
     * Back from the tips dialog selects the home tab.
     */
    override fun onBack() {
        appViewModel().selectedTab().value = Tab.HOME
    }

    companion object {

        // Shows the ad for slot 41 if one is configured, otherwise loads the withdraw result directly.
        private fun onBalanceChanged(mineFragment: XmztsMineFragment, bonusAmount: Int?) {
            if (AdConfigManager.getInstance().findAdConfig(41) != null) {
                mineFragment.requestPage(41, 0)
            } else {
                mineFragment.loadWithdrawResult(
                    mineFragment.amount,
                    mineFragment.coinCount,
                    mineFragment.extractPosition,
                    mineFragment.cashTaskId
                )
            }
        }

        /**
         * Shows a loading on the activity when the 500 ms timer fires, but only if the reply has
         * not yet cleared hasStarted.
         */
        private fun onCountdownTick(hasStarted: Ref.BooleanRef, mineFragment: XmztsMineFragment, tick: Long?) {
            if (hasStarted.element) {
                AdHelper.showLoading(
                    mineFragment.requireActivity(), 1
                )
            }
        }


        /** 更新金元宝余额 */
        private fun updateIngotsCount(target: XmztsMineFragment, balance: Int) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode(
                    "",
                    ""
                ) + balance
            )
            target.cashTaskId = balance
            KvCache.putInt(
                StringDecoder.decode(
                    "",
                    ""
                ), balance
            )
        }

        /** 处理广告奖励结果 */
        private fun showAdReward(target: XmztsMineFragment, data: AdRewardResponse) {
            target.adRewardResponse = data
            target.rewardPending = false
            // A nonzero ingot reward shows the gain over lastIngotsCount: holding 1250 after 1000
            // shows "+250". Only slot 22 reports. Scene 4 reports the stored amount and the
            // pre-reward count, then replays slot 22 with id 4 after 2500 ms. Other scenes set
            // rewardPending and report scene 3 with lastIngotsCount.
            if (data.yuanBao != 0) {
                target.mViewBind.userLevel.text = "+" + (data.userHaveYuanBaoNum - target.lastIngotsCount)
                when (data.adPlace) {
                    22 -> {
                        when (data.scene) {
                            4 -> {
                                target.adRewardAmount =
                                    AppStateHelper.getStoredAmount()
                                target.homeViewModel.shortVideo2Report(
                                    target.adRewardAmount,
                                    data.yuanBao,
                                    data.userHaveYuanBaoNum - data.yuanBao,
                                    4
                                )
                                RxTimer.timer(2500).subscribe {
                                    target.requestPage(22, 4)
                                }
                            }

                            else -> {
                                target.rewardPending = true
                                when (data.adPlace) {
                                    22 -> target.homeViewModel.shortVideo2Report(
                                        target.adRewardAmount,
                                        data.yuanBao,
                                        target.lastIngotsCount,
                                        3
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /** 支付宝授权 */
        private fun startAliSign(target: XmztsMineFragment, data: AliSignBean) {
            AlipayAuthHelper.authenticate(
                target.requireActivity(),
                data.url,
                object : AlipayAuthHelper.AuthCallback {
                    // Closes the login dialog and binds the auth code with cashTaskId unless a
                    // stored flag is set, then queries RTA status. Errors track one of two events
                    // depending on the code's prefix.
                    override fun onResult(result: Boolean, payResult: PayResult?) {
                        if (target.wxLoginDialog != null) {
                            target.wxLoginDialog?.dismiss()
                        }
                        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            target.loginViewModel.bindAlipay(payResult?.authCode.toString(), target.cashTaskId)
                        }
                        target.requestRtaStatus(StringDecoder.decode("", ""))
                    }

                    override fun onError(code: String, msg: String) {
                        target.paramMap.clear()
                        target.paramMap
                            .put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        if (code.startsWith(StringDecoder.decode("", ""))) {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                target.paramMap
                            )
                        } else {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                target.paramMap
                            )
                        }
                    }
                })
        }

        /** 刷新提现列表任务 */
        private fun refreshWithdrawList(target: XmztsMineFragment, res: Boolean) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            // Skipped when ingots can be withdrawn. Otherwise it posts the scroll, makes the first
            // unreceived cash tier the only selected one (its money goes to loginTips), deselects
            // unreceived cards and redraws the cash view. With every tier received, indexOfFirst
            // returns -1 and no tier is selected.
            if (target.canExtractYuanBao()) return
            target.mViewBind.llIngots.post {
                target.scrollToTarget()
            }
            // 提现列表
            if (target.withdrawAdapter.data == null) return
            // 查询第一个未领取的
            val findR: Int = target.withdrawAdapter.data.indexOfFirst { !it.received }
            // 只选中第一个未领取的档位
            target.withdrawAdapter.data.forEachIndexed { index, config ->
                if (!config.received) {
                    config.selected = index == findR
                    if (config.selected) target.loginTips = config.money
                }
            }
            target.withdrawAdapter.notifyDataSetChanged()
            // 元宝提现列表
            if (target.ingotsWithdrawAdapter != null && target.ingotsWithdrawAdapter!!.data != null) {
                target.ingotsWithdrawAdapter!!.data.forEach {
                    if (!it.received) it.selected = false
                }
            }
            target.ingotsWithdrawAdapter?.notifyDataSetChanged()
            target.ingotsSwitch = false
            target.hideRewardIcons()
            target.refreshWithdrawView()
        }

        /** 动画过程中更新金额显示 */
        private fun updateAnimatedMoney(view: TextView, valueAnimator: ValueAnimator) {
            // The animated Float is parsed back from its text, then floored by TextFormatter for
            // display.
            val animatedValue = valueAnimator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode(
                    "",
                    ""
                ) + animatedValue
            )
            view.text = TextFormatter.formatFloor(animatedValue) + ""
        }

        /**
         * Stores the cash and shows it followed by a decoded unit, sized 20 sp.
         */
        private fun showCurrentCash(target: XmztsMineFragment, data: CurrentCashBean) {
            target.ingotsBalance = data.money
            val span = SpanUtils()
            span.ΟΟoΟ0(data.money.toString())
            span.ΟΟoΟ0(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            span.OoοOO(AbsoluteSizeSpan(20, true))
            target.mViewBind.mineWithdrawableCash.text = span.oΟοOΟ()
        }



        private fun scrollToLayoutTop(fragment: XmztsMineFragment) {
            // 执行滚动到布局顶部的操作
            fragment.mViewBind.scrollView.scrollTo(0, fragment.mViewBind.targetLayout.top)
        }

        /**
         * Any withdraw result reloads the cash tiers; the value itself is ignored.
         */
        private fun onWithdrawResult(fragment: XmztsMineFragment, resultState: Boolean?) {
            fragment.requestMineViewModel.requestMineWithdrawConfig()
        }

        /**
         * Ignores an empty or null code. Otherwise the login dialog closes. Only when a login
         * started here is pending and a stored flag is unset is the code bound with
         * cashOutPending, after which both pending flags clear.
         */
        private fun onWxLoginCode(fragment: XmztsMineFragment, userProvider: String?) {
            if (!TextUtils.isEmpty(userProvider)) {
                fragment.wxLoginDialog?.dismiss()
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + userProvider
                )
                if (fragment.loginPending) {
                    if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.getRequestLoginViewModel().bindWx(userProvider!!, fragment.cashOutPending)
                        fragment.cashOutPending = false
                        fragment.loginPending = false
                    }
                }
            }
        }

        /**
         * Tracks one event by average eCPM bucket and ad kind: 0, 1–10, 11–20, 21–35, 36–50, and
         * 51 or more. Example: 27 for a rewarded video tracks REWARD_ECPM_21_35. A negative value
         * falls into else, fails the 51 test and tracks nothing.
         */
        private fun playEcpmSound(
            isRewardedVideo: Boolean,
            bean: EcpmAvgBean
        ) {
            when (bean.userEcpmAvg) {
                0 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_0)
                    } else {
                        AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_0)
                    }
                }

                in 1..10 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_1_10)
                    } else {
                        AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_1_10)
                    }
                }

                in 11..20 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_11_20)
                    } else {
                        AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_11_20)
                    }
                }

                in 21..35 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_21_35)
                    } else {
                        AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_21_35)
                    }
                }

                in 36..50 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_36_50)
                    } else {
                        AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_36_50)
                    }
                }

                else -> {
                    if (bean.userEcpmAvg >= 51) {
                        if (isRewardedVideo) {
                            AppStatsUtil.trackEvent(EventKeys.REWARD_ECPM_ABOVE_50)
                        } else {
                            AppStatsUtil.trackEvent(EventKeys.NORMAL_ECPM_ABOVE_50)
                        }
                    }
                }
            }
        }



        /**
         * Replaces a decoded token with line breaks. If the text contains a decoded link word, a
         * clickable span opens WebActivity with two decoded extras, drawn in a decoded color with
         * no underline. The span covers four characters from that word's index. The final text is
         * kept in agreementText.
         */
        private fun applyAgreementText(fragment: XmztsMineFragment, s: String) {
            val text = s.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannable = SpannableString(text)
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(fragment.mActivity, WebActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            fragment.mActivity.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor(StringDecoder.decode("", ""))
                            //去除链接下滑线
                            ds.isUnderlineText = false
                        }
                    },
                    text.indexOf(StringDecoder.decode("", "")),
                    text.indexOf(StringDecoder.decode("", "")) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fragment.mViewBind.tvWithdrawDesc.text = spannable
                // LinkMovementMethod lets the ClickableSpan receive taps on the text.
                fragment.mViewBind.tvWithdrawDesc.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.tvWithdrawDesc.text = text
            }
            fragment.agreementText = text
        }



        /**
         * Returns adRewardMoney, the stored amount captured for the double reward dialog and the
         * video report.
         */
        fun getBalance(fragment: XmztsMineFragment): Double {
            return fragment.adRewardMoney
        }

        /**
         * Runs 2.5 s after the reward animation. It counts the ingot text up from the old
         * rewardCount to the reported count, stores the new count and reloads the ingot config.
         */
        private fun onVideoRewardDelayed(fragment: XmztsMineFragment, response: VideoReportResponse) {
            fragment.animateIntText(fragment.rewardCount, response.userHaveYuanbao, fragment.mViewBind.ingotsCount)
            fragment.rewardCount = response.userHaveYuanbao
            val viewModel = fragment.homeViewModel
            viewModel.getIngotsWithdrawConfig()
        }

        fun getIngotsValue(fragment: XmztsMineFragment): Int {
            return fragment.pendingCount
        }

        /**
         * Public entry to prepareWithdraw, with the same argument order.
         */
        fun refreshCash(fragment: XmztsMineFragment, amount: Double, callback: Int, detail: Int, source: Int) {
            fragment.prepareWithdraw(amount, callback, detail, source)
        }

        /**
         * Sets the Alipay row and tip from the withdraw switches. With Alipay off, both hide and
         * the promo stops. With the low-gift activity on, stored flags decide the row and tip
         * (only while media access is on) and the promo stops. Otherwise the row shows, and the
         * promo with its +0.01 applies while todayAliPayStatus is false.
         */
        private fun onWithdrawInfo(fragment: XmztsMineFragment, bean: MineWithdrawBean) {
            fragment.mineWithdrawBean = bean
            if (bean.aliPayExtractSwitch) {
                if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                    if (FeatureFlags.isMediaAccessEnabled()) {
                        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            fragment.mViewBind.aliPayLayout.setVisibility(View.VISIBLE)
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        } else {
                            fragment.mViewBind.aliPayLayout.setVisibility(View.GONE)
                        }
                        val hasPromoToast = KvCache.getBoolean(StringDecoder.decode("", ""))
                        if (hasPromoToast) {
                            fragment.mViewBind.aliPayTip.setVisibility(View.VISIBLE)
                        } else {
                            fragment.mViewBind.aliPayTip.setVisibility(View.GONE)
                        }
                    }
                    fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                    fragment.aliPayTipPending = false
                } else {
                    fragment.mViewBind.aliPayLayout.setVisibility(View.VISIBLE)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    if (bean.todayAliPayStatus) {
                        fragment.aliPayTipPending = false
                        fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                    } else {
                        fragment.aliPayTipPending = true
                        fragment.mViewBind.aliPayTipView.setVisibility(View.VISIBLE)
                    }
                }
            } else {

                fragment.mViewBind.aliPayLayout.setVisibility(View.GONE)
                fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                fragment.aliPayTipPending = false
            }
        }

        fun getUserInfoModel(fragment: XmztsMineFragment): RequestUserInfoModel {
            return fragment.userInfoModel
        }

        /**
         * When isNotified is set and a reward response is stored, it shows the double reward
         * dialog and clears the flag. Otherwise, if the report asks for animation, it plays the
         * tips, ingot flight and packet rain with two sounds, and shows the cash gain floored by
         * TextFormatter. 2.5 s later it updates the ingot and cash counters.
         */
        private fun onVideoReport(fragment: XmztsMineFragment, response: VideoReportResponse) {
            fragment.videoReport = response
            val rewardInfo: AdRewardResponse?
            if (fragment.isNotified) {
                rewardInfo = fragment.adRewardResponse
                if (rewardInfo != null) {
                    fragment.showDoubleRewardDialog(rewardInfo)
                    fragment.isNotified = false
                }
            } else {
                val stored = AppStateHelper.getStoredAmount()
                fragment.adRewardMoney = stored
                if (response.isShowAnima) {
                    val view = fragment.mViewBind.rewardContainer
                    fragment.showRewardTips(view, true)
                    fragment.playIngotsAnimation(response.userHaveYuanbao - fragment.rewardCount)
                    fragment.showRedPacketRain()
                    SoundManager.playSound(0)
                    SoundManager.playSound(5)
                    val container = fragment.mViewBind.rewardLayout
                    val handler = container
                    val reward = Runnable {
                        onVideoRewardDelayed(fragment, response)
                    }
                    handler.postDelayed(reward, 2500L)
                    fragment.mViewBind.rewardText.setText("+${TextFormatter.formatFloor(response.userHaveCashNum - fragment.balance)}" + "")
                    val target = fragment.mViewBind.rewardText
                    val target2 = target
                    val bubbleRunnable = Runnable {
                        fragment.onVideoReport(response)
                    }
                    target2.postDelayed(bubbleRunnable, 2500L)
                }
            }
        }

        /**
         * All four feature branches build the same text: the ingot count and "=", the extractable
         * amount at 20 sp in a decoded color, then a decoded unit in another decoded color.
         * Afterwards the bean and count are stored, and the daily icon is refreshed for the
         * extractable amount.
         */
        private fun onIngotsWithdraw(fragment: XmztsMineFragment, bean: IngotsWithdrawBean) {
            val ingotsText: TextView
            val textView: TextView
            val spanBuilder: SpanUtils
            if (FeatureFlags.isFeatureDisabled09()) {
                ingotsText = fragment.mViewBind.ingotsText
                val spannable = SpanUtils()
                spannable.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spannable.ΟΟoΟ0("${TextFormatter.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spannable.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spannable.ΟΟoΟ0(StringDecoder.decode("", ""))
                spannable.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spannable.oΟοOΟ())
            } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                ingotsText = fragment.mViewBind.ingotsText
                spanBuilder = SpanUtils()
                spanBuilder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spanBuilder.ΟΟoΟ0("${TextFormatter.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spanBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spanBuilder.oΟοOΟ())
            } else if (FeatureFlags.isVariantEnabled()) {
                ingotsText = fragment.mViewBind.ingotsText
                spanBuilder = SpanUtils()
                spanBuilder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spanBuilder.ΟΟoΟ0("${TextFormatter.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spanBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spanBuilder.oΟοOΟ())
            } else {
                textView = fragment.mViewBind.ingotsText
                val builder = SpanUtils()
                builder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                builder.ΟΟoΟ0("${TextFormatter.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                builder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                builder.ΟΟoΟ0(StringDecoder.decode("", ""))
                builder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                textView.setText(builder.oΟοOΟ())
            }
            fragment.mViewBind.ingotsCount.setText(bean.userHaveYuanBaoNum.toString())
            fragment.ingotsWithdrawBean = bean
            fragment.rewardCount = bean.userHaveYuanBaoNum
            fragment.refreshDailyIcon(bean.canExtractYuanBaoNum.toDouble())
        }

        /**
         * Resumes the pending withdraw: the slot-41 ad when it is configured, otherwise
         * loadWithdrawResult with the stored arguments. The Boolean is not read.
         */
        private fun onCashStatusChanged(fragment: XmztsMineFragment, result: Boolean) {
            val noAdConfig = AdConfigManager.getInstance().findAdConfig(41) == null
            if (noAdConfig) {
                fragment.loadWithdrawResult(
                    fragment.amount,
                    fragment.coinCount,
                    fragment.extractPosition,
                    fragment.cashTaskId
                )
            } else {
                fragment.requestPage(41, 0)
            }
        }

    }
}

/**
 * Hides the animated tip view, the tip background and the tip layout when an animation ends. Both
 * the opening and the closing tip animations use it.
 */
private class RewardTipsAnimationListener(
    private val tipView: View,
    private val fragment: XmztsMineFragment
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        tipView.visibility = View.GONE
        fragment.mViewBind.rewardTipsBg.visibility = View.GONE
        fragment.mViewBind.rewardTipsLayout.visibility = View.GONE
    }
}
