package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.media.MediaAccessChecker
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    
    private var amount: Double = 0.0
    private var coinCount: Int = 0
    private var cashTaskId: Int = 0
    private var extractPosition: Int = 0
    private var isNotified: Boolean = false
    private var extractCards: ArrayList<ExtractCards>? = null
    private var aliPayTipPending: Boolean = false
    private var currentText: String? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var selectedPosition: Int = 0
    private var adRewardResponse: AdRewardResponse? = null
    private var rewardCount: Int = 0
    private var adRewardMoney: Double = 0.0
    private var pendingCount: Int = 0
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var cashValue: Double = 0.0
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var balance: Double = 0.0
    private var hasLoaded: Boolean = false
    private var timerDisposable: Disposable? = null
    
    private val pendingIds: ArrayList<String> = ArrayList()
    private val extraParams: MutableMap<String, String> = mutableMapOf()
    private val keyText: String = StringDecoder.decode("", "")
    
    private lateinit var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter
    private var videoReport: VideoReportResponse? = null
    private val loginViewModel: Lazy<MineViewModel> by lazy {
        activityViewModels()
    }
    private var adRewardPending: Boolean = false
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private val mineViewModelLazy: Lazy<MineViewModel> by lazy {
        activityViewModels()
    }
    private val configViewModelLazy: Lazy<MineViewModel> by lazy {
        viewModels()
    }

    /**
     * 发起提现请求
     */
    private fun loadWithdrawResult(money: Double, element: Int, step: Int, mode: Int) {
        val shouldApplyPromo = aliPayTipPending && mode == 1
        val extractCardId = Ref.IntRef()
        extractCardId.element = element
        if (element == 7) {
            
            val bean = lowGiftBean
            val showActivity = (bean?.lowGiftYuanBaoTemplate?.run { activitySwitch == 1 }) == true
            if (showActivity || KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                extractCardId.element = 8
            }
        }
        val progressRunning = Ref.BooleanRef()
        progressRunning.element = true
        
        RxTimer.timer(500L).subscribe(Consumer { tick ->
            onCountdownTick(progressRunning, this, tick)
        })
        
        getUserInfoModel().userWithdrawal(money, extractCardId.element, mode, if (shouldApplyPromo) 1 else 0, step)
            .observe(this, androidx.lifecycle.Observer { result ->
                handleWithdrawResult(progressRunning, extractCardId, this, money, mode, step, result)
            })
    }

    /**
     * 设置进度条状态
     */
    private fun setProgressBar(visible: Boolean, percent: Int) {
        if (visible) {
            mViewBind.progressBar.setVisibility(View.VISIBLE)
            val percentText = StringDecoder.decode("", "") + "$percent%"
            mViewBind.progressText.setVisibility(View.VISIBLE)
            mViewBind.progressLabel.setVisibility(View.VISIBLE)
            mViewBind.progressHint.setVisibility(View.VISIBLE)
            mViewBind.progressBar.setProgress(percent)
            val highlighted = TextFormatter.instance.highlightBold(percentText, "$percent%", StringDecoder.decode("", ""))
            mViewBind.progressText.setText(highlighted)
        } else {
            mViewBind.progressBar.setVisibility(View.GONE)
            mViewBind.progressText.setVisibility(View.GONE)
            mViewBind.progressLabel.setVisibility(View.GONE)
            mViewBind.progressHint.setVisibility(View.GONE)
        }
    }

    /**
     * 动画更新金额数字
     */
    private fun animateTextValue(from: Float, to: Float, textView: TextView) {
        textView.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setDuration(1000L)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { anim ->
            updateAnimatedMoney(textView, anim)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mViewBind.cashCoinView.setVisibility(View.GONE)
                mViewBind.cashCoinIcon.setVisibility(View.GONE)
                val formattedAmount = TextFormatter.instance.formatFloor(to.toDouble())
                sharedViewModel().getCashStatus().setValue(CurrentCashBean(formattedAmount.toDouble(), true))
            }
        })
        animator.start()
    }

    /**
     * 根据类型请求对应页面
     */
    private fun claimReward(type: Int) {
        if (type == 1) {
            
            requestPage(45, 0)
        } else if (type == 3) {
            val showCard = AdConfigManager.getInstance().findAdConfig(42) == null
            if (showCard) {
                requestPage(31, 0)
            } else {
                requestPage(42, 0)
            }
        }
    }

    companion object {
        fun getBalance(fragment: XmztsMineFragment): Double {
            return fragment.adRewardMoney
        }

        private fun onVideoRewardDelayed(fragment: XmztsMineFragment, response: VideoReportResponse) {
            fragment.animateNumber(fragment.rewardCount, response.userHaveYuanbao, fragment.mViewBind.ingotsCount)
            fragment.rewardCount = response.userHaveYuanbao
            val viewModel = fragment.getHomeViewModel()
            viewModel.refreshData()
        }

        fun getIngotsValue(fragment: XmztsMineFragment): Int {
            return fragment.pendingCount
        }

        fun refreshCash(fragment: XmztsMineFragment, amount: Double, callback: Int, detail: Int, source: Int) {
            fragment.prepareWithdraw(amount, callback, detail, source)
        }

        private fun onWithdrawInfo(fragment: XmztsMineFragment, bean: MineWithdrawBean) {
            fragment.mineWithdrawBean = bean
            if (bean.aliPayExtractSwitch) {
                if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                    if (MediaAccessChecker.isMediaAccessEnabled()) {
                        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                            fragment.mViewBind.aliPayLayout.setVisibility(View.VISIBLE)
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        } else {
                            fragment.mViewBind.aliPayLayout.setVisibility(View.GONE)
                        }
                        val hasPromoToast = KvCache.instance.getBoolean(StringDecoder.decode("", ""))
                        if (hasPromoToast) {
                            fragment.mViewBind.aliPayTip.setVisibility(View.VISIBLE)
                        } else {
                            fragment.mViewBind.aliPayTip.setVisibility(View.GONE)
                        }
                    }
                    fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                    fragment.aliPayTipPending = false
                } else {
                    fragment.mViewBind.aliPayLayout.setVisibility(View.VISIBLE)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    if (bean.todayAliPayStatus) {
                        fragment.aliPayTipPending = false
                        fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                    } else {
                        fragment.aliPayTipPending = true
                        fragment.mViewBind.aliPayTipView.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                
                fragment.mViewBind.aliPayLayout.setVisibility(View.GONE)
                fragment.mViewBind.aliPayTipView.setVisibility(View.GONE)
                fragment.aliPayTipPending = false
            }
        }

        fun getUserInfoModel(fragment: XmztsMineFragment): RequestUserInfoModel {
            return fragment.getUserInfoModel()
        }

        private fun onVideoReport(fragment: XmztsMineFragment, response: VideoReportResponse) {
            fragment.videoReport = response
            val rewardInfo: AdRewardResponse?
            if (fragment.isNotified) {
                rewardInfo = fragment.adRewardResponse
                if (rewardInfo != null) {
                    fragment.showDoubleRewardDialog(rewardInfo)
                    fragment.isNotified = false
                }
            } else {
                val stored = AppStateHelper.instance.getStoredAmount()
                fragment.adRewardMoney = stored
                if (response.isShowAnima) {
                    val view = fragment.mViewBind.rewardContainer
                    fragment.showRewardTips(view, true)
                    fragment.showIngotsAnimation(response.userHaveYuanbao - fragment.rewardCount)
                    fragment.showRedPacketRain()
                    SoundManager.playSound(0)
                    SoundManager.playSound(5)
                    val container = fragment.mViewBind.rewardLayout
                    val handler = container
                    val reward = Runnable {
                        onVideoRewardDelayed(fragment, response)
                    }
                    handler.postDelayed(reward, 2500L)
                    fragment.mViewBind.rewardText.setText("+${TextFormatter.instance.formatFloor(response.userHaveCashNum - fragment.balance)}" + "")
                    val target = fragment.mViewBind.rewardText
                    val target2 = target
                    val bubbleRunnable = Runnable {
                        showVideoRewardBubble(fragment, response)
                    }
                    target2.postDelayed(bubbleRunnable, 2500L)
                }
            }
        }

        private fun onIngotsWithdraw(fragment: XmztsMineFragment, bean: IngotsWithdrawBean) {
            val ingotsText: TextView
            val textView: TextView
            val spanBuilder: SpanUtils
            if (FeatureFlags.isFeatureDisabled09()) {
                ingotsText = fragment.mViewBind.ingotsText
                val spannable = SpanUtils()
                spannable.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spannable.ΟΟoΟ0("${TextFormatter.instance.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spannable.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spannable.ΟΟoΟ0(StringDecoder.decode("", ""))
                spannable.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spannable.oΟοOΟ())
            } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                ingotsText = fragment.mViewBind.ingotsText
                spanBuilder = SpanUtils()
                spanBuilder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spanBuilder.ΟΟoΟ0("${TextFormatter.instance.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spanBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spanBuilder.oΟοOΟ())
            } else if (FeatureFlags.isVariantEnabled()) {
                ingotsText = fragment.mViewBind.ingotsText
                spanBuilder = SpanUtils()
                spanBuilder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                spanBuilder.ΟΟoΟ0("${TextFormatter.instance.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                spanBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
                spanBuilder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ingotsText.setText(spanBuilder.oΟοOΟ())
            } else {
                textView = fragment.mViewBind.ingotsText
                val builder = SpanUtils()
                builder.ΟΟoΟ0("${bean.userHaveYuanBaoNum}=")
                builder.ΟΟoΟ0("${TextFormatter.instance.formatSignificant(bean.canExtractYuanBaoNum.toString())}")
                builder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), AbsoluteSizeSpan(20, true))
                builder.ΟΟoΟ0(StringDecoder.decode("", ""))
                builder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                textView.setText(builder.oΟοOΟ())
            }
            fragment.mViewBind.ingotsCount.setText(bean.userHaveYuanBaoNum.toString())
            fragment.ingotsWithdrawBean = bean
            fragment.rewardCount = bean.userHaveYuanBaoNum
            fragment.updateRedPacketView(bean.canExtractYuanBaoNum.toDouble())
        }

        private fun onCashStatusChanged(fragment: XmztsMineFragment, result: Boolean) {
            val noAdConfig = AdConfigManager.getInstance().findAdConfig(41) == null
            if (noAdConfig) {
                fragment.loadWithdrawResult(
                    fragment.amount,
                    fragment.coinCount,
                    fragment.extractPosition,
                    fragment.cashTaskId
                )
            } else {
                fragment.requestPage(41, 0)
            }
        }
    }
}
