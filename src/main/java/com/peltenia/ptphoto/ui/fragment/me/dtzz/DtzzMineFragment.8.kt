package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment :
    BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val tag = StringDecoder.decode("", "")
    private var currentMoney = 0.0
    private var cashBalance = 0.0
    private var balance2 = 0.0
    private var pageIndex = 0
    private var canWithdraw = false
    private var answerCount = 0
    private var rewardCount = 0
    private var withdrawEnabled = false
    private var userLevel = 0
    private var continuationLoginDay = 0
    private var videoReportResponse: VideoReportResponse? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var adRewardPending = false
    private var baseYuanbaoNum: Int = 0

    private val mineViewModel by viewModels<MineViewModel>()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val loginViewModel by viewModels<RequestLoginViewModel>()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val requestParams: MutableMap<String, String> = mutableMapOf()

    companion object {
        private fun onVideoReportResponse(fragment: DtzzMineFragment, response: VideoReportResponse) {
            fragment.videoReportResponse = response
            if (fragment.adRewardPending) {
                fragment.adRewardResponse?.let {
                    fragment.showDoubleRewardDialog(it)
                    fragment.adRewardPending = false
                }
                return
            }

            fragment.balance2 = AppStateHelper.getStoredAmount()
            if (response.isShowAnima) {
                fragment.showTips(fragment.mViewBind.tipsLayout, true)
                fragment.playIngotsAnimation(
                    response.userHaveYuanbao - fragment.baseYuanbaoNum
                )
                fragment.createRedPackets()
                SoundManager.playSound(0)
                SoundManager.playSound(5)

                if (!FeatureFlags.isFeatureDisabled()) {
                    fragment.mViewBind.yuanbaoAnimView.postDelayed({
                        onYuanbaoReport(fragment, response)
                    }, 2500L)
                }

                fragment.mViewBind.tvAddCash.text = "+" +
                    TextFormatter.formatFloor(
                        response.userHaveCashNum - fragment.currentMoney
                    ).toString() + ""
                fragment.mViewBind.tvAddCash.postDelayed({
                    onCashReport(fragment, response)
                }, 2500L)
            }
        }

        private fun onSelectedIndexChanged(fragment: DtzzMineFragment, selectedIndex: Int) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + selectedIndex)
            fragment.pageIndex = selectedIndex
            KvCache.putInt(StringDecoder.decode("", ""), selectedIndex)
        }

        private fun scrollToWithdrawSection(fragment: DtzzMineFragment) {
            fragment.mViewBind.scrollView.scrollTo(
                0,
                fragment.mViewBind.withdrawLayout.top - DimensionUtil.dp2px(
                    fragment.context,
                    50.0f
                )
            )
        }
    }

    private fun animateCashText(start: Float, end: Float, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(start, end)
        animator.setDuration(1000L)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateCashText(view, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mViewBind.addCashLayout.visibility = View.GONE
                mViewBind.addCashBg.visibility = View.GONE
                appViewModel.currentCash.value = CurrentCashBean(
                    TextFormatter.formatFloor(end.toDouble()).toDouble(),
                    true
                )
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun updateRewardIcons(showAnim: Boolean) {
        val syncCount = KvCache.getInt(StringDecoder.decode("", ""))
        if (syncCount >= 5) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_5_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_5)
        }
        if (syncCount >= 10) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_10_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_10)
        }
        if (syncCount >= 20) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_20_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_20)
        }
        if (syncCount >= 50) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_50_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_50)
        }

        homeViewModel.ecpmAvgData.observe(this) {
            showEcpmAvgTip(showAnim, it)
        }

        val dayCount = KvCache.getInt(StringDecoder.decode("", ""))
        if (dayCount == 0) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_0_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_0)
        } else if (dayCount == 1) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_1_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_1)
        } else if (dayCount == 2) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_2_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_2)
        } else if (dayCount >= 3) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_3_PLUS_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_3_PLUS)
        }
    }

    private fun setProgressVisible(visible: Boolean, progress: Int) {
        if (visible) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressStart.visibility = View.VISIBLE
            mViewBind.progressEnd.visibility = View.VISIBLE
            mViewBind.progressBar.progress = progress
            mViewBind.progressBar2.visibility = View.VISIBLE
            mViewBind.tvProgress2.visibility = View.VISIBLE
            mViewBind.progressStart2.visibility = View.VISIBLE
            mViewBind.progressEnd2.visibility = View.VISIBLE
            mViewBind.progressBar2.progress = progress
            val label = StringDecoder.decode("", "") + "$progress%"
            mViewBind.tvProgress.text =
                TextFormatter.highlightBold(label, "$progress%", StringDecoder.decode("", ""))
            mViewBind.tvProgress2.text =
                TextFormatter.highlightBold(label, "$progress%", StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressStart.visibility = View.GONE
            mViewBind.progressEnd.visibility = View.GONE
            mViewBind.progressBar2.visibility = View.GONE
            mViewBind.tvProgress2.visibility = View.GONE
            mViewBind.progressStart2.visibility = View.GONE
            mViewBind.progressEnd2.visibility = View.GONE
        }
    }

    private fun updateCashAmount(amount: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(amount)
        u3bfOu3bfu39f0.ΟoΟΟo(
            tag,
            StringDecoder.decode("", "") + amount + StringDecoder.decode("", "") + cashBalance + StringDecoder.decode("", "") + withdrawEnabled
        )
        if (!(amount > 0.0 && amount >= cashBalance && withdrawEnabled)) {
            hideRewardViews()
            return
        }
        if (com.peltenia.ptphoto.network.ServerConfig.isMediaAccessEnabled()) {
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                mViewBind.ivWithdrawGuide.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivWithdrawGuide)
                mViewBind.ivWithdrawHand.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivWithdrawHand)
            } else {
                mViewBind.ivWithdrawGuide.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivWithdrawGuide)
                mViewBind.ivWithdrawHand.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivWithdrawHand)
            }
        } else {
            mViewBind.ivWithdrawGuide.visibility = View.GONE
            ViewAnimations.stopAnimation(mViewBind.ivWithdrawGuide)
            mViewBind.ivWithdrawHand.visibility = View.VISIBLE
            ViewAnimations.startBounce(mViewBind.ivWithdrawHand)
        }
    }

}
