package com.peltenia.ptphoto.ui.fragment.me

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SpanUtils
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.config.AppSwitches
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var extractCards: ArrayList<ExtractCards>? = null

    private var hasLoaded = false

    private var extractLabel: String? = null

    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    private var currentCount: Int = 0

    private var adRewardInfo: AdRewardResponse? = null

    private var ingotsTotal: Int = 0

    private var storedCashAmount: Double = 0.0

    private var adCount: Int = 0

    private var withdrawType: Int = 0

    private var mineWithdrawInfo: MineWithdrawBean? = null

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var withdrawPayType: Int = 0

    private var videoReportInfo: VideoReportResponse? = null

    private var cashAmount: Double = 0.0

    private var withdrawAdapter: MineWithdrawAdapter? = null

    private var withdrawAmount: Double = 0.0

    private var previousCashAmount: Double = 0.0

    private var withdrawId: Int = 0

    private var dailyWithdrawLimit: Boolean = false

    private var pendingAdReward: Boolean = false

    private var isRefreshing = false

    private var countdownDisposable: Disposable? = null

    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private val decryptedLabel: String =
        StringDecoder.stringValue("", "")

    private val requestUserInfoModel: RequestUserInfoModel by lazy {
        ViewModelProvider(this).get(RequestUserInfoModel::class.java)
    }

    private val requestHomeViewModel: RequestHomeViewModel by lazy {
        ViewModelProvider(this).get(RequestHomeViewModel::class.java)
    }

    private val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private val reportParams: Map<String, String> = HashMap()

    private val tipList: ArrayList<String> = ArrayList()

    private fun submitWithdrawal(amount: Double, type: Int, extractId: Int, payType: Int) {
        val withAlipayTask = if (hasLoaded && payType == 1) 1 else 0
        val withdrawTypeRef = Ref.IntRef()
        withdrawTypeRef.element = type
        // Type 7 is sent as type 8 while the low gift activity or its cached switch is on
        if (type == 7) {
            val lowGiftActive = lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1
            if (lowGiftActive || KvCache.getBoolean(StringDecoder.stringValue("", ""))) {
                withdrawTypeRef.element = 8
            }
        }
        val resultPending = Ref.BooleanRef()
        resultPending.element = true
        RxTimer.timer(500L).subscribe { onWithdrawalDelay(resultPending, it) }
        requestUserInfoModel.applyWithdrawal(amount, withdrawTypeRef.element, payType, withAlipayTask, extractId)
            .observe(this) { onWithdrawalResult(resultPending, withdrawTypeRef, amount, payType, extractId, it) }
    }

    private fun showWithdrawProgress(visible: Boolean, progress: Int) {
        if (visible) {
            mViewBind.withdrawProgressBar.visibility = View.VISIBLE
            mViewBind.tvWithdrawProgress.visibility = View.VISIBLE
            mViewBind.withdrawProgressBg.visibility = View.VISIBLE
            mViewBind.withdrawProgressHint.visibility = View.VISIBLE
            mViewBind.withdrawProgressBar.setProgress(progress)
            val percent = "$progress%"
            val label = StringDecoder.stringValue("", "") + percent
            mViewBind.tvWithdrawProgress.text =
                TextFormatter.highlight(label, percent, StringDecoder.stringValue("", ""))
        } else {
            mViewBind.withdrawProgressBar.visibility = View.GONE
            mViewBind.tvWithdrawProgress.visibility = View.GONE
            mViewBind.withdrawProgressBg.visibility = View.GONE
            mViewBind.withdrawProgressHint.visibility = View.GONE
        }
    }

    private fun onWithdrawInfoLoaded(info: MineWithdrawBean) {
        mineWithdrawInfo = info
        if (info.aliPayExtractSwitch) {
            if (info.lowGiftYuanBaoActivitySwitch == 1) {
                if (AppSwitches.isMediaAccessEnabled()) {
                    if (KvCache.getBoolean(StringDecoder.stringValue("", ""))) {
                        mViewBind.layoutAlipayWithdraw.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.stringValue("", ""))
                    } else {
                        mViewBind.layoutAlipayWithdraw.visibility = View.GONE
                    }

                    if (KvCache.getBoolean(StringDecoder.stringValue("", ""))) {
                        mViewBind.layoutLowGiftWithdraw.visibility = View.VISIBLE
                    } else {
                        mViewBind.layoutLowGiftWithdraw.visibility = View.GONE
                    }
                }

                mViewBind.alipayTodayBadge.visibility = View.GONE
                hasLoaded = false
            } else {
                mViewBind.layoutAlipayWithdraw.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.stringValue("", ""))
                if (info.todayAliPayStatus) {
                    hasLoaded = false
                    mViewBind.alipayTodayBadge.visibility = View.GONE
                } else {
                    hasLoaded = true
                    mViewBind.alipayTodayBadge.visibility = View.VISIBLE
                }
            }
        } else {
            mViewBind.layoutAlipayWithdraw.visibility = View.GONE
            mViewBind.alipayTodayBadge.visibility = View.GONE
            hasLoaded = false
        }
    }

    private fun animateCashText(preAmount: Float, progress: Float, textView: TextView) {
        textView.clearAnimation()
        // 创建 ValueAnimator
        val animator = ValueAnimator.ofFloat(preAmount, progress).apply {
            // 设置动画持续时间
            duration = 1000

            // 设置插值器
            interpolator = LinearInterpolator()

            // 添加动画更新监听器
            addUpdateListener { animation ->
                updateCashText(textView, animation)
            }

            // 添加动画监听器
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mViewBind.cashAnimIcon.visibility = View.GONE
                    mViewBind.cashAnimText.visibility = View.GONE
                    getAppViewModel().currentCash.value = CurrentCashBean(
                        TextFormatter.formatFloor(
                            progress.toDouble()
                        ).toDouble(), true
                    )
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // 启动动画
        animator.start()
    }

    private fun onVideoReport(response: VideoReportResponse) {
        videoReportInfo = response
        if (pendingAdReward) {
            val reward = adRewardInfo
            if (reward != null) {
                showDoubleRewardDialog(reward)
                pendingAdReward = false
            }
            return
        }
        storedCashAmount = AppStateHelper.getStoredAmount()
        if (response.isShowAnima) {
            showRewardTips(mViewBind.layoutRewardTips, true)
            showIngotsAnimation(response.userHaveYuanbao - ingotsTotal)
            showRedPackets()
            SoundManager.playSound(0)
            SoundManager.playSound(5)
            mViewBind.layoutIngots.postDelayed({
                animateNumber(ingotsTotal, response.userHaveYuanbao, mViewBind.tvYuanbaoCount)
                ingotsTotal = response.userHaveYuanbao
                requestHomeViewModel.refreshUserAssets()
            }, 2500L)
            mViewBind.tvCashIncrease.text =
                "+" + TextFormatter.formatFloor(response.userHaveCashNum - previousCashAmount) + ""
            mViewBind.tvCashIncrease.postDelayed({ updateCashDisplay(response) }, 2500L)
        }
    }

    private fun onIngotsWithdrawInfo(info: IngotsWithdrawBean) {
        if (FeatureFlags.isMainFlavor()) {
            val textView = mViewBind.tvIngotsExchange
            val spanUtils = SpanUtils()
            spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
            spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum.toString()).toString())
            spanUtils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            spanUtils.append(StringDecoder.stringValue("", ""))
            spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))))
            textView.text = spanUtils.create()
        } else if (!FeatureFlags.isLiteFlavor() && !FeatureFlags.isSpeedFlavor()) {
            if (FeatureFlags.isProFlavor()) {
                val textView = mViewBind.tvIngotsExchange
                val spanUtils = SpanUtils()
                spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
                spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum.toString()).toString())
                spanUtils.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                spanUtils.append(StringDecoder.stringValue("", ""))
                spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))))
                textView.text = spanUtils.create()
            } else {
                val textView = mViewBind.tvIngotsExchange
                val spanUtils = SpanUtils()
                spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
                spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum.toString()).toString())
                spanUtils.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                spanUtils.append(StringDecoder.stringValue("", ""))
                spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))))
                textView.text = spanUtils.create()
            }
        } else {
            val textView = mViewBind.tvIngotsExchange
            val spanUtils = SpanUtils()
            spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
            spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum.toString()).toString())
            spanUtils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            spanUtils.append(StringDecoder.stringValue("", ""))
            spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.stringValue("", ""))))
            textView.text = spanUtils.create()
        }
        mViewBind.tvYuanbaoCount.text = info.userHaveYuanBaoNum.toString()
        ingotsWithdrawInfo = info
        ingotsTotal = info.userHaveYuanBaoNum
        updateRedPacketView(info.canExtractYuanBaoNum)
    }

    private fun onWithdrawConfirmed(confirmed: Boolean) {
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            submitWithdrawal(withdrawAmount, withdrawType, withdrawId, withdrawPayType)
        } else {
            showRewardAd(41, 0)
        }
    }

    private fun showWithdrawAd(type: Int) {
        if (type != 1) {
            if (type == 3) {
                if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                    showRewardAd(31, 0)
                } else {
                    showRewardAd(42, 0)
                }
            }
        } else {
            showRewardAd(45, 0)
        }
    }
}
