package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnWithdrawTipsListener {
    private val fragmentTag: String = StringDecoder.decode("", "")

    private var canWithdraw = true
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var wxLoginDialog: WxLoginDialog? = null
    private var pendingLoginRequest = 0
    private var selectedMoney2 = 0.0 // 选中 元宝提现 的金额
    private var selectedMoney = 0.0
    private var extractStatus = 0
    private var adEnabled = false
    private var adLoaded = true
    private var adLoaded2 = false
    private var hasLoaded = false
    private val loginParams: MutableMap<String, String> = HashMap()
    private val homeViewModel by viewModels<RequestMineViewModel>()
    private val configViewModel by viewModels<RequestUserInfoModel>()
    private val homeViewModel2 by viewModels<RequestConfigViewModel>()
    private val homeViewModelLazy by viewModels<RequestHomeViewModel>()

    init {
        StringDecoder.decode("", "")
    }

    private val loginViewModelLazy by viewModels<RequestLoginViewModel>()
    private var ingotsWithdraw: IngotsWithdrawBean? = null
    private var cardList: ArrayList<ExtractCards>? = null
    private var videoReport: VideoReportResponse? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var mineWithdraw: MineWithdrawBean? = null
    private var cachedCashLevel = 0
    private var cachedContinuationDay = 0
    private var cachedAmount = 0.0
    private var cardsChanged = true // 元宝提现的卡片选中状态有变动时置为 true
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCount = 0
    private var cashRatio = 0.0
    private var cashType = 0
    private var answerProgress = 0


    private var currentStep = 0
    private var answerCount = 0
    private var loginRetries = 0
    private var accountType: String? = null

    private var animatedCash = 0.0
    private var adRewardPending = false
    private var extractPending = false
    private var timerDisposable: Disposable? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var adCount = 0
    private var adPlace: String = ""
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private val logList = ArrayList<String>()

    private fun getUserInfoModel(): RequestUserInfoModel {
        return configViewModel
    }

    private fun onMineDataRefresh(result: Boolean?) {
        this@CgybMineFragment.getMineViewModel().orGiftYuanBaoConfig(1)
        this@CgybMineFragment.getUserInfoModel().requestUserInfo()
        // 功能关闭时只刷新提现视图
        if (FeatureFlags.isFeatureDisabled13()) {
            this@CgybMineFragment.updateWithdrawView()
        } else if (this@CgybMineFragment.pendingLoginRequest == 1) {
            this@CgybMineFragment.canWithdraw = true
            this@CgybMineFragment.placeholderAction()
        } else if (this@CgybMineFragment.pendingLoginRequest == 2) {
            if (!this@CgybMineFragment.adLoaded) updateWithdrawView()
        }
    }

    private fun onIngotsExtracted(result: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val data = ingotsAdapter?.data ?: return
        val unReceived = data
            .filter { card: ExtractCards -> !card.received }
        val item1 = unReceived.last()
        val index = data.indexOf(item1)

        if (index != -1) {
            ingotsAdapter?.data?.forEachIndexed { i, extractCards ->
                // 更新选中状态
                extractCards.selected = i == index
                if (extractCards.selected) {
                    selectedMoney2 = extractCards.money

                    // 判断是否为已领取状态
                    if (!extractCards.received) {
                        // 数据未领取：更新视图显示
                        ingotsWithdraw?.let { it1 ->
                            showAmount(it1.canExtractYuanBaoNum)
                        }
                    } else {
                        // 已领取：隐藏动画视图
                        hideIngotsViews()
                    }
                }
            }

            ingotsAdapter?.notifyDataSetChanged()

            val withdrawData = withdrawAdapter.data
            withdrawData.forEachIndexed { _, card ->
                if (!card.received) card.selected = false // 取消现金卡片的选中
            }

            withdrawAdapter.notifyDataSetChanged()
            cardsChanged = true
        }
    }

    private fun onCashProgressChanged(value: Int?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        val progressValue = value as Int
        answerProgress = progressValue
        if (adEnabled) {
            // 功能关闭时只刷新提现视图
            if (FeatureFlags.isFeatureDisabled13()) {
                updateWithdrawView()
            } else if (!adLoaded) {
                when (pendingLoginRequest) {
                    1 -> {
                        canWithdraw = true
                        placeholderAction()
                    }
                    2 -> {
                        updateWithdrawView()
                    }
                }
            }
        }
    }

    private fun animateCountUp(startValue: Float, endValue: Float, textView: TextView) {
        updateBalanceText()
        textView.clearAnimation()
        val countUpAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { updateCountText(textView, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    (mViewBind as FragmentCgybMineBinding).cashCountOverlay.visibility = View.GONE
                    (mViewBind as FragmentCgybMineBinding).cashCountMask.visibility = View.GONE
                    (mViewBind as FragmentCgybMineBinding).cashCountHint.visibility = View.GONE
                    yoYoApplication().currentCash.value = CurrentCashBean(
                        TextFormatter.formatFloor(endValue.toDouble()).toDouble(), true
                    )
                }
            })
        }
        countUpAnimator.start()
    }

    private fun updateCountText(textView: TextView, animation: ValueAnimator) {
        val value = animation.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        textView.text = TextFormatter.formatFloor(value) + ""
    }

    private fun hideIngotsViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(fragmentTag, StringDecoder.decode("", ""))
        // 隐藏两个动画视图并停止其动画
        (mViewBind as FragmentCgybMineBinding).ivWithdrawAnimFirst.visibility = View.GONE
        ViewAnimations.stopAnimation((mViewBind as FragmentCgybMineBinding).ivWithdrawAnimFirst)

        (mViewBind as FragmentCgybMineBinding).ivWithdrawAnimSecond.visibility = View.GONE
        ViewAnimations.stopAnimation((mViewBind as FragmentCgybMineBinding).ivWithdrawAnimSecond)
    }

    private fun showIngotsRain(flag: Int) {
        // 功能关闭时不展示元宝雨
        if (FeatureFlags.isFeatureDisabled31()) return
        (mViewBind as FragmentCgybMineBinding).flIngotsRain.removeAllViews()
        val position = IntArray(2)
        (mViewBind as FragmentCgybMineBinding).ingotsRainAnchor.getLocationInWindow(position)
        for (index in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_ingots)
            val x = position[0] - DimensionUtil.dpToPx(context, 20f)
            val y = position[1] - (mViewBind as FragmentCgybMineBinding).ingotsRainAnchor.measuredHeight / 2
            imageView.x = x.toFloat()
            imageView.y = y.toFloat()
            (mViewBind as FragmentCgybMineBinding).flIngotsRain.addView(imageView)
        }
        startIngotsFall(flag)
    }

    private fun showRewardAd(adId: Int, successFlag: Int, failureFlag: Int, requiresConfirmation: Boolean, coinReward: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adId)
        if (adConfig != null) {
            if (adConfig.adId > 0) {
                AdHelper.showAdById(activity, adConfig.adPlace,
                    AdListener(requiresConfirmation,this,successFlag,failureFlag,coinReward,adConfig,adId)
                )
            }
        }
    }

    private inner class AdListener(
        private val requiresConfirmation: Boolean,
        private val fragment: CgybMineFragment,
        private val successFlag: Int,
        private val failureFlag: Int,
        private val coinReward: Int,
        private val adConfig: AdConfigBean,
        private val adId: Int
    ) : SimpleAdListener() {
        override fun onAdShow(adEntity: AdEntity?) {
            super.onAdShow(adEntity)
            if (requiresConfirmation) {
                EventBus.getDefault().post(CashOutUpdateEvent(successFlag, failureFlag, coinReward, fragment.logList, adConfig.lReport, adId))
            } else {
                val resultCode = if (failureFlag == 1) failureFlag else successFlag
                EventBus.getDefault().post(CashOutUpdateEvent(resultCode, coinReward, fragment.logList, adConfig.lReport, adId))
            }
        }

        override fun isAdConsumed(adEntity: AdEntity?): Boolean {
            return false
        }
    }
}
