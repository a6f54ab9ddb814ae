package com.peltenia.ptphoto.ui.fragment.home

import android.media.MediaPlayer
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.ext.isFragmentAlive
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.widget.dialog.BaseDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import kotlinx.coroutines.u3bfoOu39fO
import `in`.xiandan.countdowntimer.u39fu39fou39f0

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    private var cashAmount = 0.0
    private var waitingRewardReport = false
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var redPacketLotteryDialog: WifiRedPacktLotteryDialog? = null
    private var lotteryProgress = 0f
    private var withdrawChecked = false
    private var checkInShown = false
    private var homeDataLoaded = false
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var balanceAmount = 0.0
    private var mediaPlayer: MediaPlayer? = null
    private var currentDialog: WifiSelectWithdrawlTypeDialog? = null
    private var wifiAdPending = false
    private var checkInDialog: CheckInDialog? = null
    private var rewardCount = 0
    private var limitedTaskRunning = false
    private var adClosed = false
    private var speedUpRewarded = false
    private var countDownTimer: u39fu39fou39f0? = null
    private var rewardReportFinished = false
    private var animOffset = 0f
    private var firstLoad = false
    private var runningJob: u3bfoOu39fO? = null
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var adShowCount = 0
    private var doubleCoinRewarded = false
    private val logTag = StringDecoder.decode("", "")
    private val homeViewModel: Lazy<*>
    private val wifiViewModel: Lazy<*>
    private val mineViewModel: Lazy<*>
    private val accountViewModel: Lazy<*>
    private val userInfoViewModel: Lazy<RequestLoginViewModel>
    private var rewardRecordType: String? = null
    private var rewardRecordId: String? = null

    // Plays the rewarded video configured for the given ad place and reacts to its outcome.
    private fun showRewardAd(adPlaceId: Int) {
        val adConfig: AdConfigBean? = AdConfigManager.getInstance().getAdConfig(adPlaceId)
        val dialog: BaseDialog? = rewardLoadDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showRewardVideoAd(activity, adConfig.adPlace, object : AdHelper.RewardVideoListener {
                override fun onRewardVerify(bean: EcpmBean, verified: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag,
                        StringDecoder.decode("", "") + verified
                                + StringDecoder.decode("", "")
                                + bean.adPlacement)
                    val fragment = this@WifiWzHomeFragment
                    val applicationContext = YoYoApplication.instance.applicationContext
                    if (fragment.isFragmentAlive(applicationContext)) {
                        if (verified) {
                            if (adConfig.adPlace == 46) {
                                handlePlace46Reward()
                            } else if (adConfig.adPlace == 63) {
                                getHomeModel().updateTaskProgress(3, 1)
                                handlePlace63Reward()
                            } else if (adConfig?.adPlace == 106) {
                                getHomeModel().receiveReward(rewardRecordId, rewardRecordType, 0)
                            } else if (adConfig.adPlace == 97) {
                                getWifiViewModel().startAcceleration(false)
                            } else if (adConfig.adPlace == 99) {
                                wifiAdPending = false
                                if (accelerateSelected) {
                                    getWifiViewModel().startAcceleration(true)
                                } else {
                                    getWifiViewModel().startDetection(true)
                                }
                            } else if (adConfig.adPlace == 103) {
                                doubleCoinRewarded = true
                                getHomeModel().reportAdEcpm(bean)
                            } else if (adConfig.adPlace == 104) {
                                getHomeModel().reportAdEcpm(bean)
                            } else if (adConfig.adPlace == 76) {
                                if (rewardReportFinished) {
                                    rewardAdRunning = false
                                    waitingRewardReport = false
                                    eventViewModel().homeRefreshEvent().value = true
                                    eventViewModel().balanceRefreshEvent().value = true
                                } else {
                                    waitingRewardReport = true
                                    getHomeModel().reportRewardAd(bean, 4)
                                }
                            } else if (adConfig.adPlace == 101) {
                                speedUpRewarded = true
                                getHomeModel().requestCoinReward(0, 0, 2)
                                getWifiViewModel().refreshWifiStatus()
                            }
                        } else if (adConfig.adPlace == 63) {
                            resetAdPlace(adConfig.adPlace)
                            adClosed = false
                            lotteryAdPlaying = false
                        }
                    }
                }

                override fun onAdClose() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                    adClosed = true
                    if (adConfig.adType == 6) {
                        val i = adPlaceId
                        if (i != 5 && i != 47) {
                            val s = StringDecoder.decode("", "")
                            val string = TextFormatter.highlightBold(s,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""))
                            ToastLayoutHelper.showRewardToast(null, string!!, 5)
                        } else {
                            val s = StringDecoder.decode("", "")
                            val string = TextFormatter.highlightBold(s,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""))
                            ToastLayoutHelper.showRewardToast(null, string!!, 5)
                        }
                    }
                    val dialog1: BaseDialog? = rewardLoadDialog
                    if (dialog1 != null) {
                        dialog1.dismiss()
                    }
                }

                override fun onAdShow(bean: EcpmBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                }

                override fun onVideoComplete() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                }

                override fun onAdError(msg: String?) {
                    val dialog1: BaseDialog? = rewardLoadDialog
                    if (dialog1 != null) {
                        dialog1.dismiss()
                    }
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + msg)
                    if (adConfig.adPlace != 46) {
                        if (adConfig.adPlace == 63) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 106) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 97) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 99) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 103) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 104) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 101) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        } else if (adConfig.adPlace == 76) {
                            resetAdPlace(adConfig.adPlace)
                            resumeHomeTasks()
                        }
                    }
                }
            })
        }
    }

    private fun onTimerTick(tick: Long?) {
        SoundManager.playSound(26)
    }

    private fun getUserInfoModel(): RequestLoginViewModel {
        return userInfoViewModel.value
    }

    fun getCurrentDialog(): WifiSelectWithdrawlTypeDialog? {
        return currentDialog
    }

    fun pauseMediaPlayer() {
        mediaPlayer?.let { player ->
            player.pause()
        }
    }

    fun releaseMediaPlayer() {
        mediaPlayer?.let { player ->
            player.stop()
            player.release()
        }
        mediaPlayer = null
    }

    override fun createObserver() {
        super.createObserver()
        val fragment = this
        eventViewModel().loginEvent().observeInFragment(this) { b -> onLoginEvent(fragment, b) }
        getWifiViewModel().wifiConfigData().observe(viewLifecycleOwner) { bean -> onWifiConfig(bean) }
        getWifiViewModel().todayAmountData().observe(viewLifecycleOwner) { bean -> onTodayAmount(bean) }
        eventViewModel().coinChangeEvent().observeInFragment(this) { b -> onCoinChange(fragment, b) }
        eventViewModel().tabSwitchEvent().observeInFragment(this) { integer -> onTabSwitch(fragment, integer) }
        getAccountViewModel().userInfoData().observe(viewLifecycleOwner) { info -> onUserInfo(fragment, info) }
        eventViewModel().wechatAuthEvent().observeInFragment(this) { d -> onWechatAuth(fragment, d) }
        getWifiViewModel().withdrawSuccessData().observe(viewLifecycleOwner) { bean -> onWithdrawSuccess(fragment, bean) }
        getWifiViewModel().withdrawApplyData().observe(viewLifecycleOwner) { bean -> onWithdrawApply(fragment, bean) }
        getWifiViewModel().withdrawFailData().observe(viewLifecycleOwner) { bean -> onWithdrawFail(fragment, bean) }
        getWifiViewModel().dailyCoinData().observe(this) { bean -> onDailyCoin(fragment, bean) }
        getWifiViewModel().offlineStatusData().observe(viewLifecycleOwner) { bean -> onOfflineStatus(fragment, bean) }
        getMineViewModel().balanceData().observe(viewLifecycleOwner) { bean -> onBalance(fragment, bean) }
        getWifiViewModel().poolConfigData().observe(viewLifecycleOwner) { bean -> onPoolConfig(fragment, bean) }
        getWifiViewModel().inviteRewardData().observe(viewLifecycleOwner) { bean -> onInviteReward(fragment, bean) }
        getWifiViewModel().speedUpStateData().observe(viewLifecycleOwner) { b -> onSpeedUpState(fragment, b) }
        getWifiViewModel().taskStatusData().observe(viewLifecycleOwner) { bean -> onTaskStatus(fragment, bean) }
        eventViewModel().adCloseEvent().observeInFragment(this) { b -> onAdCloseEvent(fragment, b) }
        getWifiViewModel().lowGiftData().observe(viewLifecycleOwner) { bean -> onLowGift(fragment, bean) }
        eventViewModel().userInfoEvent().observeInFragment(this) { info -> onUserInfoEvent(fragment, info) }
        getHomeModel().limitedTaskData().observe(viewLifecycleOwner) { bean -> onLimitedTask(fragment, bean) }
        getUserInfoModel().loginResult().observe(this) { integer -> onLoginResult(fragment, integer) }
        eventViewModel().messageEvent().observeInFragment(this) { s -> onMessageEvent(fragment, s) }
        getHomeModel().videoAdData().observe(this) { resp -> onVideoAd(fragment, resp) }
        getHomeModel().reportResult().observe(viewLifecycleOwner) { response -> onReportResult(fragment, response) }
        getHomeModel().popupData().observe(viewLifecycleOwner) { response -> onPopup(fragment, response) }
        eventViewModel().ecpmEvent().observeInFragment(this) { bean -> onEcpmEvent(fragment, bean) }
        eventViewModel().adErrorEvent().observeInFragment(this) { b -> onAdErrorEvent(fragment, b) }
        eventViewModel().vipStateEvent().observeInFragment(this) { b -> onVipState(fragment, b) }
    }
}
