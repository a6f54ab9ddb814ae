package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.dp2px
import org.json.JSONObject

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private val homeViewModel: Lazy<RequestMineViewModel> = viewModels<RequestMineViewModel>()
    
    private val mineViewModel: RequestMineViewModel
        get() = homeViewModel.value

    private val userInfoModelLazy: Lazy<RequestUserInfoModel> = viewModels<RequestUserInfoModel>()

    private var ingotsWithdraw: IngotsWithdrawBean? = null

    private var selectedMoney: Double = 0.0
    private var cashRatio: Double = 0.0
    private var extractCount: Int = 0
    private var adCount: Int = 0
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private val fragmentTag: String = StringDecoder.decode("", "")

    private var cachedAmount: Double = 0.0
    private var cachedContinuationDay: Int = 0
    private var cachedCashLevel: Int = 0
    private var canWithdraw: Boolean = false
    private var animatedCash: Double = 0.0

    private var lowGiftBean: LowGiftYuanBaoBean? = null

    private var adRewardFlag: Boolean = false

    private var noticeContent: String? = null


    private fun updateBalanceText() {
        val minConfigMoneyAbove = AppStateHelper.findMinConfigMoneyAbove(cachedAmount)
        val firstScan =
            KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val sixthScan = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val displayCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val afterGettingLuckyRedpacket =
            KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        if (firstScan < 100 && afterGettingLuckyRedpacket >= 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .oΟοOΟ()
            appViewModel().pendingAmount().value = true
        } else if (firstScan >= 100 && afterGettingLuckyRedpacket < 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0((firstScan - afterGettingLuckyRedpacket).toString() + StringDecoder.decode("", ""))
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .oΟοOΟ()
        } else if (sixthScan > 0 && cachedAmount < 100 && AppStateHelper.findMaxConfigMoneyAtMost(
                cachedAmount
            ) > 0.3
        ) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0((100 - cachedAmount).toString())
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .oΟοOΟ()
        } else if (sixthScan > 0 && cachedAmount > 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0(displayCount.toString())
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .oΟοOΟ()
        } else {
            if (AppStateHelper.findMaxConfigMoneyAtMost(cachedAmount) > 0) {
                (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .ΟΟoΟ0(AppStateHelper.findMaxConfigMoneyAtMost(cachedAmount).toString())
                    .setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(requireContext().dp2px(13))
                    )
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .oΟοOΟ()
                appViewModel().pendingAmount().value = true
            } else if (minConfigMoneyAbove > 0) {
                val abs = TextFormatter.formatFloor(minConfigMoneyAbove - cachedAmount)

                (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                    .ΟΟoΟ0(
                        StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(minConfigMoneyAbove.toString()) + StringDecoder.decode("", "")
                    )
                    .ΟΟoΟ0(TextFormatter.formatSignificant(abs.toDouble().toString()) + "")
                    .setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(requireContext().dp2px(13))
                    )
                    .oΟοOΟ()
                appViewModel().pendingAmount().value = false
            }
        }
    }

    // Withdraws directly when no ad is configured for slot 41, otherwise shows the ad first
    private fun onWithdrawTriggered(fragment: CgybMineFragment, value: Int?) {
        if (AdConfigManager.getInstance().getAdConfig(41) == null) {
            fragment.startWithdrawRequest(
                fragment.selectedMoney, fragment.cachedCashLevel, fragment.adCount, fragment.cachedContinuationDay
            )
        } else {
            fragment.showAdForPosition(41, 0)
        }
    }

    private fun startWithdrawRequest(money: Double, type: Int, position: Int, flag: Int ) {
        val doubleFlag = if (adRewardFlag && flag == 1) 1 else 0
        val adjustedType = Ref.IntRef()
        adjustedType.element = type
        if (type == 7) {
            // An active low gift activity switches the withdraw to type 8
            var showGiftFlag = lowGiftBean?.lowGiftYuanBaoTemplate
                ?.takeIf { it.activitySwitch == 1 } != null || KvCache.getBoolean(StringDecoder.decode("", ""))
            if (showGiftFlag) adjustedType.element = 8
        }
        val loading = Ref.BooleanRef()
        loading.element = true
        val delay = RxTimer.timer(500L)
        delay.subscribe({ onDelayFinished(loading, this@CgybMineFragment, it) }, { ignoreFailure(it) })
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject())
        getUserInfoModel().requestWithdraw(
            money = money, type = adjustedType.element, day = flag, doubleFlag = doubleFlag, autoWithdraw = position
        ).observe(this) { result ->
            handleWithdrawResult(loading, adjustedType, this@CgybMineFragment, money, flag, position, result)
        }
    }

    private fun showNoticeText(context: CgybMineFragment, noticeText: String) {
        val st =
            noticeText.replace(
                StringDecoder.decode("", ""), "\n"
            )
        if (st.contains(StringDecoder.decode("", ""))) {
            val span = SpannableString(st)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context.mActivity, WebActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    intent.putExtra(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                    context.mActivity.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                    ds.isUnderlineText = false
                }
            }, st.indexOf(StringDecoder.decode("", ""), 0), st.indexOf(StringDecoder.decode("", "")) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.text = span
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.movementMethod = LinkMovementMethod.getInstance()
        } else {
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.text = st
        }
        context.noticeContent = st
    }

    private fun onLowGiftLoaded(fragment: CgybMineFragment, bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            fragment.showLowGiftInfo(bean)
        }
    }

}
