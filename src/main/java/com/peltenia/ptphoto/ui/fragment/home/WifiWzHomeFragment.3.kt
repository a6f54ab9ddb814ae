package com.peltenia.ptphoto.ui.fragment.home

import android.graphics.Color
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appInstance
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.widget.dialog.BaseDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiNewPeopleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiNewPeopleRewardResultDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import io.reactivex.functions.Consumer
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {
    var viewCache18: MutableMap<Int?, View?> = HashMap<Int?, View?>()
    private var mediaPlayer: MediaPlayer? = null
    private var adPlaceCode: Int = 0
    private var isAdReady: Boolean = false
    private var adFinished: Boolean = false
    private var adShowing: Boolean = false
    private var cashAmount: Double = 0.0
    private var rewardAmount: Double = 0.0
    private var coinCount: Int = 0
    private var taskIndex: Int = 0
    private var coinCountdownJob: Job? = null
    private var animating: Boolean = false
    private var countingDown: Boolean = false
    private var checkInDialog: CheckInDialog? = null
    private var flyAnimPending: Boolean = false
    private var autoWithdraw: Boolean = false
    private var isAlipayDialogPending: Boolean = false
    private var isAdLoading: Boolean = false
    private var coinCountdownDone: Boolean = false
    private var isLoadingReward: Boolean = false
    private var redPacketLotteryDialog: WifiRedPacktLotteryDialog? = null
    private var countDownTimer: u39fu39fou39f0? = null
    private var dragOffsetX: Float = 0f
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var pageName: String? = null
    private var savedText: String? = null
    private var pendingText: String? = null
    private var videoReportResponse: VideoReportResponse? = null

    private val homeViewModel: Lazy<*>

    private val homeViewModel2: Lazy<*>

    private val userInfoViewModel: Lazy<*>
    private val tag: String = StringDecoder.decode("", "")

    private var activeJob: Job? = null

    private fun initTouchListener() {
        mViewBind.scaleView.setScale(2f, 2f)

        val isDragging = Ref.BooleanRef()
        mViewBind.dragView.setOnTouchListener(
            View.OnTouchListener { v: View, event: MotionEvent ->
                handleTouch(isDragging, this, v, event)
            }
        )
    }

    private fun fillRedPackets() {
        mViewBind.redPacketContainer.removeAllViews()
        val location = IntArray(2)
        mViewBind.redPacketAnchor.getLocationInWindow(location)

        for (i in 0..9) {
            val redPacket = ImageView(context)
            redPacket.setBackgroundResource(R.drawable.home_red_reward_packed)
            redPacket.x = location[0].toFloat()
            redPacket.y = location[1].toFloat()
            mViewBind.redPacketContainer.addView(redPacket)
        }
        startChildRemovalTimer()
    }

    private fun showWithdrawSelectDialog(amount: String, balance: String) {
        taskIndex = 1
        if (withdrawTypeDialog != null) {
            withdrawTypeDialog!!.dismiss()
        }
        withdrawTypeDialog = WifiSelectWithdrawlTypeDialog(
            requireContext(),
            amount,
            balance.toDouble(),
            object : WifiSelectWithdrawlTypeDialog.WithdrawCallback {
                override fun onCancel() {
                }

                override fun onWithdrawTypeSelected(type: Int) {
                    setTaskIndex(this@WifiWzHomeFragment, type)
                    val dialog: BaseDialog? = getCurrentDialog()
                    dialog?.dismiss()

                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val amount = balance

                        if (getWithdrawType(this@WifiWzHomeFragment) == 1) {
                            getWifiModel(this@WifiWzHomeFragment).submitWithdrawStep(2, 2)
                        } else if (getWithdrawType(this@WifiWzHomeFragment) == 2) {
                            requestWithdraw(this@WifiWzHomeFragment, amount)
                            getWifiModel(this@WifiWzHomeFragment).submitWithdrawStep(1, 2)
                        }
                    } else {
                        setTaskPending(this@WifiWzHomeFragment, true)
                        refreshWifiCoin(this@WifiWzHomeFragment)
                    }
                }

                override fun onAlipayConfirmed() {
                    val dialog: BaseDialog? = getCurrentDialog()
                    dialog?.dismiss()

                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        showWithdrawResult(this@WifiWzHomeFragment, balance)
                        getWifiModel(this@WifiWzHomeFragment).submitWithdrawStep(1, 1)
                    } else {
                        setTaskPending(this@WifiWzHomeFragment, false)
                        setAlipayDialogPending(this@WifiWzHomeFragment, false)
                        loadWifiHomeData(this@WifiWzHomeFragment)
                    }
                }
            })
        withdrawTypeDialog!!.show()
    }

    private fun showNewPeopleDoubleDialog() {
        val dialog = WifiNewPeopleRewardResultDoubleDialog(
            requireContext(),
            object :
                WifiNewPeopleRewardResultDoubleDialog.DoubleRewardCallback {
                override fun startDoubleReward(i: Int) {
                }

                override fun dismiss() {
                }
            })
        dialog.show()
    }

    private fun showNewPeopleRewardDialog() {
        val isClaimed: Boolean = KvCache.instance
            .getBooleanWithDefault(StringDecoder.decode("", ""), false)

        if (isClaimed) {
            showNewPeopleReward()
        } else {
            val currentIndex: Int = KvCache.instance
                .getIntWithDefault(StringDecoder.decode("", ""), 1)

            if (currentIndex == 1) {
                val dialog = WifiNewPeopleRewardDialog(requireContext(), object : WifiNewPeopleRewardDialog.RewardCallback {
                    override fun onRewardGranted() {
                        setRewardLoadDialog(this@WifiWzHomeFragment,
                            WifiRewardLoadDialog(requireContext(),
                                StringDecoder.decode("", "")))

                        val loadDialog: WifiRewardLoadDialog? = getRewardLoadDialog(this@WifiWzHomeFragment)
                        loadDialog?.show()

                        RxTimer.timer(1000L).subscribe(
                            Consumer<Long> { aLong: Long ->
                                KvCache.instance
                                    .putBoolean(StringDecoder.decode("", ""), true)
                                addRewardCoins(this@WifiWzHomeFragment, 63)
                            },
                            Consumer<Throwable> { throwable: Throwable ->
                            })

                        getHomeViewModel(this@WifiWzHomeFragment)
                            .setState(3, 0)
                    }
                })
                dialog.show()

                SoundManager.playSound(25)
            }
        }
    }

    private fun startOneCoinCountDownTime() {
        if (coinCountdownJob != null) {
            if (coinCountdownJob != null) {
                coinCountdownJob!!.cancel()
            }
            coinCountdownJob = null
        }

        var countdown = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

        coinCountdownJob = TimeUtil.countDownCoroutines(
            countdown,
            { remaining: Int ->
                countdown = remaining
                mViewBind.coinCountdownText.text = countdown.toString()
            },
            {
                KvCache.instance.putInt(StringDecoder.decode("", ""), 0)
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
                mViewBind.coinCountdownText.setText(StringDecoder.decode("", ""))
                mViewBind.receiveCoinText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                mViewBind.receiveCoinText
                    .setBackgroundResource(R.drawable.icon_home_wifi_can_recive_coin)
            })
    }

    companion object {
        fun setDoubleRewardReady(fragment: WifiWzHomeFragment, ready: Boolean) {
            fragment.countingDown = ready
        }

        fun getRedPacketDialog(fragment: WifiWzHomeFragment): WifiRedPacktLotteryDialog? {
            return fragment.redPacketLotteryDialog
        }

        fun getBalance(fragment: WifiWzHomeFragment): Double {
            return fragment.cashAmount
        }

        private fun showVideoReward(fragment: WifiWzHomeFragment, response: VideoReportResponse) {
            if (fragment.flyAnimPending) {
                fragment.flyAnimPending = false

                fragment.showRewardTipsIn(fragment.mViewBind.rewardTipsImage)
                fragment.fillRedPackets()

                fragment.mViewBind.redPacketAnchor.postDelayed(Runnable {
                    showDelayedReward(fragment, response)
                }, 2500L)

                fragment.getWifiViewModel().refreshData()
            } else {
                fragment.videoReportResponse = response
                fragment.rewardAmount = AppStateHelper.instance.getStoredAmount()

                if (fragment.coinCountdownDone) {
                    fragment.coinCountdownDone = false
                    appInstance().loginStatus().setValue(true)
                    fragment.showNewPeopleReward()
                } else if (fragment.adFinished) {
                    fragment.showRewardDialog(response.addScoreTwo.toString(), 1)
                    fragment.adFinished = false
                } else {
                    fragment.showRewardDialog(
                        TextFormatter.instance.formatFloor(response.addScoreTwo),
                        2
                    )
                }
            }
        }

        fun hideLowGiftView(fragment: WifiWzHomeFragment) {
            fragment.fillRedPackets()
        }

        fun setTaskPending(fragment: WifiWzHomeFragment, pending: Boolean) {
            fragment.isLoadingReward = pending
        }

        fun getUserInfo(fragment: WifiWzHomeFragment): RequestUserInfoModel {
            return fragment.getUserInfoModel()
        }

        fun getLowGiftBean(fragment: WifiWzHomeFragment): LowGiftYuanBaoBean? {
            return fragment.lowGiftYuanBao
        }

        fun requestWithdraw(fragment: WifiWzHomeFragment, amount: String) {
            fragment.showWxWithdrawLoading(amount)
        }

        fun hideView(fragment: WifiWzHomeFragment, view: View) {
            fragment.showRewardTipsIn(view)
        }

        fun showWithdrawResult(fragment: WifiWzHomeFragment, amount: String) {
            fragment.showWithdrawAmount(amount)
        }

        fun setCountDownTimer(fragment: WifiWzHomeFragment, timer: u39fu39fou39f0?) {
            fragment.countDownTimer = timer
        }

        private fun showBalance(fragment: WifiWzHomeFragment, amount: Double) {
            val view: TextView? = fragment.mViewBind?.balanceText
            view!!.text = TextFormatter.instance.formatFloor(amount) + ""
        }
    }
}
