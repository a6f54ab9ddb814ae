package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var pendingRewardType: Int = 0

    private var taskProgress: AddTaskProgressBean? = null

    private lateinit var withdrawAdapter: WifiWithdrawAdapter

    private var currentLevel: Int = 0

    private var rewardLoadDialog: WifiRewardLoadDialog? = null

    private var lastCode: Int = 0

    private var currentAmountText: String? = null

    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var withdrawMode: Int = 0

    private var isFirstLoad: Boolean = false

    private var requestDisposable: Disposable? = null

    private var goldAmount: Double = 0.0

    private var randomRewardClaimed: Boolean = false

    private var pendingCount2: Int = 0

    private var lotteryResultType: Int = 0

    private var autoWithdraw: Boolean = false

    private var currentTurn: Int = 0

    private var pendingReward: Double = 0.0

    private var cashTaskCount: Int = 0

    private var currentProgress: Int = 0

    private val wifiViewModel: RequestWifiViewModel by viewModels()

    private val homeViewModel: RequestHomeViewModel by viewModels()

    private val userInfoViewModel: RequestUserInfoModel by viewModels()

    private val configViewModel by viewModels<MineViewModel>()

    private val paramMap = mutableMapOf<String, String?>()

    private var isInit: Boolean = false

    private var pendingCount: Int = 0

    private var autoLoginPending: Boolean = false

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
}
