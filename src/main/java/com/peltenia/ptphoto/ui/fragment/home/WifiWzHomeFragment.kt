/*
 * Runs the home screen of a reward app: entry buttons open other screens or switch tabs, and
 * reward buttons lead through loading dialogs into rewarded video ads that AdHelper plays for a
 * numeric ad place. When an ad reports a verified completion, showRewardAd picks a view-model
 * request by ad place, and the LiveData results come back through the observers registered in
 * createObserver. Those results are handled by companion-object functions that take the fragment
 * explicitly, write its private fields and open the next dialog. The fields form shared state
 * between click handlers, ad callbacks and observers: cashAmount, pendingContent, pendingAction,
 * coinCount, adFinished, countingDown and alipaySignBean, among others. initView wires the clicks
 * and timers, lazyLoadData fires the first requests, and onPause, onResume and onStop drive a
 * looping click sound.
 */
package com.peltenia.ptphoto.ui.fragment.home

import `in`.xiandan.countdowntimer.ou39fu39fu39fu39f
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.app.appInstance
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.ext.isFragmentAlive
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlLimitNumberBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean
import com.peltenia.ptphoto.data.model.bean.ShowRandowWithdrawlEvent
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.activity.BigTurntableActivity
import com.peltenia.ptphoto.ui.activity.RainingRedPacketActivity
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingDialog
import com.peltenia.ptphoto.ui.widget.dialog.BaseDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInRedPacketResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.CoinRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.GuessingQuestionDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.ui.widget.dialog.SignInResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiHomeCoinRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneCoinRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiNewPeopleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWXWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryQuitDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiWithdrawlMainDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FloatingWindowManager
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingWithwardModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import com.tjym.cmsrbfq.R
import io.reactivex.functions.Consumer
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Home fragment bound to FragmentWifiWzHomeBinding through mViewBind. Many private fields are
 * written only by the companion helpers below, which is why those helpers take the fragment as a
 * parameter instead of being instance methods.
 */
class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    /**
     * These view models are scoped to this fragment by viewModels(), so a new fragment instance
     * gets fresh ones; the private getters further down return these same objects.
     */
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val wifiViewModel: RequestWifiViewModel by viewModels()
    private val mineViewModel: RequestMineViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()
    val alipayBindingModel: AlipayBindingWithwardModel by viewModels()

    /**
     * Loading dialog shown just before an ad. showRewardAd dismisses it on entry, on close and on
     * failure. Each flow replaces the reference, so only the most recently created one can be
     * dismissed from here.
     */
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    /**
     * Current red-packet lottery dialog; showLowGiftDialog dismisses the previous one before
     * replacing it, and the quit dialog dismisses it after forgoing the reward.
     */
    private var redPacketLotteryDialog: WifiRedPacktLotteryDialog? = null
    /**
     * Looping sound player. onStop releases it and sets it to null, and playLoopingSound recreates
     * it on demand, so code that touches it must tolerate null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Filled by the AlipaySignLiveData observer. showCheckInDialog returns silently until it is
     * set, and onCheckInRedPacketResult dereferences receivedDays with !!, so it must be loaded
     * before a check-in completes.
     */
    private var alipaySignBean: AlipaySignBean? = null
    /**
     * Account text handed in by the check-in dialog through startAlipayWithdraw; it is empty when
     * that text is null, and onAlipayCheckResult copies it into alipaySignBean.alipayAccount after
     * a successful bind.
     */
    private var pageName: String = ""
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null // 选择提现方式的弹窗
    private var checkInDialog: CheckInDialog? = null
    /**
     * Read by onAlipayCheckResult after an Alipay bind: true replays ad place adCodeRed, false
     * sends the sign request directly.
     */
    private var isAdLoading = false
    /**
     * Ad place passed to startAlipayWithdraw; it is sent back with alipaySignNewV2 once ad 106
     * completes or once binding succeeds.
     */
    private var adPlaceCode = 0
    /**
     * Starts as a cached integer from initData, but resetAdPlace overwrites it with the ad place
     * whose ad failed. RewardVideoFailDialog then reads it through getRewardCount, so its retry
     * replays that same place.
     */
    private var coinCount = 0
    private var lotteryCount = 0
    /**
     * Read in onLoginInfo while an Alipay dialog is pending: 1 selects requestPrizeReward(2, 2),
     * and any other value shows the withdraw-amount flow with requestPrizeReward(1, 2).
     */
    private var dialogState = 0
    /**
     * Shared by both coin countdown starters; each cancels the job held here before starting its
     * own, so at most one countdown coroutine is tracked at a time.
     */
    private var coinCountdownJob: Job? = null
    private var activeJob: Job? = null
    private var isLoadingReward: Boolean= false
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private val tag = StringDecoder.decode("", "")
    private var flyAnimPending = false
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    private var adFinished = false
    private var isAlipayDialogPending = false
    /**
     * Last balance shown on screen. It is set by onUserInfoLoaded and at the end of
     * animateCashAmount, is the start value of the next balance animation, and is passed to
     * GuessingQuestionDialog.
     */
    private var cashAmount = 0.0
    private var waitingRewardReport = false
    private var lotteryProgress = 0f
    private var withdrawChecked = false
    private var checkInShown = false
    private var homeDataLoaded = false
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var balanceAmount = 0.0
    private var currentDialog: WifiSelectWithdrawlTypeDialog? = null
    private var wifiAdPending = false
    private var rewardCount = 0
    private var limitedTaskRunning = false
    private var adClosed = false
    private var speedUpRewarded = false
    /**
     * The 60-second wait timer built by startWaitCountDown; each restart replaces this reference.
     */
    private var countDownTimer: u39fu39fou39f0? = null
    private var rewardReportFinished = false
    private var animOffset = 0f
    private var firstLoad = false
    private var runningJob: Job? = null
    private var adShowCount = 0
    private var doubleCoinRewarded = false
    private val logTag = StringDecoder.decode("", "")
    private var rewardRecordType: String? = null
    private var rewardRecordId: String? = null
    /**
     * Reward amount taken from AppStateHelper's stored amount; the new-user dialogs show it
     * through TextFormatter.formatFloor, and handleAdReward reports it with shortVideo2Report.
     */
    private var rewardAmount = 0.0
    private var isAdReady = false
    private var aliPayBindingDialog: AliPayBindingDialog? = null
    private var pendingAction = ""
    private var animating = false
    private var videoReportResponse: VideoReportResponse? = null
    /**
     * Set through setDoubleRewardReady. onCoinRewardReceived passes it on as the isReward
     * argument, and a tick of the wait timer that finds it true clears it and restarts the timer.
     */
    private var countingDown: Boolean = false
    private var adReadyStatus: Boolean = false
    private var alipayWithdrawlSuccess: Boolean = false
    private var coinCountdownDone = false
    private var pendingLoginRequest = false
    private var pendingContent: String = StringDecoder.decode("", "")
    /**
     * Ad count from startAlipayWithdraw, sent with every alipaySignNewV2 request.
     */
    private var partCount: Int = 0
    private var pendingAmount: Double = 0.0
    private var lastScoreValue: Float = 0f
    private var lastCashValue: Float = 0f
    private var coinAmount = 0
    /**
     * Withdraw route picked in WifiSelectWithdrawlTypeDialog: 1 or 2 select different
     * requestPrizeReward arguments. showWithdrawSelectDialog resets it to 1 before each dialog
     * opens.
     */
    private var taskIndex = 0
    private var pendingCashMoney = false
    private var withdrawFlag = false
    private var rewardReady = false
    var viewCache18: MutableMap<Int?, View?> = HashMap<Int?, View?>()
    private var adShowing: Boolean = false
    private var autoWithdraw: Boolean = false
    private var savedText: String? = null
    private var pendingText: String? = null
    private var countdownJob: Job? = null
    private var taskPending = false
    private var coinReward = 0.0
    private var cashReward = 0.0
    private var isDoubleReward = false
    private var isCountingDown = false
    private var countDownSupport: u39fu39fou39f0? = null
    private var isFirstResume = false
    private var job: Job? = null
    private var isWithdrawing = false
    private val pageTag = StringDecoder.decode("", "")
    private var isNewPeopleRewardFlow = false
    private var isDataLoaded = false
    private var isWithdrawAfterBind = false
    private var currentAdType = 0
    private var isPageResumed = false
    private var isFirstShow = false
    private var alipayBindingDialog: AliPayBindingDialog? = null
    private var isCheckInShown = false
    private var isNewPeopleRewardAd = false
    private var alipayUserId: String? = null
    private var withdrawlType = 0
    private var isPendingAlipayBind = false

    /**
     * Wires every click handler, starts the decorative animations and the 60-second wait timer,
     * sets the visibility of optional entries from cached values, and starts or pauses the looping
     * sound according to the stored music flag.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Shows ad place 63 with no callback when a config for it exists, so no reward dispatch in
        // showRewardAd runs for this display.
        showAdConfig(63)

        // Once per calendar day the guide screen is shown instead of the new-user reward. The
        // stored day of the month is compared with today's: a first run reads the default 0, which
        // differs from any real day, so the guide opens and today's day number is saved.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val savedDay = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

        if (savedDay != currentDay) {
            // 新的一天，首次打开App显示引导页
            KvCache.instance.putInt(StringDecoder.decode("", ""), currentDay)
            nav().navigateAction(R.id.action_mainFragment_to_WifiGuideFragment)
        } else {
            // 同一天，不显示引导页
            showNewPeopleRewardDialog()
        }

        // Toggles the music flag (default true): turning it off pauses the player and shows the
        // closed icon, turning it on shows the open icon and starts the looping sound. The stored
        // flag is what onResume and onRewardStateChanged read later.
        setOnclickNoRepeat(mViewBind.musicSwitch) {
            val currentMusicState = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            if (currentMusicState) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                pauseMediaPlayer()
                mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_close)
            } else {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
                mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_open)
                playLoopingSound()
            }

            // Three values are read from u3bfo0u39f0 and passed, joined into one string, to
            // u3bfOu3bfu39f0.οOοΟ0; nothing else in this handler uses them.
            val onLineTime = u3bfo0u39f0.oΟΟΟΟ()
            val duration = u3bfo0u39f0.ΟOOoο()
            val timeGap = u3bfo0u39f0.OοOΟO()
            u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""), StringDecoder.decode("", "") + onLineTime + StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + timeGap)
        }

        //进入WiFi
        setOnclickNoRepeat(mViewBind.wifiEntry) {
            // Sends an analytics event, then goes to the WiFi tab. When initMode is above 0 the
            // same once-per-day guide check as on start-up runs first, so the guide can appear
            // from this button on a day it has not yet been shown.
            val losafs = JSONObject()
            losafs.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losafs.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losafs)

            if(AdConfigManager.getInstance().getInitMode() >0){
                val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                val savedDay = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

                if (savedDay != currentDay) {
                    // 新的一天，首次打开App显示引导页
                    KvCache.instance.putInt(StringDecoder.decode("", ""), currentDay)
                    nav().navigateAction(R.id.action_mainFragment_to_WifiGuideFragment)
                } else {
                    appEvents().tabChange().setValue(Tab.WIFI)
                }
            }else{
                appEvents().tabChange().setValue(Tab.WIFI)
            }
        }
        //签到
        setOnclickNoRepeat(mViewBind.checkInEntry) {
            // rewardReady is set before the dialog opens; showCheckInDialog itself returns without
            // effect when the fragment is not resumed, the sign data has not loaded, or a check-in
            // dialog is already showing.
            setRewardReady(this, true)
            showCheckInDialog()
            val losw = JSONObject()
            losw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losw)
        }
        setOnclickNoRepeat(mViewBind.raininRedPacketEntry) {
            val intent = Intent(context, RainingRedPacketActivity::class.java)
            startActivity(intent)
        }

        //提现
        setOnclickNoRepeat(mViewBind.fWWHWithdrawLayout) {
            WifiWithdrawlMainDialog(requireActivity()).show()
        }

        //大转盘
        setOnclickNoRepeat(mViewBind.turntableEntry) {
            val intent = Intent(context, BigTurntableActivity::class.java)
            startActivity(intent)
        }

        //手机抽奖
        setOnclickNoRepeat(mViewBind.lotteryPhoneEntry) {
            // A cached boolean (default false) decides the route: true switches the bottom tab to
            // the lottery page, false navigates to the lottery fragment with a boolean argument
            // set to true.
            val phlt = JSONObject()
            phlt.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            phlt.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), phlt)
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                appEvents().tabChange().setValue(Tab.LOTTERYPHONE)
            } else {
                nav().navigate(R.id.action_mainFragment_to_LotteryPhoneFragment, Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                })
            }
        }
        //摇个红包
        setOnclickNoRepeat(mViewBind.redPacketShakeEntry) {
            // Same tab-or-navigate choice as the lottery entry, for the red-packet shake page.
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                appEvents().tabChange().setValue(Tab.SHAKE_REDPACKET)
            } else {
                nav().navigate(R.id.action_mainFragment_to_RedPacketShakeFragment, Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                })
            }
        }
        // Writes false to a cached flag, then raises rewardRefresh. rewardBtnA and adTaskBtnD
        // follow the same pattern and differ only in the value written before the event, which is
        // what the listener can tell them apart by.
        setOnclickNoRepeat(mViewBind.rewardTaskBtn) {
            setRewardReady(this, true)
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            appEvents().rewardRefresh().setValue(true)

            val lolsw = JSONObject()
            lolsw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            lolsw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), lolsw)
        }
        setOnclickNoRepeat(mViewBind.rewardBtnA) {
            setRewardReady(this, true)
            val lotw = JSONObject()
            lotw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            lotw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), lotw)

            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            appEvents().rewardRefresh().setValue(true)
        }

        // adTaskBtnA, adTaskBtnB and adTaskBtnC each send their own analytics event and then open
        // the same cash reward dialog.
        setOnclickNoRepeat(mViewBind.adTaskBtnA) {
            setRewardReady(this, true)

            val winbe = JSONObject()
            winbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            winbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), winbe)

            showCashRewardDialog()
        }
        setOnclickNoRepeat(mViewBind.adTaskBtnB) {
            setRewardReady(this, true)

            val forb = JSONObject()
            forb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            forb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), forb)

            showCashRewardDialog()
        }
        setOnclickNoRepeat(mViewBind.adTaskBtnC) {
            setRewardReady(this, true)

            val fogb = JSONObject()
            fogb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fogb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), fogb)

            showCashRewardDialog()
        }

        setOnclickNoRepeat(mViewBind.adTaskBtnD) {
            setRewardReady(this, true)

            val xgbe = JSONObject()
            xgbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            xgbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), xgbe)

            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            appEvents().rewardRefresh().setValue(true)
        }

        // Shows a loading dialog, then plays ad 101 after 1.5 s. showRewardAd dismisses that
        // dialog first, and a verified completion requests the limited coin reward and refreshes
        // the limited task status.
        setOnclickNoRepeat(mViewBind.coinBtn) {
            setRewardReady(this, true)

            val losoc = JSONObject()
            losoc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losoc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losoc)

            rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
            rewardLoadDialog?.show()

            // 延时后发放奖励
            RxTimer.timer(1500L).subscribe({
                showRewardAd(101)
            }, {

            })
        }
        // Sets countingDown to true so the coin reward that follows opens its double dialog in
        // reward mode. If the cached flag (default true) allows it, the limited reward is
        // requested and, 2 s later, 32 is cached and the first coin countdown starts.
        setOnclickNoRepeat(mViewBind.videoBtnA) {
            setRewardReady(this, true)

            val losob = JSONObject()
            losob.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losob.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losob)

            setDoubleRewardReady(this, true)

            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                wifiViewModel.requestCoinLimitedReward(false)
                RxTimer.timer(2000L).subscribe({
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 32)
                    startOneCoinCountDownTime()
                }, {

                })
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
        // Same as videoBtnA, except that after 2 s it starts the second coin countdown through
        // refreshCashView.
        setOnclickNoRepeat(mViewBind.videoBtnB) {
            setRewardReady(this, true)

            val losogc = JSONObject()
            losogc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losogc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losogc)

            setDoubleRewardReady(this, true)

            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                wifiViewModel.requestCoinLimitedReward(false)
                RxTimer.timer(2000L).subscribe({
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 32)
                    refreshCashView(this)
                }, {

                })
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
        // Uses the last limited-time task the observer stored; with no task yet nothing happens.
        // The claim dialog opens only below the daily cap: todayRewards 3 with todayMaxRewards 5
        // opens it, 5 of 5 goes to the else branch.
        setOnclickNoRepeat(mViewBind.coinRewardBtn) {
            setRewardReady(this, true)

            val losod = JSONObject()
            losod.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losod.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losod)

            setDoubleRewardReady(this, true)

            val bean: LimitedTimeTaskBean? = getLimitedTimeTask(this)

            bean?.let{
                // 今日奖励未达上限才弹出领取弹框
                if (bean.todayRewards < bean.todayMaxRewards) {
                    WifiHomeCoinRewardDialog(requireContext(), object: WifiHomeCoinRewardDialog.WifiHomeCoinRewardCallback{
                        override fun onOpenReward() {
                            showRewardAd(101)
                        }

                        override fun onClose() {}
                    }).show()
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
            }
        }

        //动画引导
        ViewAnimations.instance.apply {
            startFloat(mViewBind.videoBtnA)
            startFloat(mViewBind.videoBtnB)
            startFloat(mViewBind.coinRewardBtn)
            startFloat(mViewBind.rewardLayout)
            playPagAnimation(requireContext(), mViewBind.pagView1, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView2, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView3, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView4, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView5, StringDecoder.decode("", ""))

        }

        // Each of these random labels is Random.nextInt(79) + 20, a value from 20 to 98.
        showRandomScore()
        setRandomNumberText()
        initTouchListener()
        showRandomCoinAmount()

        ViewAnimations.instance.pulse(mViewBind.coinBtn)

        mViewBind.titleText.setText(TextStyleUtils.createColoredText(StringDecoder.decode("", ""),StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", ""))))
        mViewBind.subtitleText.setText(TextStyleUtils.createColoredText(StringDecoder.decode("", ""),StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", ""))))

        startWaitCountDown()

        //初始化抽奖快递箱
        if(KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0){
            mViewBind.lotteryPhoneEntry.visibility = View.GONE
        }else{
            mViewBind.lotteryCountText.setText(TextStyleUtils.createHighlightedText(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                Color.parseColor(StringDecoder.decode("", ""))
            ))
            mViewBind.lotteryCountLabel.setText(TextStyleUtils.createHighlightedText(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                Color.parseColor(StringDecoder.decode("", ""))
            ))
            mViewBind.lotteryPhoneEntry.visibility = View.VISIBLE
        }

        // The turntable default is 1, so it is visible unless 0 was cached; INVISIBLE keeps its
        // layout space, unlike the GONE used for the lottery entry.
        if(KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""),1) == 0){
            mViewBind.turntableEntry.visibility = View.INVISIBLE
        }else{
            mViewBind.turntableEntry.visibility = View.VISIBLE
        }

        // Both branches call playLoopingSound so the player exists and is set to loop; with music
        // off it is paused straight away, so a later resume can call start on it.
        mediaPlayer = MediaPlayer.create(context, R.raw.common_btn_click)
        val isMusicOpen = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (isMusicOpen) {
            mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_open)
            playLoopingSound()

        } else {
            playLoopingSound()
            pauseMediaPlayer()
            mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_close)
        }

        // The result arrives in addTaskProgressData, whose observer updates the progress bar and
        // posts taskUpdateEvent.
        getWifiViewModel().requestAddTaskProgress()
    }

// ---- WifiWzHomeFragment.10.kt
    /** 获取支付宝绑定/提现的 Model（惰性初始化） */

    override fun lazyLoadData() {
        super.lazyLoadData()
        getHomeModel().getAlipaySignTask()
        getUserInfoModel().getUserAccountInfo()
        getMineViewModel().getLowGiftYuanBaoConfig(1)
        getWifiViewModel().requestTaskStatus()
        getWifiViewModel().requestLimitTaskStatus()
        getWifiViewModel().requestOneWithdrawlStatus()
        getWifiViewModel().requestCommonWithdrawlUserData()
        getWifiViewModel().requestRandomWithdrawlTaskStatus()
        getWifiViewModel().requestCommonWithdrawlConfig()
        getAlipayBindingState()
    }

    /**
     *
     * 生命周期Destroy调用
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     *
     * 生命周期Pause调用
     */
    override fun onPause() {
        super.onPause()
        pauseMediaPlayer()
    }

    /**
     *
     * 生命周期Resume调用
     */
    override fun onResume() {
        // Sends a page-view analytics event, resumes the sound if the music flag (default true) is
        // set, and reloads account info, which refreshes cashAmount and pendingContent through
        // onUserInfoLoaded.
        super.onResume()
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            playLoopingSound()
        }
        getUserInfoModel().getUserAccountInfo()
    }

    override fun onStop() {
        super.onStop()
        // Releases the player when the fragment stops; because the reference becomes null, the
        // next playLoopingSound builds a new player.
        releaseMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 播放循环声音
     */
    fun playLoopingSound() {
        // Recreates the player after onStop has released it; it then loops the click sound from
        // the raw resources until paused or released.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(
                requireContext(),
                R.raw.common_btn_click
            )
        }
        mediaPlayer!!.isLooping = true
        mediaPlayer!!.start()
    }

// ---- WifiWzHomeFragment.8.kt
    // Plays the rewarded video configured for the given ad place and reacts to its outcome.
    private fun showRewardAd(adPlaceId: Int) {
        // With no config, or an adId of 0 or less, no ad is shown and none of the callbacks below
        // ever fires; the loading dialog is still dismissed just below, so the flow simply ends.
        val adConfig: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adPlaceId)
        val dialog: BaseDialog? = rewardLoadDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdDismissed(bean: EcpmBean, verified: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag,
                        StringDecoder.decode("", "") + verified
                                + StringDecoder.decode("", "")
                                + bean.adPlacement)
                    val fragment = this@WifiWzHomeFragment
                    val applicationContext = YoYoApplication.instance.applicationContext
                    // The ad can finish after the user has left the page, so reward requests are
                    // sent only while the fragment is still alive.
                    if (fragment.isFragmentAlive(applicationContext)) {
                        if (verified) {
                            // Verified completions are dispatched by ad place: 46 asks for the
                            // prize draw amount, 63 claims the new-user reward (3, 1) and opens
                            // the double dialog, 106 sends the stored sign request, 99 requests
                            // the unlimited coin reward, 103 and 104 report the ad reward, 76 runs
                            // a two-step report, and 101 requests the limited reward and refreshes
                            // its status. Any other place does nothing here.
                            if (adConfig.adPlace == 46) {
                                getWifiViewModel().requestPrizeDrawAmount()
                            } else if (adConfig.adPlace == 63) {
                                getHomeModel().reciveNewPeopleReward(3, 1)
                                showNewPeopleDoubleDialog()
                            } else if (adConfig?.adPlace == 106) {
                                getHomeModel().alipaySignNewV2(adPlaceCode, partCount)
                            } else if (adConfig.adPlace == 99) {
                                wifiAdPending = false
                                getWifiViewModel().requestCoinNoLimitedReward(true)
                            } else if (adConfig.adPlace == 103) {
                                doubleCoinRewarded = true
                                getHomeModel().reportAdReward(bean)
                            } else if (adConfig.adPlace == 104) {
                                getHomeModel().reportAdReward(bean)
                            } else if (adConfig.adPlace == 76) {
                                // Place 76 is handled in two steps: until rewardReportFinished is
                                // true a verified finish reports the reward with scene 4 and sets
                                // waitingRewardReport; once it is true, only the home and balance
                                // refresh events are raised.
                                if (rewardReportFinished) {
                                    waitingRewardReport = false
                                    eventViewModel().homeRefreshEvent().value = true
                                    eventViewModel().balanceRefreshEvent().value = true
                                } else {
                                    waitingRewardReport = true
                                    getHomeModel().reportAdReward(bean, 4)
                                }
                            } else if (adConfig.adPlace == 101) {
                                speedUpRewarded = true
                                getWifiViewModel().requestCoinLimitedReward(false)
                                getWifiViewModel().requestLimitTaskStatus()
                            }
                        } else if (adConfig.adPlace == 63) {
                            resetAdPlace(adConfig.adPlace)
                            adClosed = false
                        }
                    }
                }

                override fun onAdClosed() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                    // For ad type 6 a highlighted reward notice is shown when the ad closes, with
                    // one text for places 5 and 47 and another for the rest. The place tested is
                    // the adPlaceId argument, not adConfig.adPlace.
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

                override fun onEcpmReceived(bean: EcpmBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                }

                override fun onAdClick2() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                }

                // A load or playback failure closes the loading dialog. For places 63, 106, 97,
                // 99, 103, 104, 101 and 76 the place is stored as the retry target and, 1 s later,
                // the failure dialog is offered; place 46 and unlisted places only log.
                override fun onAdFailed(msg: String?) {
                    val dialog1: BaseDialog? = rewardLoadDialog
                    if (dialog1 != null) {
                        dialog1.dismiss()
                    }
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + msg)
                    if (adConfig.adPlace != 46) {
                        if (adConfig.adPlace == 63) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 106) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 97) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 99) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 103) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 104) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 101) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        } else if (adConfig.adPlace == 76) {
                            resetAdPlace(adConfig.adPlace)
                            postRefreshWithDelay()
                        }
                    }
                }
            })
        }
    }

    /**
     * coinCount doubles as the retry target: getRewardCount returns it, and the failure dialog
     * replays that place. For example, a failure of 103 stores 103, and "restore" calls
     * showRewardAd(103).
     */
    private fun resetAdPlace(adPlace: Int) {
        coinCount = adPlace
    }

    private fun onTimerTick(tick: Long?) {
        SoundManager.playSound(26)
    }

    @JvmName("loginViewModelOf")
    private fun getLoginViewModel(): RequestLoginViewModel {
        return loginViewModel
    }

    /**
     * Returns the withdraw-type dialog held in withdrawTypeDialog, not the separate currentDialog
     * field; the withdraw callbacks use it to dismiss that dialog.
     */
    fun getCurrentDialog(): WifiSelectWithdrawlTypeDialog? {
        return withdrawTypeDialog
    }

    fun pauseMediaPlayer() {
        mediaPlayer?.let { player ->
            player.pause()
        }
    }

    /**
     * Stops and releases the native player, then drops the reference so it cannot be used after
     * release.
     */
    fun releaseMediaPlayer() {
        mediaPlayer?.let { player ->
            player.stop()
            player.release()
        }
        mediaPlayer = null
    }

    /**
     * Registers every result handler. Observers bound to viewLifecycleOwner stop when the view is
     * destroyed, while the appViewModel and eventViewModel streams use observeInFragment. Both the
     * limited and the unlimited coin-reward streams go to onCoinRewardReceived.
     */
    override fun createObserver() {
        super.createObserver()
        val fragment = this
        getUserInfoModel().userInfo.observe(viewLifecycleOwner) { info -> onUserInfoLoaded(fragment, info) }
        // The two streams use two onLotteryResult overloads: prizeDrawAmountData goes to the
        // companion one, which stores the amount in pendingAction; prizeRewardData goes to the
        // instance one, which closes the withdraw dialog and refreshes task and balance data.
        getWifiViewModel().prizeDrawAmountData.observe(viewLifecycleOwner) { bean -> onLotteryResult(fragment, bean) }
        getWifiViewModel().prizeRewardData.observe(viewLifecycleOwner) { bean -> bean?.let { onLotteryResult(it) } }
        appViewModel.AlipaySignLiveData.observeInFragment(this) { bean -> onAlipaySignResult(fragment, bean) }
        getMineViewModel().getLowGiftYuanBao().observe(viewLifecycleOwner) { bean -> handleLowGiftBean(fragment, bean) }
        getWifiViewModel().coinLimitedRewardData.observe(viewLifecycleOwner) { bean -> onCoinRewardReceived(fragment, bean) }
        getWifiViewModel().coinNoLimitedRewardData.observe(viewLifecycleOwner) { bean -> onCoinRewardReceived(fragment, bean) }
        getWifiViewModel().limitedTimeTaskData.observe(viewLifecycleOwner) { bean -> setLimitedTimeTask(fragment, bean) }
        getWifiViewModel().oneWithdrawlStatusData.observe(viewLifecycleOwner) { bean -> onWithdrawStatus(bean) }
        getWifiViewModel().withdrawlTaskStatusData.observe(viewLifecycleOwner) { bean -> updateTaskProgressText(fragment, bean) }
        getWifiViewModel().addWithdrawlProgressData.observe(viewLifecycleOwner) { bean -> updateTaskProgressText(fragment, bean) }
        // Both task progress streams redraw the bar, but only addTaskProgressData also posts
        // taskUpdateEvent to the shared view model.
        getWifiViewModel().taskStatusData.observe(viewLifecycleOwner) { bean -> onTaskProgressChanged(fragment, bean) }
        getWifiViewModel().addTaskProgressData.observe(viewLifecycleOwner) { bean -> onTaskProgressResult(fragment, bean) }
        getWifiViewModel().commonWithdrawlUserData.observe(viewLifecycleOwner) { bean -> saveWithdrawalBalance(bean) }
        getWifiViewModel().commonWithdrawlLimitData.observe(viewLifecycleOwner) { bean -> onWithdrawlLimitNumber(bean) }
        getWifiViewModel().commonWithdrawlResultData.observe(viewLifecycleOwner) { b -> refreshWithdrawData(fragment, b) }
        getWifiViewModel().forgoRewardData.observe(viewLifecycleOwner) { b -> onWifiRefresh(fragment, b) }
        getHomeModel().alipaySignNewV2.observe(viewLifecycleOwner) { response -> onCheckInResult(fragment, response) }
        getHomeModel().newPeopleReward.observe(viewLifecycleOwner) { bean -> onNewPeopleRewardReceived(fragment, bean) }
        getHomeModel().videoReport.observe(viewLifecycleOwner) { response -> showVideoReward(fragment, response) }
        getHomeModel().adReward.observe(viewLifecycleOwner) { response -> handleAdReward(response) }
        getLoginViewModel().typeLiveData.observe(viewLifecycleOwner) { type -> onAlipayCheckResult(fragment, type) }
        appViewModel.userLoginInfo.observeInFragment(this) { info -> onLoginInfo(info) }
        // The ad-close flag is inverted before dispatch: false pauses the sound, and true resumes
        // it only if music is on and the fragment is resumed.
        eventViewModel.adCloseEvent.observeInFragment(this) { b -> onRewardStateChanged(fragment, !b) }
    }


// ---- WifiWzHomeFragment.7.kt
    override fun initData() {
        super.initData()
        // Seeds coinCount from the cache before any ad failure overwrites it through resetAdPlace.
        coinCount = KvCache.getIntWithDefault(StringDecoder.decode("",""), 0)
    }

    /** 打开微信登录 */
   private fun openWeChat() {
       // Runs only when FeatureFlags.isLocationEnabled() returns false. The nested check calls
       // ou39fu3bfOu39f.OoοOO and, when that returns false, shows not_install_wechat_tips and
       // returns before starting WechatLogin.
       if (!FeatureFlags.isLocationEnabled()) {

       if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("",""))) {
            ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
            return
        }
            WechatLogin.loginWithWechat(requireContext())

       }
    }

    /** 支付宝绑定 */
    private fun showAlipayPayDialog() {
        // Keeps at most one binding dialog on screen. The pending flag is cleared by the dialog's
        // callback, which then plays ad 109 and reloads the binding-entry state; 109 matches no
        // branch in showRewardAd's dispatch, so only its close and failure paths apply.
        if (aliPayBindingDialog?.isShowing == true) return
        isAlipayDialogPending = true
        aliPayBindingDialog = AliPayBindingDialog(mActivity, this) {
            isAlipayDialogPending = false
            showRewardAd(109)
            getAlipayBindingState()
        }
        aliPayBindingDialog?.show()
    }

    /** 签到弹窗 */
    private fun showCheckInDialog() {
        // The check-in dialog needs a resumed fragment and loaded sign data, and is not stacked on
        // one that is already showing.
        if (!isResumed) return
        val sign = alipaySignBean ?: return
        if (checkInDialog?.isShowing == true) return

        val callback = object : CheckInDialog.Callback2 {
            override fun onReceiveReward(id: Int, alipayAccount: String?, isPlayAd: Boolean) {

                // Claiming a check-in reward clears a cached flag, marks the Alipay flow as
                // pending and starts the withdraw with an ad count of 0; onAlipayCheckResult
                // relies on that pending flag after a bind.
                val cache = KvCache
                cache.putBoolean(StringDecoder.decode("",""),false)
                isAlipayDialogPending = true
                startAlipayWithdraw(id, alipayAccount, isPlayAd, 0)
            }

            override fun onClose() {
                val cache = KvCache
                // Closing without claiming plays ad 107 when the cached flag (default true) is
                // false; otherwise it posts a ShowRandowWithdrawlEvent with an empty payload on
                // the EventBus.
                if (!cache.getBooleanWithDefault(StringDecoder.decode("",""), true)) {
                    showRewardAd(107)
                }else
                {

                    EventBus.getDefault().post(ShowRandowWithdrawlEvent(""))
                }
            }
        }
         checkInDialog = CheckInDialog(this, sign, callback)
        checkInDialog?.show()
    }



    /** 激励视频加载中弹窗 */
    private fun showRewardDialog(value:String,type:Int) {
        // Shows the cash loading animation and, once it reports finished, the result dialog for
        // the same amount text; the type argument is not used in this body.
        WifiCashRewardLoadDialog(requireContext(),value,  object : WifiCashRewardLoadDialog.OnLoadFinishedListener{
            override fun onLoadFinished() {

                showWifiCashResult(value)
            }

        }).show()
    }

    /** 现金奖励结果弹窗 */
    private fun showWifiCashResult(value:String) {
        // Both result callbacks run the same branch. When the two cached integers read here are
        // equal, the low-gift lottery opens if its config has loaded. Otherwise the reward tips
        // and red packets play, and 2.5 s later the balance counts up, account info reloads and ad
        // 105 plays; the sign task is refreshed at once.
        WifiCashRewardResultDialog(requireContext(),value, object : WifiCashRewardResultDialog.RewardCallback {
            override fun onDialogClose() {
                val cache = KvCache
                if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                    == cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                ) {
                    lowGiftYuanBao?.let { showLowGiftDialog(it) }
                }else
                {
                    hideView(this@WifiWzHomeFragment,mViewBind.ivReward)
                    hideLowGiftView(this@WifiWzHomeFragment)
                    mViewBind.ivIcon.postDelayed({
                        // value must parse as a float. For example, a balance of 12.5 and value
                        // "0.3" animate the label from 12.5 to 12.8, and cashAmount becomes 12.8
                        // when the animation ends.
                        animateCashAmount(this@WifiWzHomeFragment,getBalance(this@WifiWzHomeFragment).toFloat(),getBalance(this@WifiWzHomeFragment).toFloat()+value.toFloat(),mViewBind.tvBalance)
                        getUserInfo(this@WifiWzHomeFragment).getUserAccountInfo()
                        showRewardAd(105)
                    },2500)
                    getHomeViewModel(this@WifiWzHomeFragment).getAlipaySignTask()
                }
            }
            override fun onDoubleRewardClick() {
                val cache = KvCache
                if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                    == cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                ) {
                    lowGiftYuanBao?.let { showLowGiftDialog(it) }
                }else
                {
                    hideView(this@WifiWzHomeFragment,mViewBind.ivReward)
                    hideLowGiftView(this@WifiWzHomeFragment)
                    mViewBind.ivIcon.postDelayed({
                        animateCashAmount(this@WifiWzHomeFragment,getBalance(this@WifiWzHomeFragment).toFloat(),getBalance(this@WifiWzHomeFragment).toFloat()+value.toFloat(),mViewBind.tvBalance)
                        getUserInfo(this@WifiWzHomeFragment).getUserAccountInfo()
                        showRewardAd(105)
                    },2500)
                    getHomeViewModel(this@WifiWzHomeFragment).getAlipaySignTask()
                }
             }
        }).show()
        // The limited task status is refreshed as soon as the result dialog opens, independent of
        // which callback the user later picks.
        wifiViewModel.requestLimitTaskStatus()
        SoundManager.play(29)
        RxTimer.timer(1000L).subscribe(
            {
            }, {

            })


    }

    /** 显示随机数字 */
    private fun setRandomNumberText(){
        // nextInt(79) returns 0 to 78, so the label shows 20 to 98.
        val randomCount = Random.nextInt(79) + 20
        mViewBind.tvRandomCount.text=randomCount.toString()
    }

    private fun showAdConfig(adPlaceCode: Int) {
        // Plays the configured ad with a null callback, so no reward logic follows; nothing
        // happens when the place has no config.
        AdConfigManager.getInstance().findAdConfig(adPlaceCode) ?.let {

            AdHelper.showAd(mActivity, it, null as AdHelper.AdBannerCallback?)
        }
    }

    private fun initPageName() {
    }

// ---- WifiWzHomeFragment.kt
    private fun showLowGiftDialog(bean: LowGiftYuanBaoBean?) {
        // A null bean shows a message, the old lottery dialog is still dismissed, and the function
        // returns at the elvis before building a new one.
        if (bean == null) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        redPacketLotteryDialog?.dismiss()
        val dialog = WifiRedPacktLotteryDialog(requireContext(), bean ?: return, object : WifiRedPacktLotteryDialog.LotteryCallback {
            override fun onResult(count: Int) {
                // The result dialog shows pendingAction, the prize amount stored from
                // prizeDrawAmountData; the requestPrizeDrawAmount call below is what fills it, so
                // a result that arrives before that response shows the older value.
                showLotteryResultDialog(getTaskCode(this@WifiWzHomeFragment))
            }

            override fun onClose() {
                showQuitDialog()
            }
        })
        redPacketLotteryDialog = dialog
        dialog.show()
        getUserInfoModel().getUserAccountInfo()
        getWifiViewModel().requestPrizeDrawAmount()
        SoundManager.playSound(30)
    }

    private fun showRewardTipsIn(view: View) {
        // The view is made visible even when the activity is gone; in that case it simply appears
        // without the entrance animation and no listener is attached.
        view.visibility = View.VISIBLE
        val act = activity
        if (act != null) {
            val anim = AnimationUtils.loadAnimation(
                act,
                R.anim.fragment_home_reward_tips_anim
            )
            view.startAnimation(anim)
            anim.setAnimationListener(DelayedClickAnimationListener(view, this))
        }
    }

    private fun hideRewardTips(view: View) {
        // The view becomes GONE only when the exit animation ends, and nothing happens at all if
        // the activity is already gone.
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
        // Quitting forgoes the reward; its forgoRewardData response triggers onWifiRefresh, which
        // reloads the task status.
        WifiRedPacktLotteryQuitDialog(requireContext(), object : WifiRedPacktLotteryQuitDialog.QuitCallback {
            override fun onQuit() {
                getWifiViewModel().forgoReward()
                redPacketLotteryDialog?.dismiss()
            }
        }).show()
    }

    private fun getUserInfoModel(): RequestUserInfoModel = userInfoViewModel

    private fun getHomeModel(): RequestHomeViewModel = homeViewModel

    @JvmName("wifiViewModelOf")
    private fun getWifiViewModel(): RequestWifiViewModel = wifiViewModel

    @JvmName("mineViewModelOf")
    private fun getMineViewModel(): RequestMineViewModel = mineViewModel

    /**
     * Returns the same RequestUserInfoModel instance as getUserInfoModel.
     */
    private fun getAccountViewModel(): RequestUserInfoModel = userInfoViewModel

    /**
     * Two routes lead to the sign request. When the reward goes to Alipay (rewardType 1) and no
     * account is stored, the account is bound first: a cached flag must be set, otherwise a
     * message is shown and the flow stops. When that flag is set, the authorization result
     * continues in onAliSignResult, and placeCode is not stored on this path.
     */
    private fun startAlipayWithdraw(placeCode: Int, pageCode: String?, adReady: Boolean, adCount: Int) {
        this.partCount = adCount
        val signBean = alipaySignBean
        if (signBean != null && signBean.rewardType == 1 && TextUtils.isEmpty(signBean.alipayAccount)) {
            if (!AppStateHelper.checkCachedFlag()) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return
            }
            getUserInfoModel().aliSignature().observe(this) { bean ->
                onAliSignResult(placeCode, adReady, bean)
            }
            return
        }
        adPlaceCode = placeCode
        if (pageCode != null) {
            pageName = pageCode
        } else {
            pageName = ""
        }
        // With adReady the reward waits for ad adCodeRed (106), whose verified finish sends
        // alipaySignNewV2 with the adPlaceCode and partCount stored just above; without it the
        // request goes out at once. Both routes end in onCheckInResult.
        if (adReady) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            showRewardAd(adCodeRed)
        } else {
            getHomeModel().alipaySignNewV2(placeCode, partCount)
        }
    }

// ---- WifiWzHomeFragment.2.kt
    private fun showWxWithdrawResult(s: String) {
        // Shows the WeChat withdraw result for amount s with empty callbacks, then logs an
        // analytics event that carries s.
        val dialog = WifiRedPacketLotteryWXWithdrawlResultDialog(requireContext(), s,
            StringDecoder.decode("", ""),
            object : WifiRedPacketLotteryWXWithdrawlResultDialog.WXWithdrawlResultCallback {
                override fun onConfirm() {
                }

                override fun onClose() {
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
        // Without the cached flag a message and sound 20 are shown. With it, the signature result
        // is handled by the two-argument onAliSignResult, which binds with the authorization code
        // but does not resume a check-in withdraw.
        if (!AppStateHelper.checkCachedFlag()) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            SoundManager.playSound(20)
        } else {
            getUserInfoModel().aliSignature().observe(this) { onAliSignResult(this, it) }
        }
    }

    /**
     * 开始金币倒计时
     */
    private fun startTwoCoinCountDownTime() {
        // Cancels any running coin countdown so two coroutines never update the same labels.
        coinCountdownJob?.let {
            it.cancel()
            coinCountdownJob = null
        }
        // The countdown length is whatever integer the cache holds, 0 by default. The IntRef is
        // handed to the tick object, so the tick object and this function work on the same mutable
        // counter.
        val recLen = Ref.IntRef()
        recLen.element = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        coinCountdownJob = TimeUtil.countDownCoroutines(recLen.element, TwoCoinCountDownTick(recLen, this), {
            // On completion the cached seconds are reset to 0, a ready flag is cached, and the
            // label and button are restyled to the can-receive look.
            KvCache.putInt(StringDecoder.decode("", ""), 0)
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
            mViewBind.tvCoinCountdown.text = StringDecoder.decode("", "")
            mViewBind.tvReceiveCoin.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.tvReceiveCoin.setBackgroundResource(R.drawable.icon_home_wifi_can_recive_coin)
        })
    }

    private fun showWithdrawAmount(s: String) {
        // Shows the withdraw loading dialog for 3 s; dismissRedPacketDialog then closes it and
        // opens the order result dialog with the same text.
        val dialog = Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>()
        dialog.element = WifiRedPacketLotteryLoadWithdrawlDialog(requireContext(), s)
        dialog.element.show()
        RxTimer.timer(3000L).subscribe({ dismissRedPacketDialog(dialog, this, s, it) }, { })
    }

    private fun showRandomCoinAmount() {
        mViewBind.tvRandomCoinAmount.text = (Random.nextInt(79) + 20).toString()
    }



    /**
     * Flies one coin image from its own screen position to the target layout, animating the
     * horizontal ([0]) and vertical ([1]) screen coordinates together over 1180 ms. When the set
     * ends, the whole container layout is hidden.
     */
    private fun animateCoinToTarget(layout: RelativeLayout, view: ImageView, layout1: ShapeLinearLayout, i: Int) {
        layout.visibility = View.VISIBLE
        val startLocation = getViewLocation(view)
        val endLocation = getViewLocation(layout1)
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

// ---- WifiWzHomeFragment.3.kt
    private fun initTouchListener() {
        // The scale view is doubled in both axes. The drag view gets a single BooleanRef that
        // keeps the drag state across the separate touch events of a gesture.
        mViewBind.scaleView.apply { scaleX = 2f; scaleY = 2f }

        val isDragging = Ref.BooleanRef()
        mViewBind.dragView.setOnTouchListener(handleTouch(isDragging))
    }

    private fun fillRedPackets() {
        // Clears and refills the red-packet container with ten images (indices 0 to 9), all placed
        // at the anchor's window position, then starts the timer that flies the coinContainer
        // children to the reward layout.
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

                    // With the cached flag (default false) set, route 1 requests prize reward (2,
                    // 2) and route 2 runs the WeChat loading flow plus (1, 2); any other type does
                    // nothing. requestWithdraw receives balance, not the amount parameter, because
                    // the local val shadows it. Without the flag, isLoadingReward is set and
                    // WeChat login opens.
                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val amount = balance

                        if (taskIndex == 1) {
                            getWifiViewModel().requestPrizeReward(2, 2)
                        } else if (taskIndex == 2) {
                            requestWithdraw(this@WifiWzHomeFragment, amount)
                            getWifiViewModel().requestPrizeReward(1, 2)
                        }
                    } else {
                        setTaskPending(this@WifiWzHomeFragment, true)
                        openWeChat()
                    }
                }

                override fun onAlipayConfirmed() {
                    val dialog: BaseDialog? = getCurrentDialog()
                    dialog?.dismiss()

                    // Confirming Alipay with the flag set shows the withdraw-amount flow and
                    // requests prize reward (1, 1); otherwise both pending flags are cleared
                    // before WeChat login opens.
                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        showWithdrawResult(this@WifiWzHomeFragment, balance)
                        getWifiViewModel().requestPrizeReward(1, 1)
                    } else {
                        setTaskPending(this@WifiWzHomeFragment, false)
                        setAlipayDialogPending(this@WifiWzHomeFragment, false)
                        openWeChat()
                    }
                }
            })
        withdrawTypeDialog!!.show()
    }

    private fun showNewPeopleDoubleDialog() {
        // Shows the doubled new-user amount, rounded down by formatFloor; both callbacks are
        // empty, so closing simply dismisses it.
        val dialog = WifiCashRewardDoubleDialog(
            requireContext(),
            TextFormatter.formatFloor(rewardAmount),
            object :
                WifiCashRewardDoubleDialog.DoubleRewardCallback {
                override fun onOpenDoubleReward() {
                }

                override fun onCloseClick() {
                }
            })
        dialog.show()
    }

    private fun showNewPeopleRewardDialog() {
        // A cached claimed flag (default false) jumps straight to the result dialog. Otherwise the
        // first dialog is shown only while the cached step index equals 1 (its default), so any
        // other index shows nothing.
        val isClaimed: Boolean = KvCache.instance
            .getBooleanWithDefault(StringDecoder.decode("", ""), false)

        if (isClaimed) {
            showNewPeopleRewardResultDialog()
        } else {
            val currentIndex: Int = KvCache.instance
                .getIntWithDefault(StringDecoder.decode("", ""), 1)

            if (currentIndex == 1) {
                val dialog = WifiNewPeopleRewardDialog(requireContext(), object : WifiNewPeopleRewardDialog.RewardCallback {
                    // Claiming sends reciveNewPeopleReward(3, 0) at once; 1 s later the claimed
                    // flag is cached and ad 63 plays, and its verified finish sends (3, 1) and
                    // opens the double dialog.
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
                                showRewardAd(63)
                            },
                            Consumer<Throwable> { throwable: Throwable ->
                            })

                        getHomeViewModel(this@WifiWzHomeFragment)
                            .reciveNewPeopleReward(3, 0)
                    }
                })
                dialog.show()

                SoundManager.playSound(25)
            }
        }
    }

    private fun startOneCoinCountDownTime() {
        // Same countdown as startTwoCoinCountDownTime, but it drives coinCountdownText and
        // receiveCoinText and uses OneCoinCountDownTick.
        if (coinCountdownJob != null) {
            if (coinCountdownJob != null) {
                coinCountdownJob!!.cancel()
            }
            coinCountdownJob = null
        }

        val countdown = Ref.IntRef()
        countdown.element = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

        coinCountdownJob = TimeUtil.countDownCoroutines(
            countdown.element,
            OneCoinCountDownTick(countdown, this),
            {
                KvCache.instance.putInt(StringDecoder.decode("", ""), 0)
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
                mViewBind.coinCountdownText.setText(StringDecoder.decode("", ""))
                mViewBind.receiveCoinText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                mViewBind.receiveCoinText
                    .setBackgroundResource(R.drawable.icon_home_wifi_can_recive_coin)
            })
    }

// ---- WifiWzHomeFragment.4.kt
    private fun showCheckInConfirm(
        amount: Double,
        withdrawType: String
    ){
        CheckInConfirmDialog(
            requireContext(),
            amount,
            object : CheckInConfirmDialog.ResultCallback {
                // Confirming adds the amount to the check-in dialog as a barrage entry, if that
                // dialog exists, then shows the withdraw success dialog; homeViewModel.enabled is
                // set back to true only when that dialog is dismissed.
                override fun onConfirm(withdraw: Boolean) {
                    checkInDialog?.addSelfBarrage(amount)

                    SoundManager.play(19)

                    // 显示提现成功弹窗
                    WithdrawSucDialog(
                        requireContext(),
                        amount,
                        true,
                        Tab.HOME,
                        object : WithdrawSucDialog.Callback2 {
                            override fun onConfirm() {}
                        }
                    ).apply {
                        show()
                        setOnDismissListener {
                            homeViewModel.enabled = true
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
        // adFinished is true after every reward report except place 104, which leaves it false.
        // showVideoReward reads it to choose the raw-amount result dialog, and showRewardVideoFail
        // is suppressed while it is true.
        adFinished = true
        if (response.adPlace == 104) {
            adFinished = false
        }
        if (response.adPlace == 76) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + response.scene)
            // Scene 4 of place 76 reports the stored amount with the granted yuanbao and the count
            // before the grant: holding 150 after a 30 grant reports 120. Place 76 with any other
            // scene sends no report.
            if (response.scene == 4) {
                rewardAmount = AppStateHelper.getStoredAmount()
                homeViewModel.shortVideo2Report(rewardAmount, response.yuanBao,
                    response.userHaveYuanBaoNum - response.yuanBao, 4)
            }
        } else {
            // Every other place reports scene 2 with the current rewardAmount and 0 as the prior
            // count; the response comes back through videoReport into showVideoReward.
            homeViewModel.shortVideo2Report(rewardAmount, response.yuanBao, 0, 2)
        }
    }

    private fun animateCashAmount(from: Float, to: Float, view: TextView) {
        // clearAnimation stops any view Animation on the text, not earlier ValueAnimators, so an
        // overlapping count-up can still write to the label.
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateAnimatedValue(view, it) }
        animator.addListener(object : Animator.AnimatorListener {
            // cashAmount is updated only when the animation ends, so the next animation starts
            // from the final value; a cancelled animation leaves it unchanged.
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
                // The double reward plays ad 104 after a 1 s loading transition; its verified
                // finish reports the ad reward, and handleAdReward keeps adFinished false for this
                // place.
                override fun onOpenDoubleReward() {
                    //开启翻倍进入转场动画
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.delay(1000L).subscribe({
                        showRewardAd(104)
                    },  {

                    })

                }

                override fun onCloseClick() {
                    // When the two cached integers are equal, closing opens the low-gift lottery.
                    // Otherwise the single reward is shown with tips and red packets, and 2.5 s
                    // later the balance counts up by totalCash, which must parse as a float, and
                    // ad 105 plays; enabled is restored at once.
                    if (KvCache.getInt(StringDecoder.decode("", ""), 0)
                        == KvCache.getInt(StringDecoder.decode("", ""), 0)){
                        //关闭翻倍，领取普通新人福利
                        lowGiftYuanBao?.let { showLowGiftDialog(it) }
                    }else{
                        hideView(this@WifiWzHomeFragment, mViewBind.fWWHLowGiftImage)
                        hideLowGiftView(this@WifiWzHomeFragment)
                        mViewBind.fWWHCoinAnimView.postDelayed({
                            val from = cashAmount.toFloat()
                            val to = cashAmount.toFloat() + totalCash.toFloat()
                            animateCashAmount(from, to, mViewBind.fWWHCashText)
                            userInfoViewModel.getUserAccountInfo()
                            showRewardAd(105)
                        }, 2500)
                        homeViewModel.enabled = true
                    }

                }
            }
        ).show()

    }

    private fun onWithdrawStatus(bean: OneWithdrawlStatusBean?) {
        // Status 1 and 2 each set a status text; any other status hides the withdraw entry and its
        // tip, and a null bean leaves the view unchanged.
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
        // A 60 s wait measured in 1 s steps. A tick that finds countingDown set clears the flag,
        // stops this timer through o0OOΟ and starts a fresh 60 s wait, so tapping a video button
        // pushes the question dialog back. That tick also resets the flag that
        // onCoinRewardReceived reads.
        countDownTimer = u39fu39fou39f0(60000,1000)
        countDownTimer?.ooοοo(object : ou39fu39fu39fu39f {
            override fun ΟΟoΟ0(millisUntilFinished: Long) {
                u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + millisUntilFinished)
                if (countingDown){
                    countingDown = false
                    countDownTimer?.o0OOΟ()
                    countDownTimer = null
                    startWaitCountDown()
                }
            }

            // At the end of the wait: when resumed with no other floating window, the guessing
            // dialog opens and its callback restarts the wait. When another floating window is
            // showing, or the fragment is not resumed, the wait restarts at once. With a null
            // activity, nothing restarts.
            override fun onFinish() {
                if (isResumed){
                    if (FloatingWindowManager.hasOtherFloatingWindow(requireActivity())){
                        countDownTimer = null
                        startWaitCountDown()
                    }else{
                        val guessingQuestionDialog = activity?.let { it1 ->
                            GuessingQuestionDialog(
                                mActivity,
                                it1,
                                cashAmount
                            ) {
                                startWaitCountDown()
                            }
                        }
                        guessingQuestionDialog?.show()
                    }

                }else{
                    countDownTimer = null
                    startWaitCountDown()
                }

            }

            override fun onCancel() {
            }

        })
        countDownTimer?.οο0Oo()
    }

    // Reloads the ad config and user info, then requests the wifi reward step matching the pending state
    private fun onLoginInfo(info: UserLoginInfo) {
        // Every login update reloads the ad config and account info. The reward step after it runs
        // only when a cached flag (default false) is unset and the page is resumed;
        // pendingLoginRequest swallows one such update.
        AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.getInstance().applicationContext, true)
        userInfoViewModel.getUserAccountInfo()
        if (!KvCache.getBoolean(StringDecoder.decode("", ""), false) && isResumed) {
            if (pendingLoginRequest) {
                pendingLoginRequest = false
                return
            }
            // The route follows the state saved before login: a pending Alipay flow with
            // dialogState 1 requests (2, 2), any other pending flow shows the withdraw-amount
            // dialog with (1, 2), and no pending flow shows the cash result with (1, 1). The
            // dialogs show pendingContent.
            if (isAlipayDialogPending) {
                if (dialogState == 1) {
                    wifiViewModel.requestPrizeReward(2, 2)
                } else {
                    showWithdrawAmount(pendingContent)
                    wifiViewModel.requestPrizeReward(1, 2)
                }
            } else {
                showWifiCashResult(pendingContent)
                wifiViewModel.requestPrizeReward(1, 1)
            }
        }
    }

// ---- WifiWzHomeFragment.5.kt
    private fun startChildRemovalTimer() {
        // Runs 2525 ms in 138 ms steps, about 18 ticks. Each tick flies the last unvisited
        // coinContainer child, moving backwards from the end; with ten children the later ticks do
        // nothing. The child count is fixed when the timer is created.
        try {
            // 创建倒计时器实例
            val countDownTimer = object : CountDownTimer(2525L, 138L) {
                // 跟踪子元素的索引，从最后一个开始
                private var childIndex = (mViewBind as FragmentWifiWzHomeBinding).coinContainer.childCount - 1

                /**
                 * 每个周期处理一个子元素
                 */
                override fun onTick(millisUntilFinished: Long) {
                    // A child that is not an ImageView fails the cast inside this try, so the
                    // error is logged and the index is not decremented.
                    try {
                        // 从最后一个子元素开始依次处理
                        if (childIndex >= 0) {  // 确保索引范围在有效子元素之间
                            // 获取当前索引位置的子元素
                            val childImage = (mViewBind as FragmentWifiWzHomeBinding).coinContainer?.getChildAt(childIndex) as ImageView

                            animateCoinToTarget((mViewBind as FragmentWifiWzHomeBinding).coinContainer, childImage, (mViewBind as FragmentWifiWzHomeBinding).rewardLayout, childIndex)

                            // 移动到下一个子元素索引（向前移动）
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                /**
                 * 倒计时结束后隐藏视图，为布局设置缩放动画并清空子元素
                 */
                override fun onFinish() {
                    // 检查activity是否有效（非空且未在关闭）
                    activity?.takeIf { !it.isFinishing }?.let { activity ->
                        (mViewBind as FragmentWifiWzHomeBinding).coinLayer.visibility = View.INVISIBLE
                        (mViewBind as FragmentWifiWzHomeBinding).rewardLayout.animation = AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                        (mViewBind as FragmentWifiWzHomeBinding).coinContainer.removeAllViews()
                    }
                }
            }

            // 启动倒计时
            countDownTimer.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * 显示抽奖结果弹窗
     */
    private fun showLotteryResultDialog(amount: String) {
        // Confirming the lottery result opens the withdraw-type dialog, passing the won amount as
        // its balance string.
        val dialog = WifiRedPacketLotteryResultDialog(
            requireContext(),
            amount,
            StringDecoder.decode("", ""),
            object : WifiRedPacketLotteryResultDialog.ResultCallback {
                override fun onConfirm() {
                    showWithdrawSelectDialog(StringDecoder.decode("", ""), amount)
                }
            }
        )
        dialog.show()
    }

    /**
     * 支付宝授权结果处理
     */
    private fun onAliSignResult(fragment: WifiWzHomeFragment, bean: AliSignBean) {
        // Whatever the outcome, the withdraw-type dialog is dismissed and the auth code is sent to
        // bindAlipay with type 2; an auth error only shows a message.
        AlipayAuthHelper.authenticate(fragment.requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                fragment.getCurrentDialog()?.dismiss()
                fragment.loginViewModel.bindAlipay(result?.authCode.toString(), 2)
            }

            override fun onError(code: String, message: String) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        })
    }

    private fun showWxWithdrawLoading(amount: String) {
        // Shows the WeChat withdraw loading dialog; after 3 s it is dismissed and the result
        // dialog with the same amount opens.
        val loadingDialog = Ref.ObjectRef<Any?>()
        loadingDialog.element = WifiRedPacketLotteryLoadWXWithdrawlDialog(
            requireContext(),
            amount
        )
        (loadingDialog.element as WifiRedPacketLotteryLoadWXWithdrawlDialog).show()
        RxTimer.timer(3000).subscribe({
            dismissLoadDialogAndShowResult(loadingDialog, this@WifiWzHomeFragment, amount, it)
        }, {
        })
    }

    private fun updateTaskProgress(data: AddTaskProgressBean) {
        // A task counts as complete only on its last turn with status 3, which fills the bar and
        // sets the done text. Otherwise progress and max come from the bean, for example 3 and 10
        // giving "3/10".
        if (data.totalTurn == data.currentTurn && data.taskStatus == 3) {
            (mViewBind as FragmentWifiWzHomeBinding).taskProgressBar.progress = 100
            (mViewBind as FragmentWifiWzHomeBinding).taskProgressText.text = StringDecoder.decode("","")
        } else {
            (mViewBind as FragmentWifiWzHomeBinding).taskProgressBar.progress = data.taskProgress
            (mViewBind as FragmentWifiWzHomeBinding).taskProgressBar.max = data.taskRequirement
            (mViewBind as FragmentWifiWzHomeBinding).taskProgressText.text =
                "${data.taskProgress}/${data.taskRequirement}"
        }

        (mViewBind as FragmentWifiWzHomeBinding).taskTipText.text = TextStyleUtils.highlightWithColor(
            "" + data.taskRequirement + StringDecoder.decode("", ""),
            "${data.taskRequirement}",
            Color.parseColor(StringDecoder.decode("","")),
        )
        // Progress and requirement are cached after every update.
        KvCache.instance.let {
            it.putInt(StringDecoder.decode("", ""), data.taskProgress)
            it.putInt(StringDecoder.decode("", ""), data.taskRequirement)
        }
    }

    /**
     * 延迟1秒后执行后续处理
     */
    private fun postRefreshWithDelay(isSuccess: Boolean = false) {
        // After 1 s the failure dialog is offered; it appears only while adFinished is false. The
        // default false hides its restore option.
        RxTimer.timer(1000L).subscribe({
            showRewardVideoFail(this@WifiWzHomeFragment, isSuccess, it)
        }, {
        })
    }

    /**
     * 拖拽；未拖拽时抬起视为点击
     */
    private fun handleTouch(
        isDragging: Ref.BooleanRef
    ): View.OnTouchListener {
        // A press becomes a drag only after being held for 500 ms, when markTimerFinished sets the
        // flag. ACTION_DOWN stores the finger's offset from the view's translation, so the view
        // does not jump: pressing at rawX 300 with translationX 100 stores 200, and moving to 350
        // sets translationX to 150.
        return View.OnTouchListener { _: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging.element = false

                    dragOffsetX = event.rawX - (mViewBind as FragmentWifiWzHomeBinding).floatView.translationX
                    dragOffsetY = event.rawY - (mViewBind as FragmentWifiWzHomeBinding).floatView.translationY

                    RxTimer.timer(500).subscribe({
                        markTimerFinished(
                            isDragging,
                            it
                        )
                    }, {
                    })
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDragging.element) {
                        val newX = event.rawX - dragOffsetX
                        val newY = event.rawY - dragOffsetY

                        (mViewBind as FragmentWifiWzHomeBinding).floatView.translationX = newX
                        (mViewBind as FragmentWifiWzHomeBinding).floatView.translationY = newY
                    }
                }

                // Releasing before the 500 ms timer has fired counts as a tap: an analytics event
                // is sent and the Alipay binding dialog opens. Returning true consumes every
                // event, so no click listener on this view runs.
                MotionEvent.ACTION_UP -> {
                    if (!isDragging.element) {
                        val jsonObject = JSONObject()
                        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                        showAlipayPayDialog()
                    }
                }
            }
            true
        }
    }


    private fun showDoubleRewardDialog(
        currentDialog: Ref.ObjectRef<Any?>, rewardCount: String, amount: String,
        fromDoubleReward: Boolean, doubleRewardPrice: Long?
    ) {
        (currentDialog.element as CoinRewardLoadDialog).dismiss()

        val dialog = LotteryPhoneCoinRewardDoubleDialog(
            requireContext(),
            rewardCount,
            amount,
            fromDoubleReward,
            object : LotteryPhoneCoinRewardDoubleDialog.RewardCallback {
                override fun onReceive(isSuccess: Boolean) {
                    // A successful receive clears countingDown and, after a 1 s loading
                    // transition, plays ad 99, whose verified finish requests the unlimited coin
                    // reward. A failed receive or a close plays ad 100, which has no branch in the
                    // dispatch.
                    if (isSuccess) {
                        setDoubleRewardReady(this@WifiWzHomeFragment, false)
                        setRewardLoadDialog(this@WifiWzHomeFragment,
                            WifiRewardLoadDialog(requireContext(), StringDecoder.decode("",
                                "")))
                        getRewardLoadDialog(this@WifiWzHomeFragment)?.show()
                        RxTimer.timer(1000).subscribe({
                            addBonusCoins(this@WifiWzHomeFragment,
                                it)
                        }, {
                            ignoreException31(it)
                        })
                    } else {
                        showRewardAd(100)
                    }
                }

                override fun onClose() {
                    showRewardAd(100)
                }
            }
        )

        dialog.show()
    }

    /**
     * 延迟结束后调用 addRewardCoins
     */
    private fun addBonusCoins(
        fragment: WifiWzHomeFragment,
        ignored: Long?
    ) {
        fragment.showRewardAd(99)
    }

    private fun ignoreException31(throwable: Throwable) {}


    // 设置限时任务
    private fun setLimitedTimeTask(fragment: WifiWzHomeFragment, cacheData: LimitedTimeTaskBean?) {
        // Only non-null tasks are stored, so a failed load keeps the last known task for the
        // reward button.
        if (null != cacheData) {
            fragment.limitedTimeTask = cacheData
        }
    }

    private fun onWifiRefresh(
        fragment: WifiWzHomeFragment,
        ignored: Boolean?
    ) {
        fragment.getWifiViewModel().requestTaskStatus()
    }

    /**
     * 任务进度结果处理
     */
    private fun onTaskProgressResult(
        fragment: WifiWzHomeFragment,
        bean: AddTaskProgressBean?
    ) {
        // Redraws the progress and tells the shared view model, with the value 1, that task
        // progress changed.
        if (bean != null) {
            fragment.updateTaskProgress(bean)
            sharedViewModel.taskUpdateEvent.value = 1
        }
    }

    /**
     * 签到结果处理
     */
    private fun onCheckInResult(
        fragment: WifiWzHomeFragment,
        response: CheckInResp?
    ) {
        if (null != response) {
            response.rewardMoney
            // A positive cash reward goes to the confirm dialog. Otherwise the red-bag result is
            // shown, the sign task reloads, and after 1.5 s that dialog is swapped for the sign-in
            // summary.
            if (response.rewardMoney > 0.0) {
                fragment.showCheckInConfirm(response.rewardMoney, fragment.pageName)
            } else {
                val dialog = Ref.ObjectRef<CheckInRedPacketResultDialog>()
                dialog.element = CheckInRedPacketResultDialog(fragment.requireContext(),
                    response.rewardRedBag.toString())
                (dialog.element as CheckInRedPacketResultDialog).show()
                fragment.getHomeModel().getAlipaySignTask()
                RxTimer.timer(1500).subscribe({
                    onCheckInRedPacketResult(dialog, fragment, response, it)
                }, {
                })
            }
        }
    }

// ---- WifiWzHomeFragment.6.kt
    private fun onAliSignResult(withdrawType: Int, withdrawAfterBind: Boolean, bean: AliSignBean) {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        // Saves the pending withdraw type, the Alipay user id and whether to withdraw after
        // binding, sends the bind with the auth code, and marks login success on the app view
        // model. Errors are ignored.
        AlipayAuthHelper.authenticate(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, payResult: PayResult?) {
                withdrawlType = withdrawType
                alipayUserId = payResult?.userId!!
                isWithdrawAfterBind = withdrawAfterBind
                isPendingAlipayBind = true
                loginViewModel.bindAlipay((payResult?.authCode).toString(), 2)
                getAppViewModel().loginSuccess.value = true
            }

            override fun onError(errorCode: String, errorMessage: String) {
            }
        })
    }

    private fun checkAlipayBinding(wxUnionId: String?) {
        // Binding WeChat is skipped once a cached flag is set, and also when the union id is empty
        // or FeatureFlags.isLocationEnabled() returns true.
        if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
            return
        }
        if (!TextUtils.isEmpty(wxUnionId) && !FeatureFlags.isLocationEnabled()) {
            loginViewModel?.bindWx(wxUnionId!!, false)
        }
    }

    private fun onWithdrawlLimitNumber(bean: CommonWithdrawlLimitNumberBean?) {
        if (bean != null) {
            // Caches the withdraw threshold so other screens can read it.
            KvCache.put(StringDecoder.decode("", ""), bean.thresholdValue)
        }
    }

    private fun showCoinRewardLoading(message: String, detail: String, isReward: Boolean) {
        val loadDialog = Ref.ObjectRef<Any?>()
        // Shows the coin loading dialog for 2 s, then hands it through a Ref to
        // showDoubleRewardDialog, which dismisses it.
        loadDialog.element = CoinRewardLoadDialog(requireActivity())
        (loadDialog.element as CoinRewardLoadDialog).show()
        RxTimer.timer(2000L).subscribe({ showDoubleRewardDialog(loadDialog, message, detail, isReward, it) }, {})
    }

    /**
     * Shows the Alipay binding entry while the task is open and fewer than 7 rewards are claimed.
     */
    private fun getAlipayBindingState() {
        alipayBindingModel.loadList({
            // A missing task value counts as open with 0 rewards, so the entrance shows; 6 rewards
            // show it, and 7 or an isOpen of 0 hide it.
            val value = alipayBindingModel.getTaskData().value
            val isClosed = value?.isOpen == 0
            if (!isClosed && (value?.rewards ?: 0) < 7) {
                mViewBind.alipayBindingEntrance.visibility = View.VISIBLE
            } else {
                mViewBind.alipayBindingEntrance.visibility = View.GONE
            }
        }, {})
    }

    private fun showCashRewardDialog() {
        val context = requireContext()
        val listener = object : WifiCashRewardDialog.RewardDialogCallback {
            // Opening plays ad 103 after a 1 s loading dialog. Closing plays ad 105, and the first
            // close after the cached flag (default true) was set also posts cashRewardClosed and
            // clears that flag.
            override fun onOpenClick() {
                rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                rewardLoadDialog?.show()
                RxTimer.timer(1000L).subscribe({ showRewardAd(103) }, {})
            }

            override fun onCloseClick() {
                showRewardAd(105)
                if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    getAppViewModel().cashRewardClosed.value = true
                }
            }
        }
        WifiCashRewardDialog(context, listener).show()
        SoundManager.playSound(27)
    }

    /**
     * JSONObject.put can throw JSONException, which is declared here instead of caught.
     */
    @Throws(JSONException::class)
    private fun showOrderEditCashResultDialog(orderNo: String) {
        val context = requireContext()
        val resultTitle = StringDecoder.decode("", "")
        WifiRedPacketLotteryWithdrawlResultDialog(context, orderNo, resultTitle, object : WifiRedPacketLotteryWithdrawlResultDialog.WithdrawlResultCallback {
            override fun onConfirm() {}
            override fun onClose() {}
        }).show()

        // The analytics event includes the order number shown in the dialog.
        val pushProperties = JSONObject()
        pushProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        pushProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        pushProperties.put(StringDecoder.decode("", ""), orderNo)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), pushProperties)
    }

    private fun getViewLocation(view: View): IntArray {
        val location = IntArray(2)
        // Gives screen coordinates, so start and end points of the coin flight share the same
        // origin.
        view.getLocationOnScreen(location)
        return location
    }

    private fun showNewPeopleRewardResultDialog() {
        isNewPeopleRewardAd = false
        val context = requireContext()
        val listener = object : WifiCashRewardResultDialog.RewardCallback {
            // The double option plays ad 63 after 1 s and a cached flag set to true. Closing sends
            // the plain claim (3, 0) at once and, 1 s later, plays ad 76 if it is configured;
            // without it the new-user flow is marked finished and account info reloads.
            override fun onDoubleRewardClick() {
                rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                rewardLoadDialog?.show()
                RxTimer.timer(1000L).subscribe({
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    showRewardAd(63)
                }, {})
            }

            override fun onDialogClose() {
                RxTimer.timer(1000L).subscribe({
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    isNewPeopleRewardAd = true
                    if (AdConfigManager.getInstance().findAdConfig(76) != null) {
                        showRewardAd(76)
                    } else {
                        isNewPeopleRewardAd = false
                        isNewPeopleRewardFlow = false
                        getAppViewModel().newUserRewardFinished.value = true
                        getUserInfoModel().getUserAccountInfo()
                    }
                }, {})
                homeViewModel.reciveNewPeopleReward(3, 0)
            }
        }
        WifiCashRewardResultDialog(context, TextFormatter.formatFloor(rewardAmount), listener).show()
        SoundManager.playSound(31)
    }

    private fun onLotteryResult(result: WifiLotteResultBean) {
        // Closes the withdraw choice and reloads task status and withdraw balance after a prize
        // reward result.
        withdrawTypeDialog?.dismiss()

        wifiViewModel.requestTaskStatus()
        wifiViewModel.requestCommonWithdrawlUserData()
    }

    /**
     * Static helpers nested in the class so they can read and write the fragment's private state;
     * each takes the fragment as an explicit parameter.
     */
    companion object {
        // ---- WifiWzHomeFragment.7.kt
        fun getTaskCode(fragment: WifiWzHomeFragment): String = fragment.pendingAction

        fun getLotteryCount(fragment: WifiWzHomeFragment): Int = fragment.lotteryCount

        private fun onLowGiftChanged(fragment: WifiWzHomeFragment, t: Int?) {
            val cache = KvCache
            // Returns early when the two cached integers differ; otherwise the low-gift lottery
            // opens if its config has loaded.
            if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)!=cache.getIntWithDefault(StringDecoder.decode("",""), 0)) return
            fragment.lowGiftYuanBao?.let { fragment.showLowGiftDialog(it) }
        }

        private fun onTaskProgressChanged(fragment: WifiWzHomeFragment, it: AddTaskProgressBean?) {
            if (it != null) fragment.updateTaskProgress(it)
        }



     /**
      * Called by the 500 ms touch timer; from then on ACTION_MOVE drags the view.
      */
     private fun markTimerFinished(ok: Ref.BooleanRef, it: Long) { ok.element = true }



        private fun onCheckInRedPacketResult(
            ok: Ref.ObjectRef<CheckInRedPacketResultDialog>,
            fragment: WifiWzHomeFragment,
            it: CheckInResp,
            it1: Long
        ) {
            // The red-packet amount is shown truncated by toInt, so 2.7 becomes "2"; receivedDays
            // is dereferenced with !!, so the sign data must already be loaded.
            ok.element.dismiss()
            SignInResultDialog(fragment.requireActivity(),
                fragment.alipaySignBean?.receivedDays!!, it.rewardRedBag.toInt().toString(),
                (fragment.alipaySignBean?.headMoney?.toInt()).toString()
            ).show()
             fragment.userInfoViewModel.getUserAccountInfo()
        }
        private fun dismissRedPacketDialog(
            ok: Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>,
            fragment: WifiWzHomeFragment,
            it1: String,
            it: Long
        ) {
            ok.element.dismiss()
             fragment.showOrderEditCashResultDialog(it1)
        }

        /**
         * Sets adFinished directly, which hides the ad-failure dialog and changes which reward
         * dialog showVideoReward chooses.
         */
        fun setPopupEnabled(fragment: WifiWzHomeFragment, value: Boolean) { fragment.adFinished = value }

        fun refreshCashView(fragment: WifiWzHomeFragment) {
             fragment.startTwoCoinCountDownTime()
         }
    

        // ---- WifiWzHomeFragment.kt
        private const val adCodeRed = 106

        private fun onAlipayCheckResult(b: WifiWzHomeFragment, value: Int?) {
            // Runs only while the check-in flow waits for a bind and the reported type is 2. The
            // saved account text is copied into the sign data, and the withdraw then continues
            // either through ad 106 or through a direct sign request with an extra 0 argument.
            if (b.isAlipayDialogPending && value == 2) {
                val signBean = b.alipaySignBean
                if (signBean != null) {
                    signBean.alipayAccount = b.pageName
                }
                if (b.isAdLoading) {
                    b.showRewardAd(adCodeRed)
                } else {
                    b.getHomeModel().alipaySignNewV2(b.adPlaceCode, b.partCount, 0)
                }
            }
        }

        private fun refreshWithdrawData(b: WifiWzHomeFragment, value: Boolean?) {
            // After a withdraw result the account, task status, one-time withdraw status and
            // random withdraw task are all reloaded.
            b.getUserInfoModel().getUserAccountInfo()
            b.getWifiViewModel().requestTaskStatus()
            b.getWifiViewModel().requestOneWithdrawlStatus()
            b.getWifiViewModel().requestRandomWithdrawlTaskStatus()
        }

        private fun updateTaskProgressText(b: WifiWzHomeFragment, value: AddWithdrawlTaskProgressBean?) {
            if (value != null) {
                // Turns 0 to 3 pick a text from the pair of progress and sign flag: (0,0), (1,1),
                // (1,0) and (2,1). Any other pair, such as (2,0), keeps the current text. From
                // turn 4 on the layout is hidden.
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
            // Counts the score label up from the last known balance to the reported total, then
            // opens the low-gift lottery when the two cached integers are equal and the config is
            // loaded.
            val from = b.cashAmount.toFloat()
            val to = response.userHaveScoreTwoNum.toFloat()
            val textView = b.mViewBind.tvScoreAmount
            b.animateCashAmount(from, to, textView)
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
            b.showNewPeopleRewardResultDialog()
        }

        /**
         * A new-user reward response only reloads account info; the dialogs are driven from the ad
         * callbacks.
         */
        private fun onNewPeopleRewardReceived(b: WifiWzHomeFragment, value: NewPeopleRewardBean) {
            b.getUserInfoModel().getUserAccountInfo()
        }


        private fun dismissLoadDialogAndShowResult(o: Ref.ObjectRef<*>, b: WifiWzHomeFragment, content: String, prize: Long?) {
            (o.element as WifiRedPacketLotteryLoadWXWithdrawlDialog).dismiss()
            b.showWxWithdrawResult(content)
        }
    

        // ---- WifiWzHomeFragment.2.kt
        fun setCoinAmount(fragment: WifiWzHomeFragment, value: Int) { fragment.coinAmount = value }
        fun getCoinAmount(fragment: WifiWzHomeFragment): Int = fragment.coinAmount
        fun setRewardReady(fragment: WifiWzHomeFragment, z: Boolean) { fragment.rewardReady = z }
        fun getRewardReady(fragment: WifiWzHomeFragment): Boolean = fragment.rewardReady
        /**
         * Returns coinCount, the ad place last stored by resetAdPlace, which the failure dialog
         * replays.
         */
        fun getRewardCount(fragment: WifiWzHomeFragment): Int = fragment.coinCount
        fun setWithdrawFlag(fragment: WifiWzHomeFragment, value: Boolean) { fragment.withdrawFlag = value }
        fun setAlipayDialogPending(fragment: WifiWzHomeFragment, v: Boolean) { fragment.isAlipayDialogPending = v }
        fun setTaskIndex(fragment: WifiWzHomeFragment, i: Int) { fragment.taskIndex = i }
        fun openCheckInDialog(fragment: WifiWzHomeFragment) = fragment.showCheckInDialog()
        fun beginWaitCountDown(fragment: WifiWzHomeFragment) = fragment.startWaitCountDown()
        fun openNewPeopleDoubleDialog(fragment: WifiWzHomeFragment) = fragment.showNewPeopleDoubleDialog()
        fun animateCashAmount(fragment: WifiWzHomeFragment, f: Float, f1: Float, view: TextView) = fragment.animateCashAmount(f, f1, view)
        fun openLotteryResultDialog(fragment: WifiWzHomeFragment, s: String) = fragment.showLotteryResultDialog(s)
        fun openCashRewardDoubleDialog(fragment: WifiWzHomeFragment, s: String) = fragment.showCashRewardDoubleDialog(s)
        fun getLimitedTimeTask(fragment: WifiWzHomeFragment): LimitedTimeTaskBean? = fragment.limitedTimeTask
        fun getCheckInDialog(fragment: WifiWzHomeFragment): CheckInDialog? = fragment.checkInDialog
        fun getHomeViewModel(fragment: WifiWzHomeFragment): RequestHomeViewModel = fragment.homeViewModel
        fun setRewardLoadDialog(fragment: WifiWzHomeFragment, dialog: WifiRewardLoadDialog?) { fragment.rewardLoadDialog = dialog }
        fun getRewardLoadDialog(fragment: WifiWzHomeFragment): WifiRewardLoadDialog? = fragment.rewardLoadDialog

        private fun onUserInfoLoaded(fragment: WifiWzHomeFragment, info: CommonUserInfo?) {
            // Shows the balance rounded down, keeps it as the start of the next animation, and
            // stores userHaveScore1Num as pendingContent; that field is dereferenced with !!.
            if (info == null) return
            fragment.mViewBind.tvCashAmount.text = "${TextFormatter.formatFloor(info.userHaveScoreTwoNum)}"
            fragment.cashAmount = info.userHaveScoreTwoNum
            fragment.pendingContent = info.userHaveScore1Num!!
        }

        private fun onLotteryResult(fragment: WifiWzHomeFragment, bean: WifiLotteResultBean?) {
            // Stores the prize amount as text for the lottery result dialog.
            bean?.let { fragment.pendingAction = it.prizeDrawAmount.toString() }
        }

        private fun onAlipaySignResult(fragment: WifiWzHomeFragment, bean: AlipaySignBean?) {
            bean?.let { fragment.alipaySignBean = it }
        }

        private fun handleLowGiftBean(fragment: WifiWzHomeFragment, bean: LowGiftYuanBaoBean?) {
            // Keeps the first config received and ignores later ones; a null result asks for level
            // 1 again.
            if (bean != null && fragment.lowGiftYuanBao == null) {
                fragment.lowGiftYuanBao = bean
            }
            if (bean == null) fragment.mineViewModel.getLowGiftYuanBaoConfig(1)
        }

        private fun onCoinRewardReceived(fragment: WifiWzHomeFragment, bean: CoinRewardBean?) {
            if (bean != null) {
                fragment.animating = false
                fragment.pendingCashMoney = true
                // Builds two whole-number strings: with pendingContent "1200.0" and a prize of
                // 35.8, oldCash is "35" and newCash is "1235". countingDown decides whether the
                // double dialog opens in reward mode.
                val oldCash = bean.prizeDrawAmount.toInt().toString()
                val newCash = (fragment.pendingContent.toDouble().toInt() + bean.prizeDrawAmount.toInt()).toString()
                if (fragment.countingDown) {
                    fragment.showCoinRewardLoading(oldCash, newCash, true)
                } else {
                    fragment.showCoinRewardLoading(oldCash, newCash, false)
                }
                fragment.userInfoViewModel.getUserAccountInfo()
                fragment.wifiViewModel.requestLimitTaskStatus()
                fragment.mineViewModel.getLowGiftYuanBaoConfig(1)
            }
        }

        private fun onWifiRefreshRequested(fragment: WifiWzHomeFragment, b: Boolean) {
            fragment.startActivity(Intent(fragment.context, RainingRedPacketActivity::class.java))
        }

        private fun onCoinStateRefresh(fragment: WifiWzHomeFragment, b: Boolean) {
            fragment.showNewPeopleRewardDialog()
        }

        private fun onRewardStateChanged(fragment: WifiWzHomeFragment, b: Boolean) {
            // true pauses the sound. false resumes it only when the music flag (default true) is
            // on and the page is resumed, so a closed ad does not start sound behind another
            // screen.
            if (b) {
                fragment.pauseMediaPlayer()
            } else if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && fragment.isResumed) {
                fragment.playLoopingSound()
            }
        }

        private fun showRewardVideoFail(fragment: WifiWzHomeFragment, showRestore: Boolean, l: Long?) {
            // The dialog is skipped once a reward was reported. Restore replays the stored place,
            // and closing after a failed ad 63 raises rewardCloseEvent.
            if (!fragment.adFinished) {
                RewardVideoFailDialog(fragment.requireContext(), fragment.coinCount, showRestore, object : RewardVideoFailDialog.Callback2 {
                    override fun onRestoreVideoClick() {
                        fragment.showRewardAd(getRewardCount(fragment))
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
                // Caches the withdrawable balance from the user data response.
                KvCache.putDouble(StringDecoder.decode("", ""), bean.have)
            }
        }

        fun onWifiButtonClicked(fragment: WifiWzHomeFragment) = fragment.mViewBind.wifiEntry.performClick()
        fun onViewClicked(fragment: WifiWzHomeFragment, view: View) = fragment.hideRewardTips(view)

        private fun updateAnimatedValue(view: TextView, animator: ValueAnimator) {
            // animatedValue is a Float, so it is converted through its string form to a Double
            // before formatFloor rounds it down for display.
            val parseDouble = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + parseDouble)
            view.text = "${TextFormatter.formatFloor(parseDouble)}"
        }
    

        // ---- WifiWzHomeFragment.3.kt
        fun setDoubleRewardReady(fragment: WifiWzHomeFragment, ready: Boolean) {
            // Sets countingDown, which the wait timer and onCoinRewardReceived both read.
            fragment.countingDown = ready
        }

        fun getRedPacketDialog(fragment: WifiWzHomeFragment): WifiRedPacktLotteryDialog? {
            return fragment.redPacketLotteryDialog
        }

        fun getBalance(fragment: WifiWzHomeFragment): Double {
            return fragment.cashAmount
        }

        private fun showVideoReward(fragment: WifiWzHomeFragment, response: VideoReportResponse) {
            // With the fly animation pending, the reward tips and red packets play, the balance
            // counts up after 2.5 s, and task status reloads. Otherwise the response is stored and
            // the new-user countdown flag, then adFinished, choose the dialog.
            if (fragment.flyAnimPending) {
                fragment.flyAnimPending = false

                fragment.showRewardTipsIn(fragment.mViewBind.rewardTipsImage)
                fragment.fillRedPackets()

                fragment.mViewBind.redPacketAnchor.postDelayed(Runnable {
                    showDelayedReward(fragment, response)
                }, 2500L)

                fragment.getWifiViewModel().requestTaskStatus()
            } else {
                fragment.videoReportResponse = response
                fragment.rewardAmount = AppStateHelper.instance.getStoredAmount()

                if (fragment.coinCountdownDone) {
                    fragment.coinCountdownDone = false
                    appInstance().loginStatus().setValue(true)
                    fragment.showNewPeopleRewardResultDialog()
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

        /**
         * Fills and flies the red-packet coins; it does not change any view's visibility.
         */
        fun hideLowGiftView(fragment: WifiWzHomeFragment) {
            fragment.fillRedPackets()
        }

        fun setTaskPending(fragment: WifiWzHomeFragment, pending: Boolean) {
            // Sets isLoadingReward, which the WeChat withdraw route sets to true before login.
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

        /**
         * Shows the view with the reward-tips entrance animation.
         */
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
            // Writes the balance, rounded down, to balanceText; the !! makes a missing view throw.
            val view: TextView? = fragment.mViewBind?.balanceText
            view!!.text = TextFormatter.instance.formatFloor(amount) + ""
        }
    

    }
}
