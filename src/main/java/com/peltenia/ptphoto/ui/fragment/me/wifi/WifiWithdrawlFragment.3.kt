package com.peltenia.ptphoto.ui.fragment.me.wifi

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiWithdrawlRuleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionTripDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 现金提现
 */
class WifiWithdrawlFragment :
    BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val configKey = StringDecoder.decode("", "")

    private val configViewModel: AddConfigViewModel by viewModel()

    private val userInfoViewModel: UserInfoModel by viewModel()

    private val userInfoModelLazy = sharedViewModel<UserInfoModel>()

    private val wifiViewModel: WifiViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()

    private var selectedMoney: Double = 0.0
    private lateinit var withdrawAdapter: WifiWithdrawAdapter
    private var isVisible: Boolean = false
    private var lastCode: Int = 0
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null

    private var cardType = 0

    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var bonusAmount2: Double = 0.0

    private var taskProgress: AddTaskProgressBean? = null
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var withdrawMoney: Double = 0.0
    private var minWithdrawMoney: Double = 0.0
    private var progressCount: Int = 0
    private var withdrawStyle: Int = 0
    private var giftTimes: Int = 0
    private var selectedPosition: Int = 0
    private var isFirstLoad: Boolean = false
    private var hasReceivedReward: Boolean = false
    private var canAutoWithdraw: Boolean = false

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

    private var requestDisposable: Disposable? = null

}
