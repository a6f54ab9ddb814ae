package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventBus
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.ShowRandowWithdrawlEvent
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {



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
    private var extractConfigs: ArrayList<ExtractConfig>? = null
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
    private lateinit var wifiViewModel: Lazy<*>
    private var firstLoad: Boolean = false
    private lateinit var loginViewModel: Lazy<*>
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    private lateinit var paramMap: Map<String, String>
    private var isLoadingReward: Boolean = false
    private var dialogShowing: Boolean = false
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var dialogLevel: Int = 0
    private var videoReport: VideoReportResponse? = null
    private var lastCode: Int = 0
    private var pendingLoginRequest: Boolean = false
    private lateinit var userInfoModelLazy: Lazy<*>
    private var withdrawAdapter: WifiWithdrawAdapter? = null
    private lateinit var userInfoViewModel: Lazy<*>
    private var lastUserId: String? = null
    private var lowScore: Double = 0.0
    private lateinit var configViewModel: Lazy<*>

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

    companion object {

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
    }

    override fun createObserver() {
        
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





}
