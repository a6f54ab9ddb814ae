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
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoViewModel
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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val requestMineViewModel by viewModels<RequestMineViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()
    private val wifiViewModel by viewModels<RequestWifiViewModel>()
    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()

    private lateinit var mAdapterWifi: WifiWithdrawAdapter
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var leftCount = 0
    private var mDisposable: Disposable? = null
    private var mCoinCount = 0
    private val configKey: String = StringDecoder.decode("", "")
    private var retryCount: Int = 0
    private var taskProgress: AddTaskProgressBean? = null
    private var conditionShown: Boolean = false
    private var balance: Double = 0.0
    private var actionType: Int = 0
    private var autoWithdraw: Boolean = false
    private var currentProgress: Int = 0
    private var isFirstLoad: Boolean = false
    private var pendingCount: Int = 0
    private var hasLoaded: Boolean = false
    private var requestDisposable: Disposable? = null
    private var adStep: Int = 0
    private var isAnimating: Boolean = false
    private var currentTurn: Int = 0
    private var coinCount: Int = 0
    private var bonusAmount: Double = 0.0
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var adVideoFlag: Boolean = false
    private var selectedMoney: Double = 0.0
    var viewCache35: Map<Int, View>? = null
    private var currentLevel: Int = 0
    private var adCount: Int = 0
    private var bonusAmount2: Double = 0.0
    private var firstLoad: Boolean = false
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    private lateinit var paramMap: Map<String, String>
    private var isLoadingReward: Boolean = false
    private var dialogShowing: Boolean = false
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var dialogLevel: Int = 0
    private var videoReport: VideoReportResponse? = null
    private var lastCode: Int = 0
    private var pendingLoginRequest: Boolean = false
    private var withdrawAdapter: WifiWithdrawAdapter? = null
    private var lastUserId: String? = null
    private var lowScore: Double = 0.0
    private var cashTaskCount: Int = 0
    private var withdrawCount: Int = 0
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var payType: Int = 0
    private var currentAmountText: String? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var cashAmount: Double = 0.0
    private var taskStatus: Int = 0
    private var goldAmount: Double = 0.0
    private var fee: Double = 0.0
    private var cardType: Int = 0
    private var redPacketDialog: WifiRedPacktLotteryDialog? = null
    private var hasReward = false
    private var withdrawEnabled = false
    private var withdrawAmount: Double = 0.0
    private var rewardLevel: Int = 0
    private var rewardAmount: Double = 0.0
    private var videoCount: Int = 0
    private var lotteryShown = false
    private var autoLoginPending = true
    private var prizeAmountText: String = StringDecoder.decode("", "")
    private var lastMessage: String = ""
    private var amount: Double = 0.0
    private var isVisible: Boolean = false
    private var withdrawMoney: Double = 0.0
    private var minWithdrawMoney: Double = 0.0
    private var progressCount: Int = 0
    private var withdrawStyle: Int = 0
    private var giftTimes: Int = 0
    private var selectedPosition: Int = 0
    private var hasReceivedReward: Boolean = false
    private var canAutoWithdraw: Boolean = false
    private var pendingCount2: Int = 0
    private var pendingStatus: Int = 0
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
    private var pendingRefresh: Boolean = false
    private var withdrawMode: Int = 0
    private var randomRewardClaimed: Boolean = false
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
        mViewBind.recyclerView.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractConfigs?.clear()
        mAdapterWifi =
            WifiWithdrawAdapter(
                extractConfigs!!
            )
        mViewBind.recyclerView.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 3),
            adapter = mAdapterWifi
        )
        mViewBind.recyclerView.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        requestMineViewModel.setSceneType(0)
        obtainWifiViewModel().setSceneType()
        obtainWifiViewModel().getExtractConfig()
        obtainWifiViewModel().getMessageState()
        obtainWifiViewModel().getBasicInfo()
        obtainWifiViewModel().canShowHaiBaoInfoState()
        obtainWifiViewModel().queryMarkCode()
        userInfoViewModel.loadUserInfoData()
        EventBus.getDefault().register(this)
        initClickListeners()
    }



    override fun lazyLoadData() {
        val userInfo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        onUserInfoLoaded(userInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        FeatureFlags.setTrackingEnabled(false)
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if(mViewBind.emptyView.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestMineViewModel.getRequestMineData()
        leftCount = KvCache.getInt(StringDecoder.decode("", ""))
        mCoinCount = KvCache.getInt(StringDecoder.decode("", ""))
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        YoYoApplication.instance.homePress = HomePress.home_click
    }



    override fun onBack() {
        appViewModel().selectedTab().setValue(Tab.HOME)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

// ---- WifiWithdrawlFragment.11.kt
    // Shows the lottery loading dialog and continues after three seconds.
    private fun showLotteryLoadDialog(s: String) {
        val ref = Ref.ObjectRef<WifiRedPacketLotteryLoadWXWithdrawlDialog>()
        ref.element = WifiRedPacketLotteryLoadWXWithdrawlDialog(requireContext(), s)
        ref.element.show()
        RxTimer.timer(3000L).subscribe({
            onLotteryLoadFinished(ref, this, s, it)
        }, {
            onLotteryLoadError(it)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRandomWithdrawlDialog(event: ShowRandowWithdrawlEvent) {
        val dialog = WifiRandomWithdrawlDialog(requireContext(), object : WifiRandomWithdrawlDialog.WithdrawCallback {
            override fun onOpenRewardClicked() {
                setRewardLoadDialog(this@WifiWithdrawlFragment, WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", "")))
                getRewardLoadDialog(this@WifiWithdrawlFragment)?.show()
                RxTimer.timer(2000L).subscribe({
                    it ->
                    setShowRewardDialog(this@WifiWithdrawlFragment, false)
                    this@WifiWithdrawlFragment.reportEvent(92, 0)
                }, {
                    it ->
                })
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            }

            override fun onCloseClicked() {
                this@WifiWithdrawlFragment.reportEvent(29, 0)
                val cache = KvCache.instance
                val shouldReward = cache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (shouldReward) {
                    cache.putBoolean(StringDecoder.decode("", ""), false)
                    eventBus().rewardEvent().value = true
                }
            }
        })
        randomWithdrawDialog = dialog
        dialog?.show()
    }


    override fun createObserver() {
        loginViewModel.userInfoLiveData.observe(viewLifecycleOwner) { vo ->
            if (vo != null) {
                KvCache.putObject(StringDecoder.decode("", ""), vo)
                onUserInfoLoaded(vo)
            }
        }

        obtainWifiViewModel().userData().observe(viewLifecycleOwner) { it ->
            onUserDataLoaded(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().loginEvent().observeInFragment(this) { it ->
            tryAutoLogin(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().withdrawTaskProgress().observe(viewLifecycleOwner) { it ->
            onWithdrawTaskProgress(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().taskProgressUi().observe(viewLifecycleOwner) { it ->
            updateTaskProgressUi(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().prizeResult().observe(viewLifecycleOwner) { it ->
            applyPrizeResult(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().randomPrizeResult().observe(viewLifecycleOwner) { it ->
            onRandomPrizeResult(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().withdrawStatus().observe(viewLifecycleOwner) { it ->
            onWithdrawStatus(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().prizeDrawAmount().observe(viewLifecycleOwner) { it ->
            updatePrizeDrawAmount(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().withdrawResult().observe(viewLifecycleOwner) { it ->
            onWithdrawResult(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().lotteryResult().observe(viewLifecycleOwner) { it ->
            onLotteryResult(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().cashResult().observe(viewLifecycleOwner) { it ->
            onCashResultLoaded(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().withdrawEvent().observeInFragment(this) { it ->
            onWithdrawResultChanged(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().taskProgress().observe(viewLifecycleOwner) { it ->
            applyTaskProgress(this@WifiWithdrawlFragment, it)
        }

        
        getRequestMineViewModel().getLowGiftYuanBao().observe(viewLifecycleOwner) { it ->
            onLowGiftBeanLoaded(this@WifiWithdrawlFragment, it)
        }

        
        getRequestMineViewModel().getWithdrawlCondition().observe(viewLifecycleOwner) { it ->
            reportConditionStats(it)
        }

        
        obtainWifiViewModel().loadingState().observe(viewLifecycleOwner) { it ->
            onLoadingChanged(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().selectionEvent().observeInFragment(this) { it ->
            refreshSelection(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().dialogFlagEvent().observeInFragment(this) { it ->
            onDialogFlagChanged(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().userLoginEvent().observeInFragment(this) { it ->
            onUserLoginInfo(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().rewardState().observe(viewLifecycleOwner) { it ->
            onRewardStateChanged(this@WifiWithdrawlFragment, it)
        }

        
        obtainWifiViewModel().lotteryResult2().observe(viewLifecycleOwner) { it ->
            onLotteryResult2(this@WifiWithdrawlFragment, it)
        }

        
        observeUserInfo(getUserInfoViewModel().commonUserInfo(), viewLifecycleOwner) { it ->
            val logMsg = StringBuilder().append(StringDecoder.decode("", "")).append(it).toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), logMsg)

            setUserId(this@WifiWithdrawlFragment, it.userInfoVo?.id.toString())
            val balance = it.userHaveScoreTwoNum
            val formatter = TextFormatter.instance
            val balanceText = SpanUtils().apply {
                ΟΟoΟ0(formatter.formatFloor(balance))
                ΟΟoΟ0(StringDecoder.decode("", ""))
                OoοOO(AbsoluteSizeSpan(20, true))
            }.oΟοOΟ()
            mViewBind.tvBalance.text = balanceText

            mViewBind.tvScore.text = formatter.formatFloor(it.userHaveScoreTwoNum)
            setRewardPoints(this@WifiWithdrawlFragment, it.userHaveScoreTwoNum)
            setSelectedItem(this@WifiWithdrawlFragment, it.userLevel)
            setAdStep(this@WifiWithdrawlFragment, it.userRightAnswerDay)
            setCurrentProgress(this@WifiWithdrawlFragment, it.userContinuationLoginDay)
            setPageNumber(this@WifiWithdrawlFragment, it.adVideoCount)
            setBalance(this@WifiWithdrawlFragment, it.userHaveScoreTwoNum)

            if (isTaskFinished(this@WifiWithdrawlFragment)) {
                setPendingFlag(this@WifiWithdrawlFragment, false)
                animateScore(this@WifiWithdrawlFragment, 0f, it.userHaveScoreTwoNum.toFloat(), mViewBind.tvBalance)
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
            
            getMineWithdraw().observe(this@WifiWithdrawlFragment) { withdrawData ->
                updateWithdrawUi(this@WifiWithdrawlFragment, withdrawData)
            }
            
            getExtractConfigs().observe(this@WifiWithdrawlFragment) { configs ->
                onExtractListLoaded(this@WifiWithdrawlFragment, configs)
            }
            
            getExtractExplainText().observe(this@WifiWithdrawlFragment) { text ->
                setTipText(this@WifiWithdrawlFragment, text)
            }
        }

        
        getHomeViewModel().adReward().observe(viewLifecycleOwner) { it ->
            onAdRewardLoaded(this@WifiWithdrawlFragment, it)
        }

        
        eventBus().refreshEvent().observeInFragment(this) { it ->
            onRefreshRequested(this@WifiWithdrawlFragment, it)
        }

        
        getHomeViewModel().videoReport().observe(viewLifecycleOwner) { it ->
            onVideoReportLoaded(this@WifiWithdrawlFragment, it)
        }

    }

// ---- WifiWithdrawlFragment.kt
    init {
        // The decoded value is not kept
        StringDecoder.decode("", "")
    }




    private fun showRedPacketLottery(scene: String) {
        val dialog = Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>()

        dialog.element = WifiRedPacketLotteryLoadWithdrawlDialog(requireContext(), scene).also {
            it.show()
        }
        RxTimer.timer(3000L).subscribe(
            { dialogLoadTime -> dismissLotteryDialog(dialog, this, scene, dialogLoadTime) },
            { handleLotteryError(it) }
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
                        showRewardAction(104, 0)
                    }, {

                    })
                }

                override fun onCloseClick() {
                    if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                        handleLowGiftYuanBao(lowGiftBean!!)
                    } else {
                        showRewardAction(105, 0)
                    }
                }
            })
        dialog.show()
        wifiViewModel.requestAddTaskProgress()
    }

    private fun showWifiCashRewardDialog() {
        val dialog = WifiCashRewardDialog(
            requireContext(),
            object : WifiCashRewardDialog.RewardDialogCallback {
                override fun onOpenClick() {
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.timer(1000L).subscribe( { showRewardAction(103, 0) }, { })
                }

                override fun onCloseClick() {
                    showRewardAction(105, 0)
                }
            })
        dialog.show()
    }

    private fun onUserInfoLoaded(data: UserInfoVo22) {
        userInfoViewModel.getUserAccountInfo()
        wifiViewModel.requestCommonWithdrawlUserData()
    }

// ---- WifiWithdrawlFragment.2.kt
    @JvmField
    private fun checkLoginAndObserve() {
        if (!AppStateHelper.checkCachedFlag()) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("",""))
            SoundManager.playSound(20)
        } else {
            getUserInfoViewModel().aliSignData().observe(this) { aliSignBean ->
                openAliSignPay(aliSignBean)
            }
        }
    }
    private fun getConfigViewModel(): RequestConfigViewModel = userInfoModelLazy.value




    /**
     * 显示广告
     */
    private fun showWithdrawAd() {
        val configBean = AdConfigManager.getInstance().findAdConfig(12)
        configBean?.apply {
            AdHelper.showAd(mActivity, this, null)
        }
    }

// ---- WifiWithdrawlFragment.3.kt
    private fun initClickListeners() {
        val jsonObject8 = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject8)
        withdrawAdapter.oOοοΟ { adapter, view, position ->

        }
        setOnclickNoRepeat(mViewBind.withdrawTypeView) {
            val jsonObject11 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject11)
            setRewardLevel(5)
            if (getCashBalance() < 0.1) {
                showWithdrawTypeDialog("", StringDecoder.decode("", ""))

            } else {
                showWithdrawTypeDialog("", StringDecoder.decode("", ""))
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
            if (getTaskType() == 0) {
                WifiRandomWithdrawlDialog(requireContext(), RandomWithdrawCallbackA(this)).show()
            } else if (getTaskType() == 1) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else if (getTaskType() == 2) {
                showRandomRewardDialog()
            } else {
                getTaskType()
            }
        }

        setOnclickNoRepeat(mViewBind.triggerRewardView) {
            val jsonObject4 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject4)
            triggerCashReward()
        }
        //规则
        setOnclickNoRepeat(mViewBind.ruleView, mViewBind.ruleIconView) {
            WifiWithdrawlRuleDialog(requireContext(), getWithdrawAmountText()).show()
        }

        setOnclickNoRepeat(mViewBind.giftView) {
        }

        // 底部按钮点击
        setOnclickNoRepeat(mViewBind.submitView, mViewBind.submitIconView, interval = 1000L) {
            SoundManager.playSound(4)
            if (getWithdrawStatus() == 0) {
                val jsonObject6 = JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject6)

                if (getTaskType() == 0) {
                    WifiRandomWithdrawlDialog(
                            requireContext(),
                            SubmitRandomWithdrawCallback(this)
                    ).show()
                } else if (getTaskType() == 1) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else if (getTaskType() == 2) {
                    showRandomRewardDialog()
                } else {
                    WifiRandomWithdrawlDialog(
                            requireContext(),
                            RandomWithdrawCallbackB(this)
                    ).show()
                }

            } else if (getWithdrawStatus() == 1) {
                val jsonObject6 = JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject6)
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 2) {
                    reloadWithdrawState()
                } else if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 3) {
                    triggerCashReward()
                } else {
                    applyTaskProgress(getTaskProgress()!!)
                }
            } else if (getWithdrawStatus() == 2) {
                val jsonObject10 = JSONObject()
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject10)
                if (getRewardAmount() == 150.0) {
                    val jsonObject11 = JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject11)
                }
                if (getRewardAmount() == 200.0) {
                    val jsonObject12 = JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject12)
                }
                if (getRewardPoints() < getRewardAmount()) {
                    triggerCashReward()
                } else {
                    if (!FeatureFlags.isMediaAccessEnabled()) {
                        setRewardLevel(4)
                        showWithdrawTypeDialog("", getRewardAmount().toString())
                    } else {

                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // 1500ms内禁止重复提现操作
                        if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat

                        val dataItem = withdrawAdapter.data
                        if (dataItem == null || withdrawAdapter.data.isEmpty()) {
                           return@setOnclickNoRepeat
                        }
                        // 提现前的任务条件校验，未达标时提示对应任务进度
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                            val videoCoin = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val exchangeTargetCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

                            if (videoCoin < exchangeTargetCount) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 2
                                handleTaskProgress(taskStyle, current, videoCoin)
                                return@setOnclickNoRepeat
                            }
                            val currentCount = getCoinCount() - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val targetCoinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (currentCount < targetCoinCount && isRewardReceived()) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                    WithdrawlConditionTripDialog(requireActivity()).show()
                                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                                    return@setOnclickNoRepeat
                                }
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 3
                                handleTaskProgress(taskStyle, current, currentCount)
                                return@setOnclickNoRepeat
                            }
                            val coinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                            val coinCount2 = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (coinCount < coinCount2 && isRewardReceived()) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 4
                                handleTaskProgress(taskStyle, current, coinCount)
                                return@setOnclickNoRepeat
                            }
                        } else {
                            val countLimit: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (getWithdrawCount() < countLimit && isRewardReceived()) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - getWithdrawCount()
                                ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}$target${StringDecoder.decode("", "")}")
                                return@setOnclickNoRepeat
                            }
                            val videoCoin = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            val exchangeTargetCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

                            if (videoCoin < exchangeTargetCount) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 2
                                handleTaskProgress(taskStyle, current, videoCoin)
                                return@setOnclickNoRepeat
                            }
                            val lowGiftCount = getLowGiftCount()
                            val giftCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (lowGiftCount < giftCount && isRewardReceived()) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                getLowGiftCount()
                                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                    WithdrawlConditionTripDialog(requireActivity()).show()
                                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                                    return@setOnclickNoRepeat
                                }
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 3
                                handleTaskProgress(taskStyle, current, getLowGiftCount())
                                return@setOnclickNoRepeat
                            }
                            val coinCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                            val coinCount2 = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (coinCount < coinCount2 && isRewardReceived()) {
                                val target: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val current: Int = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                                val taskStyle = 4
                                handleTaskProgress(taskStyle, current, coinCount)
                                return@setOnclickNoRepeat
                            }
                        }


                        val item = withdrawAdapter.data.firstOrNull { it.selected }
                        getExtractConfigList().clear()
                        if (canAutoWithdraw) {
                            item?.let {
                                notifyRewardState(getRewardAmount() + 0.01, 3, item.id, 1)
                            }
                        } else {
                            item?.let {
                                notifyRewardState(getRewardAmount(), 3, item.id, 1)
                            }
                        }
                    }
                }
            }
        }
        ViewAnimations.startBounce(mViewBind.cardImage)

    }

// ---- WifiWithdrawlFragment.4.kt



    private fun getRequestMineViewModel(): RequestMineViewModel {
        return requestMineViewModel
    }



    private fun getUserInfoViewModel(): RequestUserInfoModel {
        return userInfoViewModel
    }


    private fun obtainWifiViewModel(): RequestWifiViewModel{
        return wifiViewModel
    }

    private fun requestWithdraw(toDouble: Double, pageCount: Int, withdrawResult:Int, value: Int) {
        var countdownType: Int = if (autoWithdraw && value == 1){
            1
        }else{
            0
        }
        val withdrawType = pageCount
        var withdrawType2 = withdrawType
        // Type 7 becomes type 8 when the low-gift activity is on or the cached flag is set
        if (withdrawType2 == 7) {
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
        val task = Ref.BooleanRef().apply { element = true }
        RxTimer.timer(500).subscribe(
            { onLotteryTick(task, this@WifiWithdrawlFragment, it) },
            { onLotteryError(it) }
        )
        val props1 = JSONObject()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",
            ""
        ), props1)
        // One shared holder for the withdraw type, passed to every result the observer receives
        val withdrawTypeRef = Ref.IntRef().apply { element = withdrawType2 }
        getUserInfoViewModel().withdraw(toDouble, withdrawType2, value, countdownType,withdrawResult)
            .observe(this@WifiWithdrawlFragment) {
                onWithdrawResult(task, withdrawTypeRef, this@WifiWithdrawlFragment, toDouble, value, withdrawResult, it)
            }
    }


    fun requestRewardPage(pageCount: Int, i: Int) {

    }

    private fun hideRewardImages() {
        u3bfOu3bfu39f0.ΟoΟΟo(configKey, StringDecoder.decode("",
            ""
        ))
        var binding: FragmentWifiWithdrawlBinding = getMViewBind()
        binding.ivRewardFirst.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(binding.ivRewardFirst)
        getMViewBind().ivRewardSecond.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(getMViewBind().ivRewardSecond)
    }



// ---- WifiWithdrawlFragment.5.kt
    private fun showCashRewardDialog(message: String, rewardType: Int) {
        val dialog = WifiCashRewardLoadDialog(requireContext(), message, CashRewardCallback(rewardType, this, message))
        dialog.show()
    }


    override fun onOkBack() {
    }

// ---- WifiWithdrawlFragment.7.kt
    // ==== Dialogs ====






    // ---------------- 懒加载 ViewModel -----------------

    /**
     * 展示红包抽奖结果弹窗。
     */
    private fun showLotteryResult(amount: String, title: String, level: Int) {
        WifiRedPacketLotteryResultDialog(requireContext(), title, amount,
            object : WifiRedPacketLotteryResultDialog.Callback {
                override fun onClose() {
                    actionType = level
                    showWithdrawTypeDialog(amount, title)
                }
            }
        ).show()
    }

    private fun showWxWithdrawResult(prizeName: String) {
        var typeLabel = ""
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
            object : WifiRedPacketLotteryWXWithdrawlResultDialog.Callback {
                override fun onClose() {
                }
            }
        ).show()

        // 上报提现结果埋点
        val record = JSONObject()
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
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
        WithdrawlConditionDialog(requireContext(), progress, target, conditionType,
            object : WithdrawlConditionDialog.Callback {
                override fun onConfirm() {
                }
            }
        ).show()
    }

    /**
     * 按广告位配置加载激励视频；没有配置时关闭加载弹窗。
     */
    private fun loadRewardAd(adServiceId: Int, rewardLevel: Int, rewardType: Int, isExtra: Boolean, source: Int) {
        val bean: AdConfigBean? = AdConfigManager.getInstance().getAdConfig(adServiceId)
        if (bean == null) {
            rewardLoadDialog?.dismiss()
        }
        if (bean != null && bean.adId > 0) {
            AdHelper.showRewardVideo(activity, bean.adPlace, object : AdHelper.RewardVideoCallback {
                override fun onReward() {
                }
            })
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
        view.clearAnimation()
        val valueAnimator = ValueAnimator.ofFloat(lastAmount, amount)
        valueAnimator.duration = 1000L
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation: ValueAnimator -> applyAnimatedValue(view, animation) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(the: Animator) {}
            override fun onAnimationEnd(the: Animator) {
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyView.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyBg.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyText.visibility = View.GONE
                val kept = TextFormatter.formatFloor(amount)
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
        if (activityReward == null) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        if (redPacketDialog != null) {
            redPacketDialog!!.dismiss()
        }
        redPacketDialog = WifiRedPacktLotteryDialog(requireContext(), activityReward,
            object : WifiRedPacktLotteryDialog.LotteryCallback {
                override fun onResult(amount: Int) {
                    setSelectedIndex(2)
                    showMessage(getPendingMessage())
                }

                override fun onClose() {
                    openLotteryQuitDialog()
                }
            })
        redPacketDialog?.show()
        obtainWifiViewModel().requestLotteryStatus()
    }

    private fun showRewardLoad() {
        WifiOneWithdrawlRewardLoadDialog(requireContext(), object : WifiOneWithdrawlRewardLoadDialog.Callback {
            override fun onComplete() {
                advanceStep(94, 0)
            }
        }).show()
        obtainWifiViewModel().requestRewardLoadStatus()
    }

    private fun applyPrizeResult(result: WithdrawlRandowResultBean?) {
        if (result != null) {
            lowScore = result.getPrizeDrawAmount()
        }
    }

// ---- WifiWithdrawlFragment.8.kt
    private fun onOneWithdrawlResult(bean: OneWithdrawlResultBean?) {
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
        RxTimer.interval(1000)
            .subscribe({ showRewardFailDialog(it) }, { handleTickerError(it) })
    }

    private fun requestRtaStatus(code: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaStatus(object : RequestConfigViewModel.RtaStatusCallback {

            override fun onSuccess(rtaBean: RtaBean?) {
                withdrawCount.clear()
                withdrawCount[StringDecoder.decode("", "")] = code
                withdrawCount[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), withdrawCount)
                withdrawCount[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), withdrawCount)
            }

            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

        })
    }

    private fun onTaskProgressChanged(bean: AddWithdrawlTaskProgressBean?) {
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
                mViewBind.layoutBanner.visibility = View.GONE
                currentLevel = 4
            }
        }
    }

    private fun showSelectTypeDialog(title: String, text: String) {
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
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        when (position) {
                            1 -> {
                                if (withdrawType == 1) {
                                    wifiViewModel.withdrawCash(2, 2)
                                } else if (withdrawType == 2) {
                                    wifiViewModel.withdrawWechat(2, 2)
                                } else if (withdrawType == 3) {
                                    wifiViewModel.withdrawBalance(2, 2)
                                }
                            }
                            2 -> {
                                if (withdrawType == 1) {
                                    selectedIndex = 0
                                    openCashReward(videoScore.toString())
                                    wifiViewModel.withdrawCash(1, 2)
                                } else if (withdrawType == 2) {
                                    selectedIndex = 1
                                    openCashReward(rewardScore.toString())
                                    wifiViewModel.withdrawWechat(1, 2)
                                } else if (withdrawType == 3) {
                                    selectedIndex = 2
                                    openCashReward(text)
                                    wifiViewModel.withdrawBalance(1, 2)
                                } else if (withdrawType == 5) {
                                    openCashReward(cashBalance.toString())
                                    wifiViewModel.withdrawReward(cashBalance, 2)
                                }
                            }
                        }
                    } else {
                        adVideoFlag = true
                        startWechatLaunch()
                    }
                }

                override fun onAlipayConfirmed() {
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        selectTypeDialog?.dismiss()
                        if (withdrawType == 1) {
                            selectedIndex = 0
                            forwardRedPacketLottery(videoScore.toString())
                            wifiViewModel.withdrawCash(1, 1)
                        } else if (withdrawType == 2) {
                            selectedIndex = 1
                            forwardRedPacketLottery(rewardScore.toString())
                            wifiViewModel.withdrawWechat(1, 1)
                        } else if (withdrawType == 3) {
                            forwardRedPacketLottery(text)
                            wifiViewModel.withdrawBalance(1, 1)
                        } else if (withdrawType == 5) {
                            forwardRedPacketLottery(cashBalance.toString())
                            wifiViewModel.withdrawReward(cashBalance, 1)
                        }
                    } else {
                        adVideoFlag = false
                        refreshWithdrawState()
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
        if (!FeatureFlags.isLocationEnabled()) {
            if (!com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                return
            }
            autoLoginPending = true
            val mContext: Context = requireContext()
            WechatLogin.loginWithWechat(mContext)
        }
    }

    private fun onWithdrawSuccess(status: Boolean?) {
        userInfoViewModel.refreshUserInfo()
    }

    private fun onTaskProgressAdded(bean: AddTaskProgressBean?) {
        wifiViewModel.requestTaskProgress()
    }

    private fun showRandomRewardLoadDialog() {
        val mContext: Context = requireContext()
        val callback = object : WifiRandomWithdrawlRewardLoadDialog.RewardLoadCallback {
            override fun onLoadComplete() {
                wifiViewModel.claimRandomReward()
                randomRewardClaimed = true
                wifiViewModel.requestRandomReward()
                showRewardVideo(92, 0)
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
        if (list != null) {
            withdrawAdapter.data.clear()
            // Two placeholder entries go in front of the loaded configs; the first is marked by id -999
            val config = ExtractConfig()
            config.id = -999
            val config1 = ExtractConfig()
            if (withdrawMode != 4) {
                withdrawAdapter.oOΟoo(config)
            }
            withdrawAdapter.oOΟoo(config1)
            withdrawAdapter.OoοOO(list)
            mViewBind.recyclerView.requestLayout()
            homeViewModel.refreshHomeData()
            appViewModel.withdrawListUpdated.value = true
        }
    }

    private fun showLotteryResultDialog(amount: String) {
        val mContext: Context = requireContext()
        val title = StringDecoder.decode("", "")
        val callback = object : WifiRedPacketLotteryResultDialog.ResultCallback {
            override fun onConfirm() {
                lotteryResultType = 3
                submitLotteryWithdraw(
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
            .subscribe({ l -> clearLotteryPending(l) }, { e ->
                onTimerError(e)
            })
    }

    private fun applyRewardState(
        amount: Double,
        rewardType: Int,
        count: Int,
        rtaFlag: Int
    ) {
        this@WifiWithdrawlFragment.goldAmount = amount
        this@WifiWithdrawlFragment.pendingRewardType = rewardType
        this@WifiWithdrawlFragment.pendingCount2 = count
        this@WifiWithdrawlFragment.cashTaskCount = rtaFlag
        if (rtaFlag == 1) {
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (!com.peltenia.ptphoto.app.util.AppStateHelper.isRtaActive()) {
                    this.paramMap.clear()
                    this.paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.onEvent(StringDecoder.decode("", ""), this.paramMap)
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
                    AppStatsUtil.onEvent(StringDecoder.decode("", ""), this.paramMap)
                    userInfoViewModel.aliSignResult.observe(this) { bean ->
                        handleAliSign(bean)
                    }
                }
            } else {
                val config = AdConfigManager.getInstance().getConfig(41)
                if (config == null) {
                    requestWithdraw(amount, rewardType, count, rtaFlag)
                } else {
                    showRewardVideo(41, 0)
                }
            }
        } else {
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                val config = AdConfigManager.getInstance().getConfig(41)
                if (config == null) {
                    requestWithdraw(amount, rewardType, count, rtaFlag)
                } else {
                    showRewardVideo(41, 0)
                }
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val activity: FragmentActivity = requireActivity()
                WechatLogin.loginWithWechat(activity)
            }
        }
    }

    private fun onWithdrawTaskProgress(bean: AddWithdrawlTaskProgressBean?) {
        wifiViewModel.requestWithdrawTaskProgress()
    }

    @Throws(JSONException::class)
    private fun reportWithdrawResult(withdrawStatus: String) {
        val typeText = when (lotteryResultType) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            else -> ""
        }
        val mContext: Context = requireContext()
        val callback = object : WifiRedPacketLotteryWithdrawlResultDialog.ResultCallback {
            override fun onConfirm() {
            }
        }
        val dialog = WifiRedPacketLotteryWithdrawlResultDialog(
            mContext,
            withdrawStatus, typeText, callback
        )
        dialog.show()
        wifiViewModel.refreshWithdrawInfo()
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
                override fun onQuit() {
                    redPacketDialog?.dismiss()
                    wifiViewModel.clearLotteryState()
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
                override fun onComplete() {
                    triggerCashReward()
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
                    if (count == threshold) {
                        handleLowGiftYuanBao(lowGiftBean!!)
                    } else {
                        onErrorCode(105, 0)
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
                    if (count == threshold) {
                        handleLowGiftYuanBao(lowGiftBean!!)
                    }
                }
            }
        )
        dialog.show()
        wifiViewModel.reloadRedPacket()
    }

    private fun showRewardAd() {
        val config = AdConfigManager.getInstance()
            .findAdConfig(42)
        config?.let { AdHelper.showAd(mActivity, it, null) }
    }

    private fun onWithdrawItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val eventName = StringDecoder.decode("", "")
        AppStatsUtil.trackEvent(eventName)
        mViewBind.btnWifiRandomPriceBtn.visibility = View.INVISIBLE
        when (position) {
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
                val item = withdrawAdapter.data[position] as ExtractConfig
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

        val selected = withdrawAdapter.data[position] as ExtractConfig
        if (selected.received) {
            val item = withdrawAdapter.data[position] as ExtractConfig
            selectedMoney = item.money
            return
        }

        withdrawAdapter.data.forEachIndexed { index, raw ->
            val config = raw as ExtractConfig
            if (!config.received) {
                config.selected = index == position
                if (config.selected) {
                    selectedMoney = config.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()
    }

    /** 收到 token 后，若仍待自动登录则调用 bindWx，只触发一次。 */
    private fun tryAutoLogin(token: String?) {
        if (TextUtils.isEmpty(token)) return
        if (!autoLoginPending) return

        if (KvCache.getBoolean(StringDecoder.decode("", ""))) return
        if (autoLoginPending) {
            autoLoginPending = false
            loginViewModel.bindWx(token!!, false)
        }
    }

    private fun onLotteryResult(result: WifiLotteResultBean) {
        selectTypeDialog?.dismiss()
        wifiViewModel.loadLotteryInfo()
        wifiViewModel.refreshCashState()
        wifiViewModel.refreshTaskState()
    }

    private fun onLotteryTick(isLoading: Ref.BooleanRef, task: Long?) {
        if (isLoading.element) {
            AdHelper.showLoading(requireActivity(), 1)
        }
    }

    private fun setTipText(text: String) {
        emptyText = text.replace(
            StringDecoder.decode("", ""),
            "\n"
        )
    }

    companion object {
        // ---- WifiWithdrawlFragment.11.kt
        private val onRefreshRequested: (WifiWithdrawlFragment, Int?) -> Unit = {
            this2, _ ->
            this2.obtainWifiViewModel().refresh()
        }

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

        private val clearLotteryPending: (WifiWithdrawlFragment, Long?) -> Unit = {
            this2, _ ->
            this2.isLoadingReward = false
        }
    

        // ---- WifiWithdrawlFragment.kt
        private fun onWithdrawResult(owner: WifiWithdrawlFragment, data: OneWithdrawlResultBean?) {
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
            dialog.element.dismiss()
            owner.reportWithdrawResult(scene)
        }

        private fun onLotteryResult(owner: WifiWithdrawlFragment, data: WifiLotteResultBean?) {
            if (data != null) {
                owner.prizeAmountText = data.prizeDrawAmount.toString()
            }
            owner.wifiViewModel.requestCommonWithdrawlUserData()
        }

        private fun onWithdrawStatus(owner: WifiWithdrawlFragment, data: OneWithdrawlStatusBean?) {
            if (data != null) {
                owner.taskStatus = data.taskStatus
                KvCache.instance.putInt(StringDecoder.decode("", ""), owner.taskStatus)
            }
            owner.requestMineViewModel.requestMineWithdrawTwoConfig()
        }

        private fun onDialogFlagChanged(owner: WifiWithdrawlFragment, enabled: Boolean) {
            if (enabled && owner.currentLevel == 0) {
                RxTimer.timer(500L).subscribe(
                    { showPendingDialog(owner, it) },
                    { handleTimerError(it) }
                )
            }
        }
    

        // ---- WifiWithdrawlFragment.2.kt
        private fun applyWithdrawUserData(
            fragment: WifiWithdrawlFragment,
            bean: CommonWithdrawlUserDataBean?
        ) {
            if (bean != null) {
                if (bean.have > 0) {
                    KvCache.putDouble(StringDecoder.decode("",""), bean.have)
                    fragment.cashAmount = bean.have
                    fragment.mViewBind.haveLayout.visibility = View.VISIBLE
                    val placeholder = StringDecoder.decode("","")
                    val suffix = StringDecoder.decode("","")
                    val haveStr = "${placeholder}${bean.have}${suffix}"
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
            fragment.adRewardResponse = adRewardResponse
            fragment.dialogShowing = false
            fragment.dialogShowing = true
            // 广告位 104 不标记弹窗
            if (adRewardResponse.adPlace == 104) {
                fragment.dialogShowing = false
            }
            fragment.getHomeViewModel().addYuanBao(adRewardResponse.yuanBao, fragment.dialogLevel, 2)
        }
        private fun refreshWifiData(fragment: WifiWithdrawlFragment, b: Boolean) {
            fragment.obtainWifiViewModel().refreshWithdrawInfo()
            fragment.obtainWifiViewModel().refreshWithdrawConfig()
        }

        private fun onWithdrawSuccess(
            fragment: WifiWithdrawlFragment, bean: WithdrawlRandowResultBean) {
            bean.let {
                if (fragment.selectTypeDialog != null) {
                    fragment.selectTypeDialog?.dismiss()
                }
                fragment.getUserInfoViewModel().refreshUserInfo()
                fragment.obtainWifiViewModel().refreshUserData()
                fragment.obtainWifiViewModel().refreshRewardData()
            }
        }
        private fun updateAnimatedAmount(view: TextView, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + animatedValue)
            view.text = TextFormatter.formatFloor(animatedValue.toDouble()) + ""
        }

        private fun startAlipayAuth(
            fragment: WifiWithdrawlFragment,
            bean: AliSignBean
        ) {
            AlipayAuthHelper.authenticate(
                fragment.requireActivity(),
                bean.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        fragment.getLoginViewModel().submitAuthCode(result?.authCode.toString(), 1)
                        fragment.setUserIdText(StringDecoder.decode("",""))
                    }

                    override fun onError(code: String, msg: String) {
                        fragment.paramMap.clear()
                        fragment.paramMap[StringDecoder.decode("","")] = StringDecoder.decode("","")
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
            if (!fragment.hasLoaded){
                var context: Context = fragment.requireContext()
                var adCount: Int = fragment.adCount
                var callback2: RewardVideoFailDialog.Callback2 =
                    object : RewardVideoFailDialog.Callback2 {
                        override fun onRestoreVideoClick() {
                            fragment.requestRewardPage(getPageCount(fragment), 0)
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
                        var dialog: BaseDialog? = getSelectTypeDialog(fragment)
                        dialog?.dismiss()
                        getLoginViewModel(fragment).requestAuth(result?.authCode.toString(), 2)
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
            var string: String = kvCache.getStringOrEmpty(StringDecoder.decode("",
                ""
            ))
            val formatted = StringDecoder.decode("",
                ""
            ) + string
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",
                ""
            ), formatted)
            if (fragment.adVideoFlag) {
                if (fragment.actionType == 1) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.lowScore.toString())
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 2) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestOneWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.fee.toString())
                        getWifiViewModel(fragment).requestOneWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 3) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestPrizeReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.lastUserId)
                        getWifiViewModel(fragment).requestPrizeReward(1,2)
                    }
                } else {
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().refreshMine()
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
                        fragment.getUserInfoViewModel().refreshUserInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery2(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 2)
                    }
                }
            }  else {
                if (fragment.actionType == 1) {
                    fragment.showRedPacketLottery(fragment.lowScore.toString())
                    getWifiViewModel(fragment).requestRandomWithdrawlReward(1,1)
                } else if (fragment.actionType == 2) {
                    fragment.showRedPacketLottery(fragment.fee.toString())
                    getWifiViewModel(fragment).requestOneWithdrawlReward(1,1)
                } else if (fragment.actionType == 3) {
                    fragment.showRedPacketLottery(fragment.lastUserId)
                    getWifiViewModel(fragment).requestPrizeReward(1,1)
                } else {
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().refreshMine()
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
                        fragment.getUserInfoViewModel().refreshUserInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 1)
                    }
                }
            }
            fragment.getUserInfoViewModel().refreshUserInfo()
            getWifiViewModel(fragment).requestCommonWithdrawlUserData()
        }

        private fun onVideoReportLoaded(fragment: WifiWithdrawlFragment, data: VideoReportResponse) {
            fragment.videoReport = data
            fragment.bonusAmount2 = AppStateHelper.instance.getStoredAmount()
            if (!fragment.dialogShowing) {
                fragment.showCashRewardDialog(TextFormatter.instance.formatFloor(data.addScoreTwo), 2)
                fragment.getUserInfoViewModel().refreshUserInfo()
                return
            }
            val adData = fragment.adRewardResponse
            if (adData != null) {
                fragment.getUserInfoViewModel().refreshUserInfo()
                val videoData = fragment.videoReport
                requireNotNull(videoData)
                fragment.showCashRewardDialog(videoData.addScoreTwo.toString(), 1)
                fragment.dialogShowing = false
            }
        }

        private fun showPendingDialog(fragment: WifiWithdrawlFragment, it: Long) {
            var randomWithdrawDialog: WifiRandomWithdrawlDialog? =
                fragment.randomWithdrawDialog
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

        fun setShowRewardDialog(fragment: WifiWithdrawlFragment, status: Boolean){
            fragment.hasReward = status
        }

        fun setUserIdText(fragment: WifiWithdrawlFragment, s: String){
            fragment.requestRtaStatus(s)
        }

        fun reloadWithdrawState(fragment: WifiWithdrawlFragment){
            fragment.showRewardLoad()
        }

        fun reloadWithdrawStateAll(fragment: WifiWithdrawlFragment){
            fragment.startCountdownTicker()
        }

        fun setUserId(fragment: WifiWithdrawlFragment,id: String){
            fragment.currentAmountText = id
        }

    

        // ---- WifiWithdrawlFragment.5.kt
        private fun WifiWithdrawlFragment.refreshSelection(uiRefresh: Boolean?) {

            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            if(withdrawAdapter.data == null ){
                return
            }

            // index of the first row not yet received, -1 when all are received
            val defaultSelectCoinWithdraw = withdrawAdapter.data!!.indexOfFirst { !it.received }

            val kv = KvCache
            val payConfig = kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)
            if (payConfig) {
                payType = 0
                withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                    if (!extractConfig.received) {
                        extractConfig.selected = defaultSelectCoinWithdraw == index
                        if (extractConfig.selected) selectedMoney = extractConfig.money
                    }
                }
            } else {
                payType = 1
                withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                    //默认第二提现金额
                    if (index == 1) {
                        extractConfig.selected = true
                        selectedMoney = extractConfig.money
                    } else {
                        extractConfig.selected = false
                    }
                }
            }

            withdrawAdapter.notifyDataSetChanged()

            this.conditionShown = false

            hideRewardImages()
        }

        private fun WifiWithdrawlFragment.updateWithdrawUi(mineWithdrawBean: MineWithdrawBean) {
            this.mineWithdrawBean = mineWithdrawBean
            if(mineWithdrawBean.aliPayExtractSwitch){

                //低额活动开关
                if(mineWithdrawBean.lowGiftYuanBaoActivitySwitch==1) {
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
