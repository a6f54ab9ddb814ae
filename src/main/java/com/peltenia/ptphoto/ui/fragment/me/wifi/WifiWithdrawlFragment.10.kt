package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryQuitDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSeeVideoTaskNoCompleteDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var taskProgress: AddTaskProgressBean? = null
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    private lateinit var withdrawAdapter: WifiWithdrawAdapter
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var selectedMoney: Double = 0.0
    private var payType: Int = 0
    private var selectedIndex: Int = 0
    private var pendingText: String? = null
    private var adReward: AdRewardResponse? = null
    private var amount: Double = 0.0
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var currentLevel: Int = 0
    private var currentTurn = 0
    private var isLoaded: Boolean = false
    private var isRequesting: Boolean = false
    private var pendingCount: Int = 0
    private var watchCount: Int = 0
    private var retryCount: Int = 0
    private var taskCount: Int = 0
    private var isShowing: Boolean = false

    private val configViewModel by activityViewModels<RequestConfigViewModel>()
    private val userInfoModel by activityViewModels<RequestUserInfoModel>()
    private val wifiViewModel by activityViewModels<RequestWifiViewModel>()
    private val loginViewModel by activityViewModels<RequestLoginViewModel>()

    private var emptyText: String = ""

    /** 自动登录标记，只触发一次 */
    private var autoLoginPending: Boolean = false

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
}
