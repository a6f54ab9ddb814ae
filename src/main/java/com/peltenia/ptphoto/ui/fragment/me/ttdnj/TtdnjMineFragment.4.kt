package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var ingotsPage = 0
    private var cacheKey: String? = null

    private var isWithdrawing = false
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCount = 0

    private var adRewardTimes = 0

    private val extraParams: Map<String, String> = emptyMap()


    private var hasLazyLoaded = false
    private var cashAmount = 0.0
    private var cashBalance = 0.0
    private var selectedMoney = 0.0


    private var adShown = false

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var maxCount = 0
    private var cardPosition = 0
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var cardIndex = 0
    private var cardCount = 0
    private var wxLoginDialog:WxLoginDialog? = null
    private var lotteryDialog:IngotsLotteryDialog?=null

    // Animates the child icons one per tick, starting from the last one
    private fun startCountdownAnimation() {
        try {
            object : CountDownTimer(2525, 138) {
                private var index = mViewBind.oο0Oo.childCount - 1
                override fun onFinish() {
                    val currentActivity = activity ?: return
                    if (currentActivity.isFinishing) return
                    mViewBind.ΟoΟΟo.visibility = View.INVISIBLE
                    val anim =
                        AnimationUtils.loadAnimation(currentActivity, R.anim.common_scale_view)
                    mViewBind.OO0oO.animation = anim
                    mViewBind.oο0Oo.removeAllViews()
                }

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (index >= 0) {
                            animateLayout(
                                this@TtdnjMineFragment,
                                mViewBind.oο0Oo,
                                mViewBind.oο0Oo?.getChildAt(index) as ImageView,
                                mViewBind.ooοοo,
                                index,
                            )
                            index--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(
                            StringDecoder.decode(
                                "",
                                "",
                            ), StringDecoder.decode(
                                "",
                                "",
                            ) + e.message,
                        )
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    private fun startRewardAnimation(target : View){

        val startAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim_end
        )
        startAnimation.setAnimationListener(RewardAnimationListener(target))
        target.startAnimation(startAnimation)
    }

    private class RewardAnimationListener(val target: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            target.visibility = View.GONE

        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }



    companion object {
        private fun onCardsUpdated(fragment: TtdnjMineFragment, b: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("",""))
            fragment.mViewBind.ΟΟoΟO.post {
                fragment.scrollToTargetView()
            }

            val filter = fragment.ingotsAdapter?.data?.filter { !it.received }
            val allIndexOf = fragment.ingotsAdapter?.data?.indexOf(filter?.first()) ?: -1
            if (allIndexOf != -1) {
                fragment.ingotsAdapter?.data?.forEachIndexed { i, cards ->
                    cards.selected = false
                    if (i == allIndexOf) {
                        cards.selected = true
                        fragment.selectedMoney = cards.money
                        if (cards.received.not()) {
                            fragment.ingotsWithdrawInfo?.let {
                                fragment.applyExtractAmount(it.canExtractYuanBaoNum)
                            }
                        } else {
                            fragment.clearSelectedCard()
                        }
                    }
                }
                fragment.ingotsAdapter?.notifyDataSetChanged()
                fragment.withdrawAdapter.data.forEach {
                    if (!it.received) it.selected = false
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                fragment.hasLazyLoaded = true
            }

        }

        private fun setAgreementText(fragment: TtdnjMineFragment, s: String) {
            val text = s.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(text)
                val startIndex = text.indexOf(StringDecoder.decode("", ""))
                val endIndex = startIndex + 4
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(fragment.mActivity, WebActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        fragment.mActivity.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                fragment.mViewBind.ο0οοO.text = spannableString
                fragment.mViewBind.ο0οοO.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.ο0οοO.text = text
            }
        }

        private fun onIngotsLoaded(fragment: TtdnjMineFragment, integer: Int?) {
            if (AdConfigManager.getInstance().findAdConfig(41)==null) {
                fragment.requestLottery(fragment.cashBalance,
                    fragment.ingotsPage,
                    fragment.cardCount,
                    fragment.cardPosition)
            }else{
                fragment.refreshWithParams(41,0)
            }
        }

        private fun onDelayedLoginCheck(ref: Ref.BooleanRef,fragment: TtdnjMineFragment, aLong: Long?) {
            if (ref.element) {
                AdHelper.showLoading(fragment.requireActivity(), 1)
            }
        }

        private fun updateCashView(
            fragment: TtdnjMineFragment,
            it: VideoReportResponse,
        ) {
            fragment.animateCashValue(
                fragment.cashAmount.toFloat(),
                it.userHaveCashNum.toFloat(),
                fragment.mViewBind.ooO0O,
            )
        }

    }
}
