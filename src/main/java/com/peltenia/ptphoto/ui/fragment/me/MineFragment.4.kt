package com.peltenia.ptphoto.ui.fragment.me

import android.animation.ValueAnimator
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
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
import java.util.ArrayList

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val configViewModel = lazy { ViewModelProvider(requireActivity())[RequestConfigViewModel::class.java] }
    private val loginViewModelLazy = lazy { ViewModelProvider(requireActivity())[RequestLoginViewModel::class.java] }
    private val homeViewModel = lazy { ViewModelProvider(requireActivity())[RequestHomeViewModel::class.java] }
    private val paramMap by lazy { HashMap<String, String>() }
    private var wxLoginDialog: WxLoginDialog? = null
    private var lastMessage: String? = null
    private var hasLoaded = false 
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var adRewardInfo: AdRewardResponse? = null
    private var ecpmRank = 0
    private var currentCount = 0
    private var ingotsTotal = 0
    private var ingotsCount = 0
    private var balance = 0.0
    private var amount = 0.0
    private var cashAmount2 = 0.0
    private var dailyWithdrawLimit = false
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCards = arrayListOf<ExtractCards>()
    private var actionType = 1
    private var extractStatus = 0
    private var eligible = false
    private var cashBalance = 0.0
    private var isRefreshing = false
    private var inviteCode: String? = null

    private fun onAdRewardResult(response: AdRewardResponse) {
        adRewardInfo = response
        isRefreshing = false
        if (response.yuanBao != 0) {
            mViewBind.yuanBaoAddText.text = "+" + (response.userHaveYuanBaoNum - ingotsTotal)
            if (response.adPlace == 22) {
                if (response.scene == 4) {
                    amount = AppStateHelper.getRewardAmount()
                    getRequestHomeViewModel().reportYuanBaoReward(
                        amount, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4
                    )
                    RxTimer.timer(2500L).subscribe { onRewardDelayElapsed(it) }
                } else {
                    isRefreshing = true
                    if (response.adPlace == 22) {
                        getRequestHomeViewModel().reportYuanBaoReward(amount, response.yuanBao, ingotsTotal, 3)
                    }
                }
            }
        }
    }

    private fun onCashAnimatorUpdate(view: TextView, animator: ValueAnimator) {
        val value = animator.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        view.text = "${TextFormatter.formatMoney(value)}"
    }

    private fun onEcpmRankChanged(rank: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rank)
        ecpmRank = rank
        KvCache.Prefs.put(StringDecoder.decode("", ""), rank)
    }

    private fun onWithdrawRefresh(isFresh: Boolean) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (hasEnoughYuanBao()) {
            return
        }
        mViewBind.withdrawScroll.post { scrollToWithdraw() }

        withdrawAdapter.data ?: return

        // Preselect the first cash option that has not been received yet
        var selectedIndex = -1
        withdrawAdapter.data.forEachIndexed { index, mineWithdrawBean ->
            if (!mineWithdrawBean.received && selectedIndex == -1) {
                selectedIndex = index
            }
        }

        withdrawAdapter.data.forEachIndexed { index, mineWithdrawBean ->
            if (!mineWithdrawBean.received) {
                mineWithdrawBean.selected = index == selectedIndex
                if (mineWithdrawBean.selected) {
                    cashBalance = mineWithdrawBean.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        ingotsWithdrawAdapter?.data?.forEachIndexed { index, it ->
            if (!it.received) {
                it.selected = false
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()

        eligible = false 
        hideBalanceViews()
        loadMineData()
    }

    private fun startAlipayAuth(it: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), it.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, result: PayResult?) {
                wxLoginDialog?.dismiss()
                if (!KvCache.Prefs.getBoolean(StringDecoder.decode("", ""))) loginViewModelLazy.value.loginWithAuthCode(result?.authCode.toString(), 0)
                requestRtaStatusFor(StringDecoder.decode("", ""))
            }

            override fun onError(result: String, fromKey: String) {
                paramMap.clear()
                paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (result.startsWith(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                }
            }
        })
    }

    private fun requestRtaStatusFor(from: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val cfg = getConfigViewModel()
        cfg.requestRtaStatus(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(errorMsg: String) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(t: RtaBean?) {
                paramMap.clear()
                paramMap[StringDecoder.decode("", "")] = from
                paramMap[StringDecoder.decode("", "")] = t?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                paramMap[StringDecoder.decode("", "")] = t?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
            }
        })
    }

    private fun onCurrentCashLoaded(bean: CurrentCashBean) {
        cashAmount2 = bean.money
        val currentCashText = mViewBind.currentCashText
        val utils = SpanUtils()
        utils.ΟΟoΟ0(bean.money.toString())
        utils.ΟΟoΟ0(StringDecoder.decode("", ""))
        utils.OoοOO(AbsoluteSizeSpan(20, true))
        currentCashText.text = utils.oΟοOΟ()
    }
}
