package com.peltenia.ptphoto.ui.fragment.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AmountUtil
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.dialog.CheckInConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.GuessingQuestionDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.utils.FloatingWindowManager
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import `in`.xiandan.countdowntimer.ou39fu39fu39fu39f
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import kotlinx.coroutines.u3bfoOu39fO
import kotlin.random.Random

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    private var dialogState = 0
    private var lotteryCount: Int = 0
    private var adPlaceCode: Int = 0
    private var rewardAmount: Double = 0.0

    private var isAdLoading = false
    private var isAdReady = false
    private var pendingLoginRequest = false
    private var isAlipayDialogPending = false

    private var pendingAction: String? = null
    private var pendingContent: String? = null

    private var alipaySignBean: AlipaySignBean? = null
    private var isLoadingReward = false

    private var coinCountdownJob: u3bfoOu39fO?=null
    private var limitedTimeTask: LimitedTimeTaskBean?=null

    private val userInfoViewModel: RequestUserInfoModel by lazy {
        RequestUserInfoModel()
    }
    private val homeViewModel: RequestHomeViewModel by lazy {
        RequestHomeViewModel()
    }
    private val wifiViewModel: RequestWifiViewModel by lazy {
        RequestWifiViewModel()
    }
    private var countdownJob: u3bfoOu39fO? = null
    private var cashAmount: Double = 0.0
    private var animating = false
    private var adShowing = false
    private var checkInDialog: CheckInDialog? = null
    private var countDownTimer: u39fu39fou39f0? = null
    private var countingDown = false
    private var adFinished = false
    private var taskPending = false
    private var mediaPlayer: MediaPlayer? = null

    private fun showCheckInConfirm(
        amount: Double,
        withdrawType: String
    ){
        CheckInConfirmDialog(
            requireContext(),
            amount,
            object : CheckInConfirmDialog.ResultCallback {
                override fun onResult(withdraw: Boolean) {
                    checkInDialog?.addSelfBarrage(amount)

                    SoundManager.play(19)

                    // 显示提现成功弹窗
                    WithdrawSucDialog(
                        requireContext(),
                        amount,
                        true,
                        Tab.HOME,
                        object : WithdrawSucDialog.CloseCallback {}
                    ).apply {
                        show()
                        setOnDismissListener {
                            homeViewModel.enabled()
                        }
                    }
                }
            }
        ).show()

        // 埋点
        getAppViewModel().getBehaviorReportOnce().value =
            ReportBehaviorBean(
                89,
                alipaySignBean?.receivedDays.toString(),
                alipaySignBean?.rewardType.toString(),
                ""
            )
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    private fun onCountDownTick(tick: Long?) {
        SoundManager.play(31)
    }

    // Ad place 104 does not mark the ad as finished; place 76 with scene 4 grants the yuanbao reward
    private fun handleAdReward(response: AdRewardResponse) {
        adFinished = true
        if (response.adPlace == 104) {
            adFinished = false
        }
        if (response.adPlace == 76) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + response.scene)
            if (response.scene == 4) {
                rewardAmount = AmountUtil.getAmount()
                homeViewModel.receiveYuanBao(response.yuanBao,
                    response.userHaveYuanBaoNum - response.yuanBao, 4)
            }
        } else {
            homeViewModel.receiveYuanBao(response.yuanBao, 0, 2)
        }
    }

    private fun animateCashAmount(from: Float, to: Float, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateCashText(view, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                cashAmount = to.toDouble()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    private fun showRandomScore() {
        val randomScore = Random.nextInt(79) + 20
        mViewBind.fWWHScoreText.text = randomScore.toString()
    }

    private fun showCashRewardDoubleDialog(totalCash: String) {
        WifiCashRewardDoubleDialog(
            requireContext(),
            totalCash,
            object : WifiCashRewardDoubleDialog.DoubleRewardCallback {
                override fun onOpenDoubleReward() {
                    //开启翻倍进入转场动画
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.delay(1000L).subscribe({
                        addRewardCoins(104)
                    },  {

                    })

                }

                override fun onCloseClick() {
                    if (KvCache.getInt(StringDecoder.decode("", ""), 0)
                        == KvCache.getInt(StringDecoder.decode("", ""), 0)){
                        //关闭翻倍，领取普通新人福利
                        lowGiftBean?.let { collectLowGiftYuanBao(it) }
                    }else{
                        hideView(mViewBind.fWWHLowGiftImage)
                        hideLowGiftView()
                        mViewBind.fWWHCoinAnimView.postDelayed({
                            val from = cashAmount.toFloat()
                            val to = cashAmount.toFloat() + totalCash.toFloat()
                            animateCashAmount(from, to, mViewBind.fWWHCashText)
                            userInfoViewModel.refreshUserInfo()
                            addRewardCoins(105)
                        }, 2500)
                        homeViewModel.enabled()
                    }

                }
            }
        ).show()
        wifiViewModel.release()

    }

    private fun onWithdrawStatus(bean: OneWithdrawlStatusBean?) {
        if (bean != null) {
            if (bean.taskStatus == 1) {
                mViewBind.fWWHWithdrawStatusText.text = StringDecoder.decode("", "")
            } else if (bean.taskStatus == 2) {
                mViewBind.fWWHWithdrawStatusText.text = StringDecoder.decode("", "")
            } else {
                mViewBind.fWWHWithdrawLayout.visibility = View.GONE
                mViewBind.fWWHWithdrawTip.visibility = View.GONE
            }
        }
    }

    private fun startWaitCountDown() {
        countDownTimer = u39fu39fou39f0(60000,1000)
        countDownTimer?.ooοοo(object : ou39fu39fu39fu39f {
            override fun ΟΟoΟ0(millisUntilFinished: Long) {
                u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + millisUntilFinished)
                if (countingDown){
                    countingDown = false
                    countDownTimer?.o0OOΟ()
                    countDownTimer = null
                    refreshHomeState()
                }
            }

            override fun onFinish() {
                if (isResumed){
                    if (FloatingWindowManager.hasOtherFloatingWindow(requireActivity())){
                        countDownTimer = null
                        refreshHomeState()
                    }else{
                        val guessingQuestionDialog = activity?.let { it1 ->
                            GuessingQuestionDialog(
                                mActivity,
                                it1,
                                cashAmount
                            ) {
                                refreshHomeState()
                            }
                        }
                        guessingQuestionDialog?.show()
                    }

                }else{
                    countDownTimer = null
                    refreshHomeState()
                }

            }

            override fun onCancel() {
            }

        })
        countDownTimer?.οο0Oo()
    }

    // Reloads the ad config and user info, then requests the wifi reward step matching the pending state
    private fun onLoginInfo(info: UserLoginInfo) {
        AdConfigManager.getInstance().loadConfig(YoYoApplication.getInstance().applicationContext, true)
        userInfoViewModel.refreshUserInfo()
        if (!KvCache.getBoolean(StringDecoder.decode("", ""), false) && isResumed) {
            if (pendingLoginRequest) {
                pendingLoginRequest = false
                return
            }
            if (isAlipayDialogPending) {
                if (dialogState == 1) {
                    wifiViewModel.requestWifiReward(2, 2)
                } else {
                    showWithdrawAmount(pendingContent)
                    wifiViewModel.requestWifiReward(1, 2)
                }
            } else {
                showWifiCashResult(pendingContent)
                wifiViewModel.requestWifiReward(1, 1)
            }
        }
    }
}
