package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val userInfoViewModel: RequestUserInfoViewModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val requestMineViewModel: RequestMineViewModel by viewModels()

    // ========== 状态字段 ==========
    private var adVideoFlag = false
    private var requestDisposable: Disposable? = null
    private var redPacketDialog: WifiRedPacktLotteryDialog? = null

    private var lastUserId: String? = null

    private val configKey: String = StringDecoder.decode("", "")
    private var balance: Double = 0.0

    private var cardType: Int = 0

    private var dialogLevel: Int = 0

    private var withdrawAdapter: WifiWithdrawAdapter? = null
    private var coinCount = 0
    private var doonlyHasCoin = false
    private var canAutoWithdraw = false
    private var actionType = 0
    private var amount = 0.0

    // ===== 生命周期 =====

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
    }

    override fun onDestroyView() {
    }

    override fun onBack() {
    }

    // ========== 私有方法 ==========

    private fun adFavourablePage(type: Int) {
    }

    private fun type7iiPre(requestId: Int, isClose: Boolean) {
    }

    /**
     * 显示奖励广告
     */
    private fun showRewardAd() {
    }

    private fun appendedInformation(actionId: Int, adTrigger: String) {
    }

    private fun readPhoneStateTelephonyUsed() {
    }

    private fun handleTask(data: Int, taskId: Int, state: Int, isStep: Boolean) {
    }

    private fun navigateTo(page: Int, index: Int) {
    }

    private fun finishWithdraw() {
    }

    private fun fireNotification(dialog: Dialog, amount: Double, navType: Int) {
    }

    private fun showTipsDialog4(amount: Double, origin: Int) {
    }

    private fun showTipsDialog2() {
    }

    private class UserInfoCallback(
        private val fragment: WifiWithdrawlFragment,
        private val amount: Double,
        private val dialogHint: String
    ) : RequestUserInfoViewModel.ICallBack {

        override fun onSuccess() {
        }

        override fun onFail() {
        }
    }

    private class MineViewModelCallback(
        private val fragment: WifiWithdrawlFragment
    ) : RequestMineViewModel.ICallBack {

        override fun onSuccess(result: MineViewModel.Result.RewardResult?) {
        }

        override fun onFail() {
        }
    }

    /**
     * 提现成功弹窗回调
     */
    private class WithdrawSucCallback(
        private val fragment: WifiWithdrawlFragment,
        private val requestId: Int
    ) : WithdrawSucDialog.ContinueWithdrawListener {

        override fun onContinue() {
        }
    }

    /**
     * 金币提现成功回调
     */
    private class LWithdrawSucCallback(
        private val fragment: WifiWithdrawlFragment,
        private val result: WithdrawalResult,
        private val requestId: Int
    ) : LWithdrawSucDialog.LWithdrawCallback {

        override fun onContinue() {
        }
    }

    /**
     * 提现失败弹窗回调
     */
    private class WithdrawErrorCallback(
        private val cardType: Ref.IntRef,
        private val fragment: WifiWithdrawlFragment,
        private val requestId: Int
    ) : WithdrawErrorDialog.ErrorCallback {

        override fun onConfirm() {
        }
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
        isWithdrawing.element = false
        AdHelper.dismissLoading()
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
            fragment.requestMineViewModel.requestReward(4, newRequestId, false)
        } else {
            fragment.requestMineViewModel.requestReward(3, newRequestId, false)
        }

        // 根据结果码分支处理
        when (result.code) {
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
                        override fun onResult(isSingleGroup: Boolean) {
                            val dialog =
                                WithdrawSucDialog(
                                    fragment.requireContext(),
                                    amount,
                                    navType == 1,
                                    Tab.MINE,
                                    WithdrawSucCallback(fragment, newRequestId)
                                )
                            dialog.show()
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
                fragment.homeViewModel.homeReset()
                fragment.requestMineViewModel.loadData()
                fragment.userInfoModel.loadUserInfo()
                fragment.userInfoModel.requestUserInfo(1, true)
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
                        override fun onResult(isSingleGroup: Boolean) {
                            if (result.type == 7) {
                                val refreshId =
                                    (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                fragment.requestMineViewModel.requestReward(3, refreshId, false)
                            }
                            val sucDialog = LWithdrawSucDialog(
                                fragment.requireContext(),
                                amount,
                                navType == 1,
                                LWithdrawSucCallback(fragment, result, newRequestId)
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
                fragment.homeViewModel.homeReset()
                fragment.requestMineViewModel.loadData()
                fragment.userInfoModel.loadUserInfo()
                fragment.userInfoModel.requestUserInfo(1, true)
            }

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
                                fragment.requestMineViewModel.requestReward(3, newRequestId, true)
                            }
                        }
                    }).show()
            }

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
                                fragment.requestMineViewModel.requestReward(3, newRequestId, true)
                            }
                        }
                    }).show()
            }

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
                        override fun onResult(isSingleGroup: Boolean) {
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
}
