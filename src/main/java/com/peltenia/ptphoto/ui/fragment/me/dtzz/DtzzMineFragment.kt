package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

// Withdrawal page with the cash and ingots rewards.
class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private val tag = StringDecoder.decode("", "")

    /**
     * mine 模块
     */
    private val mineViewModel: RequestMineViewModel by createViewModelLazy(
        RequestMineViewModel::class,
        { viewModelStore }
    )
    private val coinHelperC: RequestConfigViewModel by createViewModelLazy(
        RequestConfigViewModel::class,
        { viewModelStore }
    )
    private val requestParams: MutableMap<String, String> = HashMap()
    private val homeViewModel: RequestHomeViewModel by createViewModelLazy(
        RequestHomeViewModel::class,
        { viewModelStore }
    )
    private val loginViewModel: RequestLoginViewModel by createViewModelLazy(
        RequestLoginViewModel::class,
        { viewModelStore }
    )
    private val userInfoViewModel: RequestUserInfoModel by createViewModelLazy(
        RequestUserInfoModel::class,
        { viewModelStore }
    )
    private var canWithdraw: Boolean = true
    private var needWxLogin = false
    private var userId = StringDecoder.decode("", "")
    private var lastToken = ""
    private var hasRequested = false
    private var cashOutIndex = 0
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var balance = 0.0
    private var balance2 = 0.0
    private var totalMoney = 0.0
    private var currentMoney = 0.0
    private var selectedMoney = 0.0
    private var pageIndex = 0
    private var actionType = 0
    private var baseYuanbaoNum = 0
    private var bannerCount = 0
    private var selectedPosition = 0
    private var rewardCount = 0
    private var retryCount = 0
    private var videoCount = 0
    private var ingotsStep = 0
    private val pageSize = 10
    private var isLoading = false
    private var isRefreshing = false
    private var isAdPlaying = false
    private val messageList = ArrayList<String>()

    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var adScene = 0
    private var withdrawEnabled = true
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCards: ArrayList<ExtractCards>? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var videoReportResponse : VideoReportResponse ?= null
    private var lotteryDialog: IngotsLotteryDialog ?= null

    private var ingotsWithdrawBean: IngotsWithdrawBean ?= null

    companion object {
        fun getLastYuanbao(context: DtzzMineFragment): Int {
            return context.baseYuanbaoNum
        }
        fun getLotteryCount(context: DtzzMineFragment): Int {
            return context.bannerCount
        }
        fun setLotteryCount(context: DtzzMineFragment, cnt: Int) {
            context.actionType = cnt
        }
        fun setCashOutIndex(context: DtzzMineFragment, cnt: Int) {
            context.cashOutIndex = cnt
        }

        private fun onTimerTick(
            context: DtzzMineFragment,
            cnt: Long
        ) {
            if (context.firstTimer){
                context.actionType = 1
                context.canWithdraw =true
                context.updateWithdrawInfo()
                context.firstTimer = false
            }
        }

        private fun onWxLoginResult(onResult: DtzzMineFragment, data: String) {
            if (TextUtils.isEmpty(data)) return
            onResult.wxLoginDialog?.dismiss()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + data
            )

            if (onResult.hasRequested && !KvCache.getBoolean(StringDecoder.decode("", ""))) {
                onResult.loginViewModel.bindWx(data, onResult.needWxLogin)
                onResult.needWxLogin = false
                onResult.hasRequested = false
            }
        }

        private fun onCashReport(
            context: DtzzMineFragment,
            cash: VideoReportResponse
        ) {
            context.animateCashText(
                context.currentMoney.toFloat(),
                cash.userHaveCashNum.toFloat(),
                context.mViewBind.tvCash
            )
        }

        private fun onYuanbaoReport(
            context: DtzzMineFragment,
            yuanbao: VideoReportResponse
        ) {
            context.animateTextValue(
                context.baseYuanbaoNum,
                yuanbao.userHaveYuanbao,
                context.mViewBind.tvYuanbao
            )
            context.baseYuanbaoNum = yuanbao.userHaveYuanbao
            context.homeViewModel.fetchIngotsWithdrawConfig()
        }

        private fun onExtractItemClick(
            context: DtzzMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view1: View,
            pos: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (context.withdrawAdapter.data[pos].received) {
                context.selectedMoney = context.withdrawAdapter.data[pos].money
                return
            }
            for ((index, data) in context.withdrawAdapter.data.withIndex()) {
                if (!data.received) {
                    data.selected = index == pos
                    if(data.selected){
                        context.selectedMoney = data.money
                    }
                }
            }
            context.withdrawAdapter.notifyDataSetChanged()

            context.ingotsWithdrawAdapter?.let { ingotsAdapter ->
                for (data in ingotsAdapter.data) {
                    if (!data.received) {
                        data.selected = false
                    }
                }
            }
            context.ingotsWithdrawAdapter?.notifyDataSetChanged()

            context.withdrawEnabled = false
            context.hideRewardViews()
            SoundManager.playSound(4)
            if (KvCache.getIntWithDefault(
                    StringDecoder.decode("", ""), 1
                ) == 1
            ) {
                context.mViewBind.withdrawProgressLayout.visibility = View.VISIBLE
                if (context.withdrawAdapter.data[pos].type == 1) {
                    context.canWithdraw = true
                } else {
                    context.canWithdraw = true
                }
                context.actionType = 2
                context.refreshWithdrawProgress()
            } else {
                context.actionType = 0
                context.mViewBind.withdrawProgressLayout.visibility = View.GONE
            }
        }

        private fun updateCashText(
            context: TextView,
            animator: ValueAnimator
        ) {
            val value = (animator.animatedValue.toString()).toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + value
            )
            context.text = TextFormatter.formatFloor(value) + ""

        }

        private fun showEcpmAvgTip(
            isFirst: Boolean,
            ecpmAvg: EcpmAvgBean,
        ) {
            if (ecpmAvg.userEcpmAvg == 0) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_0_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_0)
            } else if (ecpmAvg.userEcpmAvg in 1..10) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_1_10)
            } else if (ecpmAvg.userEcpmAvg in 11..20) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_11_20)
            } else if (ecpmAvg.userEcpmAvg in 21..35) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_21_35)
            } else if (ecpmAvg.userEcpmAvg in 36..50) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_36_50)
            } else if (ecpmAvg.userEcpmAvg >= 51) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50)
            }
        }

    }

    // Places ten ingot images at the ingots icon before they are animated.
    private fun playIngotsAnimation(currentStep: Int) {
        if (FeatureFlags.isFeatureDisabled13()) return
        mViewBind.ingotsContainer.removeAllViews()
        val location = IntArray(2)
        mViewBind.ingotsAnchor.getLocationInWindow(location)
        for (index in 0 until 10) {
            val ingot = ImageView(context)
            ingot.setBackgroundResource(R.drawable.home_ingots)
            ingot.x = location[0] - DimensionUtil.dpToPx(context, 20.0f)
            ingot.y = (location[1] - mViewBind.ingotsAnchor.measuredHeight / 2).toFloat()
            mViewBind.ingotsContainer.addView(ingot)
        }
        startCountdownAnimation(currentStep)
    }

    private fun getLocationOnScreen2(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private var wxLoginDialog: WxLoginDialog? = null
    private var onTimeOutCount = 0
    private var countdownDisposable: Disposable? = null
    private var firstTimer = true

}
