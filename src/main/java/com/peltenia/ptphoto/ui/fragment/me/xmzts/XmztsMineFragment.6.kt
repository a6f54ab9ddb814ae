package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private val pendingIds = ArrayList<String>()
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var answerProgressCount = 0
    private var adCountdown = 0
    private var adRewardMoney = 0.0
    private var cachedAdLimit = 0
    private var cashOutPending = false
    private var invitedCount = 0
    private var selectedMoney2 = 0.0
    private var cashTaskId = 0
    private var amount = 0.0
    private var extractPosition = 0
    private var coinCount = 0
    private var balance = 0.0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var isAutoRefresh = false
    private var wxLoginDialog: WxLoginDialog? = null
    private var videoReport: VideoReportResponse? = null
    private var userId: String? = null
    private var aliPayTipPending = false
    private var loginPending = false
    private var pendingCount = 0
    private val extraParams: Map<String, String> = HashMap()
    private var userLevel = 0
    private val loginViewModel = viewModels<RequestLoginViewModel>()
    private val mineViewModelLazy = viewModels<RequestMineViewModel>()
    private val homeViewModelLazy = viewModels<RequestHomeViewModel>()

    /**
     * 金锭抽奖奖励弹窗
     * @param bean
     */
    private fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()

        this.lotteryDialog = IngotsLotteryDialog(requireContext(), bean!!, object : IngotsLotteryDialog.OnLotteryListener {
            override fun onLotteryFinish() {
                lowGiftBean = bean
            }
        }).apply {
            show()
        }
        val dialog = lotteryDialog
        if (dialog != null && dialog.isShowing) {
            when (bean.type) {
                1 -> getUserInfoModel().reportAction(10)
                2 -> getUserInfoModel().reportAction(11)
                3 -> getUserInfoModel().reportAction(12)
            }
        }
    }

    private fun getLocation(view: View): IntArray {
        val iArr = IntArray(2)
        view.getLocationOnScreen(iArr)
        return iArr
    }

    private fun scrollToTarget() {
        if (canWithdraw()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.targetLayout.top)
            mViewBind.contentLayout.postDelayed({
                onResumeLoad(this)
            }, 500)
        } else if (getRequestMineViewModel().remainingCount() > 0) {
            requestPage(45, 0)
        }
    }

    private fun showFlyingItem(
        layout: RelativeLayout, view: ImageView,
        endImageView: ImageView, end_duration: Int
    ) {
        layout.visibility = View.VISIBLE

        val startPosition = getLocation(view)
        val endPosition = getLocation(endImageView)

        // 创建动画效果
        val animatorX = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startPosition[0].toFloat(), endPosition[0].toFloat()).apply {
            duration = 1180
        }

        val animatorY = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startPosition[1].toFloat(), endPosition[1].toFloat()).apply {
            duration = 1180
        }

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            playTogether(animatorX, animatorY)
        }

        animatorSet.start()

        // 监听动画结束
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                if (end_duration == 0) {
                    layout.visibility = View.GONE
                }
            }
        })
    }

    private fun checkPermissions() {
        pendingIds.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            pendingIds.add(StringDecoder.decode("", ""))
        }
        if (pendingIds.size > 0) {
            val ids = StringBuilder()

            // 非空时先追加分隔符再追加元素
            for (id in pendingIds) {
                if (ids.length > 0) {
                    ids.append(StringDecoder.decode("", ""))
                }
                ids.append(id)
            }

            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + ids
            )
            this@XmztsMineFragment.getHomeViewModel().reportIds(ids.toString())
        }
    }

    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()

        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleRequestState(1)
            }

            override fun onWxLogin() {
                handleRequestState(2)
            }
        })
        wxLoginDialog?.show()
    }

    private fun startCountdown(step: Int) {
        try {
            val timer: CountDownTimer = object : CountDownTimer(2525L, 138L) {
                private var childIndex = mViewBind.rewardContainer.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        val index = childIndex
                        if (index >= 0) {
                            val imageView = mViewBind.rewardContainer?.getChildAt(index) as ImageView

                            // 从最后一个子视图倒数到0
                            animateFlight(
                                mViewBind.rewardContainer, imageView,
                                mViewBind.rewardTarget, index, step
                            )
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    val currentActivity = activity
                    if (currentActivity != null && !currentActivity.isFinishing) {
                        mViewBind.rewardOverlay.visibility = View.INVISIBLE
                        mViewBind.rewardContainer.removeAllViews()
                    }
                }
            }
            timer.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    companion object {

        private fun scrollToLayoutTop(fragment: XmztsMineFragment) {
            // 执行滚动到布局顶部的操作
            fragment.mViewBind.scrollView.scrollTo(0, fragment.mViewBind.targetLayout.top)
        }

        private fun onWithdrawResult(fragment: XmztsMineFragment, resultState: Boolean?) {
            fragment.getRequestMineViewModel().refresh()
        }

        private fun onWxLoginCode(fragment: XmztsMineFragment, userProvider: String?) {
            if (!TextUtils.isEmpty(userProvider)) {
                fragment.wxLoginDialog?.dismiss()
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + userProvider
                )
                if (fragment.loginPending) {
                    if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.getRequestLoginViewModel().login(userProvider!!, fragment.cashOutPending)
                        fragment.cashOutPending = false
                        fragment.loginPending = false
                    }
                }
            }
        }

        private fun playEcpmSound(
            isRewardedVideo: Boolean,
            bean: EcpmAvgBean
        ) {
            when (bean.userEcpmAvg) {
                0 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_0)
                    } else {
                        AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_0)
                    }
                }

                in 1..10 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_1_10)
                    } else {
                        AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_1_10)
                    }
                }

                in 11..20 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_11_20)
                    } else {
                        AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_11_20)
                    }
                }

                in 21..35 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_21_35)
                    } else {
                        AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_21_35)
                    }
                }

                in 36..50 -> {
                    if (isRewardedVideo) {
                        AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_36_50)
                    } else {
                        AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_36_50)
                    }
                }

                else -> {
                    if (bean.userEcpmAvg >= 51) {
                        if (isRewardedVideo) {
                            AppStatsUtil.onEvent(EventKeys.REWARD_ECPM_ABOVE_50)
                        } else {
                            AppStatsUtil.onEvent(EventKeys.NORMAL_ECPM_ABOVE_50)
                        }
                    }
                }
            }
        }
    }


}
