package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestCoinViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var accountId: String? = null
    private var actionType = 0
    private var adPlaceIndex = 0
    private var adScene = 0


    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private val tag = StringDecoder.decode("", "")

    private var adapter: MineWithdrawAdapter? = null
    private var answerCount = 0


    private var baseYuanbaoNum = 0


    private var balance = 0.0
    private var currentMoney = 0.0
    private var continuationLoginDay = 0
    private var extractCardList = ArrayList<ExtractCards>()
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var extractConfigs = ArrayList<ExtractConfig>()
    private val mineViewModel = lazy { RequestMineViewModel() }
    private val userInfoViewModel = lazy { RequestUserInfoModel() }
    private val coinViewModel = lazy { RequestCoinViewModel(this) }
    private var pageIndex = 0
    private var rewardCount = 0
    private val homeViewModel = lazy { RequestHomeViewModel() }
    private var selectedMoney = 0.0
    private var userLevel = 0
    private var videoReportResponse: VideoReportResponse? = null
    private var wxLoginDialog: WxLoginDialog? = null
    private var balance2 = 0.0
    private var isGoActivity = false
    private val cardNames = ArrayList<String>()

    /**
     * 展示奖励动画
     */
    private fun showRewardTips(view: View) {
        val slideUp = AnimationUtils.loadAnimation(
            activity, R.anim.fragment_home_reward_tips_anim_end
        )
        slideUp.setAnimationListener(
            RewardTipsAnimationListener(
                view
            )
        )
        view.startAnimation(slideUp)
    }


    private fun startRedPacketRain() {

        try {
            object : CountDownTimer(2525, 138) {

                private var i = mViewBind.redPacketContainer.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (i >= 0) {
                            val iv = mViewBind.redPacketContainer.getChildAt(i) as ImageView
                            animateCoinFlight(this@DtzzMineFragment, mViewBind.redPacketContainer, iv, mViewBind.redTicketImage, i)
                            i--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    if (activity == null || this@DtzzMineFragment.activity != null && this@DtzzMineFragment.activity?.isFinishing == true) {
                        return
                    }
                    mViewBind.redPacketIcon.visibility = View.INVISIBLE

                    val anima: Animation = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.common_scale_view
                    )

                    mViewBind.ticketLayout.animation = anima

                    mViewBind.redPacketContainer.removeAllViews()
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }


    private fun createRedPackets() {
        mViewBind.redPacketContainer.removeAllViews()

        val location = IntArray(2)
        mViewBind.redPacketIcon.getLocationInWindow(location)

        for (j in 0..9) {
            val redPacket = ImageView(context)
            redPacket.setBackgroundResource(R.drawable.home_red_reward_packed)
            redPacket.x = (location[0] + if (mViewBind.extraRewardView.visibility == View.VISIBLE) DimensionUtil.toPx(
                context,
                70f
            ) else 0).toFloat()
            redPacket.y = location[1].toFloat()
            mViewBind.redPacketContainer.addView(redPacket)
        }
        startRedPacketRain()
    }

    private fun autoScroll() {
        if (!canExtractYuanBao() || FeatureFlags.isFeatureDisabled13()) {
            if (getMineViewModel().lowGiftType > 0) {
                showWithdrawProgress(45, 0)
            }
            return
        }
        mViewBind.scrollView.scrollTo(0, mViewBind.withdrawLayout.top)
        mViewBind.contentLayout.postDelayed({ onResumeScroll(this@DtzzMineFragment) }, 500)
    }

    /** 获取我的界面的ViewModel **/
    private fun getMineViewModel(): RequestMineViewModel {
        return mineViewModel.value
    }

    private fun animateTextValue(value1: Int, value2: Int, textView: TextView) {
        textView.clearAnimation()
        val animator: ValueAnimator = ValueAnimator.ofInt(value1, value2)
        animator.setDuration(1000)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                updateAnimatedText(textView, animation)
            }
        })
        animator.start()
    }

    class RewardTipsAnimationListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            view?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    companion object {
        private fun applyLoginInfo(fragment: DtzzMineFragment, data: UserLoginInfo) {
            val cache = KvCache.instance
            val cachedValue = cache.getStringOrEmpty(StringDecoder.decode("", ""))
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedValue)
            fragment.getUserInfoModel().requestUserInfo()
            fragment.getMineViewModel().requestMineWithdrawConfig()
            fragment.getMineViewModel().getLowGiftYuanBaoConfig(1)
            fragment.getHomeViewModel().requestHomeInfo()
            fragment.showUserInfo(cache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
            val withdrawText = SpanUtils()
            withdrawText.append(data.userHaveCashNum.toString())
            withdrawText.append(StringDecoder.decode("", ""))
            withdrawText.setSpans(AbsoluteSizeSpan(20, true))
            fragment.mViewBind.cashText.text = withdrawText.create()
            fragment.mViewBind.nickNameText.text = data.userInfoVo?.nickName
            fragment.accountId = data.userInfoVo?.id.toString()
            fragment.mViewBind.userIdText.text = StringDecoder.decode("", "").plus(fragment.accountId)
            fragment.mViewBind.userLevelText.text = data.userLevel.toString()
            fragment.currentMoney = data.userHaveCashNum
            fragment.userLevel = data.userLevel
            fragment.answerCount = data.userRightAnswerDay
            fragment.continuationLoginDay = data.userContinuationLoginDay
            fragment.refreshUserInfo()
            fragment.refreshWithdrawProgress()
        }

        private fun updateYuanBaoInfo(fragment: DtzzMineFragment, data: IngotsWithdrawBean) {
            if (FeatureFlags.isFeatureDisabled09()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.instance.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.instance.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled10()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.instance.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled31()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.instance.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.instance.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            }
            fragment.mViewBind.yuanBaoNumText.text = data.userHaveYuanBaoNum.toString()
            fragment.ingotsWithdrawBean = data
            fragment.baseYuanbaoNum = data.userHaveYuanBaoNum

            fragment.refreshTicketView(data.canExtractYuanBaoNum)
        }

        fun dropRedPacket(
            fragment: DtzzMineFragment,
            redPackedRate: RelativeLayout,
            redPacked: ImageView,
            redTicketImage: ImageView,
            delayMilliSeconds: Int,
            delayStart: Int
        ) {
            fragment.animateCoinTransfer(redPackedRate, redPacked, redTicketImage, delayMilliSeconds, delayStart)
        }

        fun getUserLevel(fragment: DtzzMineFragment): Int {
            return fragment.userLevel
        }

        fun getVideoReportResponse(fragment: DtzzMineFragment): VideoReportResponse? {
            return fragment.videoReportResponse
        }

        fun getMineViewModel(fragment: DtzzMineFragment): com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel {
            return fragment.getMineViewModel()
        }

        private fun scrollToSection(fragment: DtzzMineFragment) {
            fragment.mViewBind.scrollView.scrollTo(0, fragment.mViewBind.withdrawLayout.top)
        }

    }
}
