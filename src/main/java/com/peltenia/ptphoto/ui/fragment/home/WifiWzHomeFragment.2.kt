package com.peltenia.ptphoto.ui.fragment.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWXWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerViewModel
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Job
import org.json.JSONObject

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val mineViewModel: RequestMineViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()
    private val wifiViewModel: RequestWifiViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val interestViewModel: InterestAnswerViewModel by viewModels()

    private var coinAmount = 0
    private var taskIndex = 0
    private var pendingAction: String = ""
    private var pendingContent: String = ""
    private var cashAmount = 0.0
    private var pendingCashMoney = false
    private var coinCount = 0
    private var isAdLoading = false
    private var isLoadingReward = false
    private var countingDown = false
    private var withdrawFlag = false
    private var adFinished = false
    private var coinCountdownJob: Job? = null
    private var isAlipayDialogPending = false
    private var rewardReady = false
    private var coinCountdownDone = false
    private var alipaySignBean: AlipaySignBean? = null

    private var mediaPlayer: MediaPlayer? = null

    companion object {
        fun setCoinAmount(fragment: WifiWzHomeFragment, value: Int) { fragment.coinAmount = value }
        fun getCoinAmount(fragment: WifiWzHomeFragment): Int = fragment.coinAmount
        fun setRewardReady(fragment: WifiWzHomeFragment, z: Boolean) { fragment.rewardReady = z }
        fun getRewardReady(fragment: WifiWzHomeFragment): Boolean = fragment.rewardReady
        fun setWithdrawFlag(fragment: WifiWzHomeFragment, value: Boolean) { fragment.withdrawFlag = value }
        fun setAlipayDialogPending(fragment: WifiWzHomeFragment, v: Boolean) { fragment.isAlipayDialogPending = v }
        fun setTaskIndex(fragment: WifiWzHomeFragment, i: Int) { fragment.taskIndex = i }
        fun openCheckInDialog(fragment: WifiWzHomeFragment) = fragment.showCheckInDialog()
        fun beginWaitCountDown(fragment: WifiWzHomeFragment) = fragment.startWaitCountDown()
        fun openNewPeopleDoubleDialog(fragment: WifiWzHomeFragment) = fragment.showNewPeopleDoubleDialog()
        fun animateCashAmount(fragment: WifiWzHomeFragment, f: Float, f1: Float, view: TextView) = fragment.animateTextValue(f, f1, view)
        fun openLotteryResultDialog(fragment: WifiWzHomeFragment, s: String) = fragment.showLotteryResultDialog(s)
        fun openCashRewardDoubleDialog(fragment: WifiWzHomeFragment, s: String) = fragment.showCashRewardDoubleDialog(s)
        fun getLimitedTimeTask(fragment: WifiWzHomeFragment): LimitedTimeTaskBean? = fragment.limitedTimeTask
        fun getCheckInDialog(fragment: WifiWzHomeFragment): CheckInDialog? = fragment.checkInDialog
        fun getHomeViewModel(fragment: WifiWzHomeFragment): RequestHomeViewModel = fragment.homeViewModel
        fun setRewardLoadDialog(fragment: WifiWzHomeFragment, dialog: WifiRewardLoadDialog?) { fragment.rewardLoadDialog = dialog }
        fun getRewardLoadDialog(fragment: WifiWzHomeFragment): WifiRewardLoadDialog? = fragment.rewardLoadDialog

        private fun onUserInfoLoaded(fragment: WifiWzHomeFragment, info: CommonUserInfo?) {
            if (info == null) return
            fragment.mViewBind.tvCashAmount.text = "${TextFormatter.formatFloor(info.userHaveScoreTwoNum)}"
            fragment.cashAmount = info.userHaveScoreTwoNum
            fragment.pendingContent = info.userHaveScore1Num!!
        }

        private fun onLotteryResult(fragment: WifiWzHomeFragment, bean: WifiLotteResultBean?) {
            bean?.let { fragment.pendingAction = it.prizeDrawAmount.toString() }
        }

        private fun onAlipaySignResult(fragment: WifiWzHomeFragment, bean: AlipaySignBean?) {
            bean?.let { fragment.alipaySignBean = it }
        }

        private fun handleLowGiftBean(fragment: WifiWzHomeFragment, bean: LowGiftYuanBaoBean?) {
            if (bean != null && fragment.lowGiftYuanBao == null) {
                fragment.lowGiftYuanBao = bean
            }
            if (bean == null) fragment.mineViewModel.getLowGiftYuanBaoConfig(1)
        }

        private fun onCoinRewardReceived(fragment: WifiWzHomeFragment, bean: CoinRewardBean?) {
            if (bean != null) {
                fragment.pendingCashMoney = true
                val oldCash = bean.prizeDrawAmount.toInt().toString()
                val newCash = (fragment.pendingContent.toDouble().toInt() + bean.prizeDrawAmount.toInt()).toString()
                if (fragment.countingDown) {
                    fragment.animateCashChange(oldCash, newCash, true)
                } else {
                    fragment.animateCashChange(oldCash, newCash, false)
                }
                fragment.userInfoViewModel.refreshUserInfo()
                fragment.wifiViewModel.refreshWifiData()
                fragment.mineViewModel.getLowGiftYuanBaoConfig(1)
            }
        }

        private fun onWifiRefreshRequested(fragment: WifiWzHomeFragment, b: Boolean) {
            fragment.showRedPacketRainDialog()
        }

        private fun onCoinStateRefresh(fragment: WifiWzHomeFragment, b: Boolean) {
            fragment.showNewPeopleRewardDialog()
        }

        private fun onRewardStateChanged(fragment: WifiWzHomeFragment, b: Boolean) {
            if (b) {
                fragment.pauseMediaPlayer()
            } else if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && fragment.isResumed) {
                fragment.playLoopingSound()
            }
        }

        private fun showRewardVideoFail(fragment: WifiWzHomeFragment, showRestore: Boolean, l: Long?) {
            if (!fragment.adFinished) {
                RewardVideoFailDialog(fragment.requireContext(), fragment.coinCount, showRestore, object : RewardVideoFailDialog.Callback2 {
                    override fun onRestoreVideoClick() {
                        addRewardCoins(fragment, getRewardCount(fragment))
                    }

                    override fun onCloseClick() {
                        if (getRewardCount(fragment) == 63) {
                            appViewModel.rewardCloseEvent.value = true
                        }
                    }
                }).show()
            }
        }

        private fun saveWithdrawalBalance(bean: CommonWithdrawlUserDataBean?) {
            if (bean != null) {
                KvCache.putDouble(StringDecoder.decode("", ""), bean.have)
            }
        }

        fun onWifiButtonClicked(fragment: WifiWzHomeFragment) = fragment.handleWifiButton()
        fun onViewClicked(fragment: WifiWzHomeFragment, view: View) = fragment.hideRewardTips(view)

        private fun updateAnimatedValue(view: TextView, animator: ValueAnimator) {
            val parseDouble = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + parseDouble)
            view.text = "${TextFormatter.formatFloor(parseDouble)}"
        }
    }

    private fun showWxWithdrawResult(s: String) {
        val dialog = WifiRedPacketLotteryWXWithdrawlResultDialog(requireContext(), s,
            StringDecoder.decode("", ""),
            object : WifiRedPacketLotteryWXWithdrawlResultDialog.Callback {
                override fun onConfirm() {
                }
            })
        dialog.show()

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), s)
        })
    }

    private fun observeWithdrawlUserData() {
        if (!AppStateHelper.checkCachedFlag()) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            SoundManager.playSound(20)
        } else {
            userInfoViewModel.userInfoResult.observe(this) { startAlipaySign(this, it) }
        }
    }

    /**
     * 开始金币倒计时
     */
    private fun startTwoCoinCountDownTime() {
        coinCountdownJob?.let {
            it.cancel()
            coinCountdownJob = null
        }
        var recLen = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        coinCountdownJob = TimeUtil.countDownCoroutines(recLen, {
            recLen--
            mViewBind.tvCoinCountdown.text = recLen.toString()
        }, {
            KvCache.putInt(StringDecoder.decode("", ""), 0)
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
            mViewBind.tvCoinCountdown.text = StringDecoder.decode("", "")
            mViewBind.tvReceiveCoin.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.tvReceiveCoin.setBackgroundResource(R.drawable.icon_home_wifi_can_recive_coin)
        })
    }

    private fun showWithdrawAmount(s: String) {
        val dialog = Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>()
        dialog.element = WifiRedPacketLotteryLoadWithdrawlDialog(requireContext(), s)
        dialog.element.show()
        RxTimer.timer(3000L).subscribe({ dismissRedPacketDialog(dialog, this, s, it) }, { ignoreException5(it) })
    }

    private fun showRandomCoinAmount() {
        mViewBind.tvRandomCoinAmount.text = (Random.nextInt(79) + 20).toString()
    }

    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var checkInDialog: CheckInDialog? = null
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var limitedTimeTask: LimitedTimeTaskBean? = null

    private var pageName = ""

    private fun animateCoinToTarget(layout: RelativeLayout, view: ImageView, layout1: ShapeLinearLayout, i: Int) {
        layout.visibility = View.VISIBLE
        val startLocation = getLocationOnScreen(view)!!
        val endLocation = getLocationOnScreen(layout1)!!
        val objectAnimator1 = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startLocation[0].toFloat(), endLocation[0].toFloat()).apply { duration = 1180 }
        val objectAnimator2 = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startLocation[1].toFloat(), endLocation[1].toFloat()).apply { duration = 1180 }
        AnimatorSet().apply {
            playTogether(objectAnimator1, objectAnimator2)
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layout.visibility = View.GONE
                }
            })
        }
    }

}
