package com.peltenia.ptphoto.ui.fragment.home

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryQuitDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingWithwardModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.u3bfoOu39fO

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {
    private val tag: String = StringDecoder.decode("", "")
    private var videoReportResponse: VideoReportResponse? = null
    private var alipaySignBean: AlipaySignBean? = null
    private var mediaPlayer: MediaPlayer? = null
    private var countDownTimer: u39fu39fou39f0? = null
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var aliPayBindingDialog: AliPayBindingDialog? = null
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var redPacketLotteryDialog: WifiRedPacktLotteryDialog? = null
    private var checkInDialog: CheckInDialog? = null

    private var countingDown: Boolean = false

    private var adReadyStatus: Boolean = false

    private var alipayWithdrawlSuccess: Boolean = false

    private var isAdReady = false

    private var isLoadingReward = false

    private var coinCountdownDone = false

    private var pendingLoginRequest = false

    private var isAdLoading = false
    private var pendingAction: String = StringDecoder.decode("", "")
    private var adFinished = false

    private var pageName: String = ""

    private var pendingContent: String = StringDecoder.decode("", "")

    private var isAlipayDialogPending = false

    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null

    private var activeJob: u3bfoOu39fO? = null

    private var coinCountdownJob: u3bfoOu39fO? = null

    private var partCount: Int = 0

    private var dialogState: Int = 1

    private var adPlaceCode: Int = 0

    private var coinCount: Int = 0

    private var animating = false

    private var cashAmount: Double = 0.0

    private var pendingAmount: Double = 0.0

    private var lastScoreValue: Float = 0f

    private var lastCashValue: Float = 0f

    private val userInfoViewModel: Lazy<RequestHomeViewModel> = viewModels<RequestHomeViewModel>()
    private val homeViewModel: Lazy<RequestUserInfoModel> = viewModels<RequestUserInfoModel>()
    private val interestViewModel: Lazy<RequestWifiViewModel> = viewModels<RequestWifiViewModel>()
    private val homeViewModel2: Lazy<RequestMineViewModel> = viewModels<RequestMineViewModel>()
    private val loginViewModel: Lazy<RequestLoginViewModel> = viewModels<RequestLoginViewModel>()
    private val alipayBindingModel: Lazy<AlipayBindingWithwardModel> = viewModels<AlipayBindingWithwardModel>()

    private fun showLowGiftDialog(bean: LowGiftYuanBaoBean?) {
        if (bean == null) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        redPacketLotteryDialog?.dismiss()
        val dialog = WifiRedPacktLotteryDialog(requireContext(), bean, object : WifiRedPacktLotteryDialog.LotteryCallback {
            override fun onCoinCollect(index: Int) {
                showPendingCoinText(getTaskCode())
            }

            override fun onQuit() {
                refreshHomeState()
            }
        })
        redPacketLotteryDialog = dialog
        dialog.show()
        getUserInfoModel().getUserAccountInfo()
        getWifiViewModel().requestPrizeDrawAmount()
        SoundManager.playSound(30)
    }

    private fun showRewardTipsIn(view: View) {
        view.visibility = View.VISIBLE
        val act = activity
        if (act != null) {
            val anim = AnimationUtils.loadAnimation(
                act,
                R.anim.fragment_home_reward_tips_anim
            )
            view.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    val a = activity ?: return
                    val hideAnim = AnimationUtils.loadAnimation(
                        a,
                        R.anim.fragment_home_reward_tips_anim_end
                    )
                    hideAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            view.visibility = View.VISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    view.startAnimation(hideAnim)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun hideRewardTips(view: View) {
        val act = activity ?: return
        val hideAnim = AnimationUtils.loadAnimation(act, R.anim.fragment_home_reward_tips_anim_end)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(hideAnim)
    }

    /**
     * 红包抽奖退出弹窗
     */
    private fun showQuitDialog() {
        WifiRedPacktLotteryQuitDialog(requireContext(), object : WifiRedPacktLotteryQuitDialog.QuitCallback {
            override fun onQuit() {
                getWifiViewModel().forgoReward()
                redPacketLotteryDialog?.dismiss()
            }
        }).show()
    }

    private fun getUserInfoModel(): RequestUserInfoModel = homeViewModel.value

    private fun getHomeModel(): RequestHomeViewModel = userInfoViewModel.value

    private fun startAlipayWithdraw(placeCode: Int, pageCode: String?, adReady: Boolean, adCount: Int) {
        this.partCount = adCount
        val signBean = alipaySignBean
        if (signBean != null && signBean.rewardType == 1 && TextUtils.isEmpty(signBean.alipayAccount)) {
            if (!AppStateHelper.checkCachedFlag()) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return
            }
            getUserInfoModel().aliSignature().observe(this) { bean ->
                onAliSignReady(this, placeCode, adReady, bean)
            }
            return
        }
        adPlaceCode = placeCode
        if (pageCode != null) {
            pageName = pageCode
        } else {
            pageName = ""
        }
        if (adReady) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            showAd(adCodeRed)
        } else {
            getHomeModel().alipaySignNewV2(placeCode, partCount)
        }
    }

    companion object {
        private const val adCodeRed = 106

        private fun onAlipayCheckResult(b: WifiWzHomeFragment, value: Int?) {
            if (b.isAlipayDialogPending && value == 2) {
                val signBean = b.alipaySignBean
                if (signBean != null) {
                    signBean.alipayAccount = b.pageName
                }
                if (b.isAdLoading) {
                    b.showAd(adCodeRed)
                } else {
                    b.getHomeModel().alipaySignNewV2(b.adPlaceCode, b.partCount, 0)
                }
            }
        }

        private fun refreshWithdrawData(b: WifiWzHomeFragment, value: Boolean?) {
            b.getUserInfoModel().getUserAccountInfo()
            b.getWifiViewModel().requestTaskStatus()
            b.getWifiViewModel().requestOneWithdrawlStatus()
            b.getWifiViewModel().requestRandomWithdrawlTaskStatus()
        }

        private fun updateTaskProgressText(b: WifiWzHomeFragment, value: AddWithdrawlTaskProgressBean?) {
            if (value != null) {
                if (value.currentTurn < 4) {
                    val taskProgress = value.taskProgress
                    val isSign = value.isSign
                    if (taskProgress == 0 && isSign == 0) {
                        b.mViewBind.tvTaskProgress.text = StringDecoder.decode("", "")
                    } else if (taskProgress == 1 && isSign == 1) {
                        b.mViewBind.tvTaskProgress.text = StringDecoder.decode("", "")
                    } else if (taskProgress == 1 && isSign == 0) {
                        b.mViewBind.tvTaskProgress.text = StringDecoder.decode("", "")
                    } else if (taskProgress == 2 && isSign == 1) {
                        b.mViewBind.tvTaskProgress.text = StringDecoder.decode("", "")
                    }
                } else {
                    b.mViewBind.taskProgressLayout.visibility = View.GONE
                }
            }
        }

        private fun showDelayedReward(b: WifiWzHomeFragment, response: VideoReportResponse) {
            val from = b.cashAmount.toFloat()
            val to = response.userHaveScoreTwoNum.toFloat()
            val textView = b.mViewBind.tvScoreAmount
            b.animateTextValue(from, to, textView)
            b.getUserInfoModel().getUserAccountInfo()
            val kvCache = KvCache
            if (kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                val low = b.lowGiftYuanBao
                if (low != null) {
                    b.showLowGiftDialog(low)
                }
            }
        }

        private fun handleNewPeopleRewardFlag(b: WifiWzHomeFragment, value: Boolean?) {
            b.showNewPeopleReward()
        }

        private fun onNewPeopleRewardReceived(b: WifiWzHomeFragment, value: NewPeopleRewardBean) {
            b.getUserInfoModel().getUserAccountInfo()
        }

        private fun onCoinRewardReceived(b: WifiWzHomeFragment, value: CoinRewardBean?) {
            if (value != null) {
                b.animating = false
                val coinAmount = value.prizeDrawAmount.toInt()
                val parsed = b.pendingContent.toDouble().toInt()
                if (b.countingDown) {
                    b.showCoinRewardText(coinAmount.toString(), (parsed + coinAmount).toString(), true)
                } else {
                    b.showCoinRewardText(coinAmount.toString(), (parsed + coinAmount).toString(), false)
                }
                b.getUserInfoModel().getUserAccountInfo()
            }
        }

        private fun dismissLoadDialogAndShowResult(o: Ref.ObjectRef<*>, b: WifiWzHomeFragment, content: String, prize: Long?) {
            (o.element as WifiRedPacketLotteryLoadWXWithdrawlDialog).dismiss()
            b.showWxWithdrawResult(content)
        }
    }
}
