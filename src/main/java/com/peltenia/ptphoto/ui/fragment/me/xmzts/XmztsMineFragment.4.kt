package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.ValueAnimator
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class XmztsMineFragment :
    BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    // --- Login ---------------------------------------------------------
    private val loginViewModel by lazy {
        getActivityViewModel(RequestLoginViewModel::class.java)
    }

    companion object {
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
            KvCache.instance.putInt(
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
            if (data.yuanBao != 0) {
                target.mViewBind.userLevel.text = "+" + (data.userHaveYuanBaoNum - target.lastIngotsCount)
                when (data.adPlace) {
                    22 -> {
                        when (data.scene) {
                            4 -> {
                                target.adRewardAmount =
                                    AppStateHelper.instance.getStoredAmount()
                                target.homeViewModel.reportAdReward(
                                    target.adRewardAmount,
                                    data.yuanBao,
                                    data.userHaveYuanBaoNum - data.yuanBao,
                                    4
                                )
                                RxTimer.timer(2500).subscribe {
                                    refreshAfterDelay(target, it)
                                }
                            }

                            else -> {
                                target.rewardPending = true
                                when (data.adPlace) {
                                    22 -> target.homeViewModel.reportAdReward(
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
                    override fun onResult(result: Boolean, payResult: PayResult?) {
                        if (target.wxLoginDialog != null) {
                            target.wxLoginDialog?.dismiss()
                        }
                        if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                            target.loginViewModel.alipayLogin(payResult?.authCode.toString(), 0)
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
            if (target.canWithdraw()) return
            target.mViewBind.llIngots.post {
                refreshWithdrawState(target)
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
            view.text = TextFormatter.instance.formatFloor(animatedValue) + ""
        }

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
    }

    private val homeViewModel by lazy {
        getActivityViewModel(RequestHomeViewModel::class.java)
    }

    private val configViewModel by lazy {
        getActivityViewModel(RequestConfigViewModel::class.java)
    }

    /** 埋点参数 */
    private val paramMap: MutableMap<String, String> by lazy {
        HashMap()
    }

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var ingotsSwitch = false
    private var rewardTapCount = 0
    private var isNotified = false
    private var loginTips = 0.0
    private var aliPayTipPending = false
    private var amount = 0.0
    private var cashTaskId: Int = 0
    private var userLevel = 0
    private var withdrawCount = 0

    /** 奖励到账前的元宝数 */
    private var lastIngotsCount = 0
    private var adRewardAmount = 0.0
    private var rewardPending = false

    /** 当前现金金额 */
    private var ingotsBalance = 0.0
    private var userId: String? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCards: ArrayList<ExtractCards>? = null
    private var agreementText: String? = null
    private var cachedAdLimit: Int = 0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var wxLoginDialog: WxLoginDialog? = null

    // --- AD ---
    private var adRewardResponse: AdRewardResponse? = null

    private fun requestRtaStatus(place: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.requestRta(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(bean: RtaBean?) {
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

}
