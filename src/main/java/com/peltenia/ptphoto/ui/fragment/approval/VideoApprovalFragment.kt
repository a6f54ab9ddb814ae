/*
 * Runs the short-video home screen: a switchable barrage of user entries, a check-in dialog that
 * leads to a reward claim or Alipay authorization, timed reward popups, and rewarded or
 * interstitial ads whose results are reported through the request view models. lazyLoadData and
 * the observers in createObserver fill the cached fields wxTaskBean, shortVideoConfig and
 * alipaySignBean, and later dialogs read these fields, returning early while they are null. Ad
 * outcomes come back through the callback in showAdAtPlacement, which branches on the placement in
 * the result and may chain another ad or flush pendingEcpmBean. interstitialCount and
 * motivationalCount are shared between the reward dialog callbacks and updateShortVideoAds, which
 * resets them when a threshold fires. Reward feedback is a chain of animations: refreshRewardState
 * spawns ten coin views, countdown timers fly one per tick to a target, and the last to land
 * triggers the floating amount.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeImageView
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.isFragmentAlive
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.MmkvInitializer
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.BarrageViewBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoConfig
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.databinding.FragmentVideoShellBinding
import com.peltenia.ptphoto.ui.widget.BarrageView
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.AnswerRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.FlopDialog
import com.peltenia.ptphoto.ui.widget.dialog.NewFirstGuideDialog
import com.peltenia.ptphoto.ui.widget.dialog.SelectWelfareDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FloatingWindowManager
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestTaskViewModel2
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.HomeViewModel
import `in`.xiandan.countdowntimer.ou39fu39fu39fu39f
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * The request view models are created with viewModels(), so they are scoped to this fragment
 * instance rather than shared with the activity. Members marked internal rather than private can
 * also be read by other code in the same module.
 */
class VideoApprovalFragment : BaseFragment1<HomeViewModel, FragmentVideoShellBinding>() {

    private val loginViewModel: RequestLoginViewModel by viewModels()
    /**
     * Carries most reward, report and config requests made here; its shortVideoConfigData is
     * observed in createObserver to fill shortVideoConfig.
     */
    internal val homeViewModel: RequestHomeViewModel by viewModels()
    private val configViewModel: RequestConfigViewModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val mineViewModel: RequestMineViewModel by viewModels()
    private val taskViewModel: RequestTaskViewModel2 by viewModels()
    /**
     * Scratch map shared by every analytics call that sends parameters; each user clears it before
     * filling it, so one event never carries keys left by another path.
     */
    private val reportParams: MutableMap<String, String> = HashMap()
    /**
     * Set to the full stored amount when a motivational video fires, or to half of it passed
     * through formatFloor when the smaller reward is picked; the latter value is what
     * reportUserAnswerData receives.
     */
    private var rewardAmount: Double = 0.0
    /**
     * Compared against 3 in onAdClosed to choose which toast follows a type-6 ad at placement 5.
     */
    private var videoWatchCount: Int = 0
    /**
     * True until the first scheduled popup fires; it selects firstAutoPopupTime over
     * followUpAutoPopupTime and keeps that first popup out of autoPopupCount.
     */
    private var firstPopup: Boolean = true
    /**
     * Counts popups shown after the first one; scheduleFollowUpPopup stops once it reaches
     * followUpAutoPopupNum, and a fired motivational video resets it to 0.
     */
    private var autoPopupCount: Int = 0
    /**
     * Start value of the next total-balance count-up; animateTextValue stores its end value here
     * when it finishes, so the next count-up continues from the shown number.
     */
    private var lastTotalAmount: Double = 0.0
    /**
     * Read from KvCache in showNewFirstGuide; only the value 1 lets the guide flow continue.
     */
    private var guideStatus: Int = 0
    internal var maxPopupCount: Int = 0
    private var checkInPending: Boolean = false
    /**
     * Incremented each time the reward dialog is closed; compared against thresholds in
     * updateShortVideoAds.
     */
    private var motivationalCount: Int = 0
    /**
     * Incremented each time the smaller reward is chosen in the reward dialog; compared against
     * thresholds in updateShortVideoAds.
     */
    private var interstitialCount: Int = 0
    /**
     * Start value of the coin counter animation in showRewardFloatText; that animation counts from
     * here to this plus the reward.
     */
    private var coinAmount: Int = 0
    /**
     * Current amount compared with AppStateHelper.getNextTargetAmount in onAdClosed to build the
     * remaining-amount toast.
     */
    private var adValue: Double = 0.0
    /**
     * Set from the adPlacement argument of handleWithdrawAction and passed back to
     * reciveNewPeopleReward when a verified placement-106 ad is dismissed.
     */
    private var adType: Int = 0
    private var adTag: String? = null
    private var rewardPending: Boolean = false
    /**
     * Holds a verified result from placement 5, 8 or 9. submitPendingEcpm reports it right away
     * when placement 17 has no config; otherwise placement 17 is shown, and a later ad failure
     * submits it if it is still set.
     */
    private var pendingEcpmBean: EcpmBean? = null
    /**
     * Reward type remembered before showing the placement-106 ad or starting Alipay authorization,
     * so the later claim uses the same type.
     */
    private var pendingAdPlacement: Int = 0
    internal var wxTaskBean: WxTaskNewBean? = null
    internal var shortVideoConfig: ShortVideoConfig? = null
    private var alipaySignBean: AlipaySignBean? = null
    /**
     * Kept so showRewardDialog can refuse to open a second dialog while one is showing.
     */
    internal var answerRewardDialog: AnswerRewardDialog? = null
    private var checkInDialog: CheckInDialog? = null
    private var newFirstGuideDialog: NewFirstGuideDialog? = null
    /**
     * Built lazily by scheduleFollowUpPopup and set back to null after the first popup fires, so
     * the next schedule builds a new timer with the follow-up delay.
     */
    internal var followUpTimer: u39fu39fou39f0? = null
    private var welfareTimer: u39fu39fou39f0? = null
    private var adTimer: u39fu39fou39f0? = null

    /**
     * Tag for some of the log calls in the ad and WeChat task flows.
     */
    private val logTag: String = StringDecoder.decode("", "")

    override fun initData() {
        super.initData()
    }

    /**
     * Requests run when the fragment is first shown lazily; the config result reaches
     * shortVideoConfig through the observer registered in createObserver.
     */
    override fun lazyLoadData() {
        homeViewModel.getWxTaskNew()
        homeViewModel.getShortVideoConfig()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Visitor login runs only while this cached flag is false, and a missing value counts as
        // false.
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            loginViewModel.visitorLogin(null)
        }
        // The barrage starts before the switch state is restored; startBarrage reads its own
        // cached flag, which defaults to true.
        startBarrage()
        // A missing cached value shows the switch as on.
        mViewBind.ivEnableBalance.isChecked = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        mViewBind.ivEnableBalance.setOnCheckedChangeListener { button, isChecked ->
            // 连续点击时还原开关状态
            if (TimeUtil.isFastClick(700L)) {
                // Setting isChecked here triggers this listener again with the restored value,
                // since CompoundButton calls its listener whenever the checked state changes.
                button.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            // Stores the state the button now shows, after any restore above.
            KvCache.putBoolean(StringDecoder.decode("", ""), button.isChecked)
            if (isChecked) {
                mViewBind.barrageView.visibility = View.VISIBLE
                startBarrage()
            } else {
                mViewBind.ivEnableBalance.isChecked = false
                mViewBind.barrageView.stop()
                mViewBind.barrageView.visibility = View.GONE
            }
            SoundManager.playSound(4)
        }
        // Sets delayedMinuteEvent to true once, 60 seconds after the view is created. The
        // no-argument Handler posts to the looper of the calling thread, here the main thread.
        Handler().postDelayed({ appViewModel.delayedMinuteEvent.value = true }, 60_000L)
        // Any touch hides this layout; returning false leaves the touch unconsumed so other
        // handlers still get it.
        mViewBind.linearLayout?.setOnTouchListener { _, _ ->
            mViewBind.linearLayout?.visibility = View.GONE
            false
        }
        // Each click handler receives the fragment so it can reach the internal members and public
        // methods here.
        mViewBind.cashAmount.setOnClickListener(ApprovalCheckInClickListener(this))
        mViewBind.rlCheckInTips.setOnClickListener(CheckInClick(this))
        mViewBind.banner.setOnClickListener(HideBannerClick(this))
        mViewBind.currentCash.setOnClickListener(ProgressRewardClick(this))
        mViewBind.flPayLayout.setOnClickListener(ReceiveTaskClick(this))
    }

    override fun createObserver() {
        // The observers only cache the latest values; nothing is redrawn here, and the dialogs
        // read these fields when they are opened.
        appViewModel.AlipaySignLiveData.observeInFragment(this) { alipaySignBean = it }
        appViewModel.taskUpdates.observeInFragment(this) { wxTaskBean = it }
        homeViewModel.shortVideoConfigData.observe(this) { shortVideoConfig = it }
    }

    /**
     * Each of the three timers gets the same call once the view is gone, after the base class
     * tears down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        welfareTimer?.oοΟoO()
        followUpTimer?.oοΟoO()
        adTimer?.oοΟoO()
    }

    override fun onPause() {
        super.onPause()
        // The sound pool and barrage are released only when the activity itself is finishing; an
        // ordinary pause only makes the timer calls below.
        if (activity?.isFinishing == true) {
            SoundManager.release()
            mViewBind?.barrageView?.stop()
        }
        followUpTimer?.ΟoΟΟo()
        welfareTimer?.ΟoΟΟo()
        adTimer?.ΟoΟΟo()
    }

    override fun onResume() {
        super.onResume()
        checkPendingCheckIn()
        // Marks the video tab as the screen in front; the dialogs set the same value again when
        // they are dismissed.
        YoYoApplication.instance.homePress = HomePress.video_fragment
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // The check-in tip and pay layout events are tracked only while those views are visible at
        // resume time.
        if (mViewBind.rlCheckInTips.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        if (mViewBind.flPayLayout.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        followUpTimer?.oOΟoo()
    }

    internal fun checkPendingCheckIn() {
        if (checkInPending) {
        }
    }

    /**
     * Picks one of three routes. If the sign bean has an Alipay account, the type is stored and
     * either ad placement 106 is shown (when isVerted) or the reward is claimed directly. If
     * AppStateHelper.checkCachedFlag is false, a report and a toast are all that happen. Otherwise
     * a signature is fetched and Alipay authorization runs. Example: type 3, isVerted true, bound
     * account gives pendingAdPlacement 3 and the placement-106 ad; once it is dismissed verified,
     * reciveNewPeopleReward(3, adType) is sent, with adType 0 when adPlacement is left at its
     * default.
     */
    private fun handleWithdrawAction(type: Int, source: String?, isVerted: Boolean, adPlacement: Int = 0) {
        adType = adPlacement
        val signBean = alipaySignBean
        // TextUtils.isEmpty is true for both null and empty text, so a missing sign bean also
        // falls through to the later branches.
        if (!TextUtils.isEmpty(signBean?.alipayAccount)) {
            pendingAdPlacement = type
            source!!
            if (isVerted) {
                showAdAtPlacement(106)
            } else {
                homeViewModel.reciveNewPeopleReward(type, adPlacement)
            }
        } else if (!AppStateHelper.checkCachedFlag()) {
            reportParams.clear()
            reportParams[StringDecoder.decode("", "")] = (alipaySignBean?.rtaStatus).toString()
            reportParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        } else {
            // aliSignature returns a LiveData on each call, and each call adds a new observer
            // owned by this fragment.
            userInfoViewModel.aliSignature().observe(this) { bean ->
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                reportParams.clear()
                reportParams[StringDecoder.decode("", "")] = (alipaySignBean?.rtaStatus).toString()
                reportParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
                AlipayAuthHelper.authenticate(requireActivity(), bean.url,
                    object : AlipayAuthHelper.AuthCallback {
                        // Stores the type, the Alipay userId and the isVerted flag, binds the
                        // account with the auth code and type 2, fetches the RTA status, then sets
                        // userInfoLiveData to true so observers refresh user data.
                        override fun onResult(success: Boolean, result: PayResult?) {
                            pendingAdPlacement = type
                            adTag = result?.userId!!
                            rewardPending = isVerted
                            loginViewModel.bindAlipay((result?.authCode).toString(), 2)
                            fetchRtaStatus(StringDecoder.decode("", ""))
                            appViewModel.userInfoLiveData.value = true
                        }

                        // Builds the same parameters as the other failure reports; the message
                        // text decides which of two events is sent.
                        override fun onError(msg: String, result: String) {
                            reportParams.clear()
                            reportParams[StringDecoder.decode("", "")] =
                                (alipaySignBean?.rtaStatus).toString()
                            reportParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                            if (msg.contains(StringDecoder.decode("", ""))) {
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
                            } else {
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Shows the check-in dialog only while resumed and only once the Alipay sign data has arrived.
     * The RTA status is reported at most once per cached flag: status 1 when the first flag is
     * unset, or status 2 when the second flag is unset. A flag and the current time are then
     * stored.
     */
    fun callShowCheckInDialog() {
        if (!isResumed) return
        val signBean = alipaySignBean ?: return
        val callback = object : CheckInDialog.Callback2 {
            // Any reward chosen in the dialog goes through handleWithdrawAction with the default
            // ad placement of 0.
            override fun onReceiveReward(rewardType: Int, source: String?, isVerted: Boolean) {
                handleWithdrawAction(rewardType, source, isVerted)
            }

            // Closing the dialog runs checkNewUserTask when the first flag is set (missing counts
            // as set), or when one flag is false and another true; in every other case ad
            // placement 30 is shown.
            override fun onClose() {
                // 读取下一步配置并决定下一个弹窗
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                    checkNewUserTask()
                } else if (!KvCache.getBoolean(StringDecoder.decode("", "")) &&
                    KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    checkNewUserTask()
                } else {
                    showAdAtPlacement(30)
                }
            }
        }
        // also shows the dialog and keeps the reference in a single step, so the dismiss listener
        // below can be attached.
        checkInDialog = CheckInDialog(this, signBean, callback).also { it.show() }
        val needReport = !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false) &&
            signBean.rtaStatus == 1
        if (needReport) {
            reportRtaStatus(signBean.rtaStatus)
        } else {
            val rtaAlready = !KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false) &&
                signBean.rtaStatus == 2
            if (rtaAlready) {
                reportRtaStatus(signBean.rtaStatus)
            }
        }
        KvCache.putBoolean(StringDecoder.decode("", ""), true)
        KvCache.putString(StringDecoder.decode("", ""), TimeUtil.getNowTimeString())
        // Dismissing the dialog marks the video tab as the screen in front again.
        checkInDialog?.setOnDismissListener { YoYoApplication.instance.homePress = HomePress.video_fragment }
    }

    /**
     * Applies the interstitial and motivational rules from shortVideoConfig; returns at once when
     * either config level is null. Example with interstitial condition 1 and threshold 5: when
     * interstitialCount reaches 3 the distance is 2, so placement 20 is preloaded; at 5 it is
     * shown after 1.5 s and the counter is reset. The other condition does the same with
     * motivationalCount and no delay. A switch set to 1 requires its condition count to be
     * non-null, otherwise the double-bang below throws.
     */
    private fun updateShortVideoAds() {
        val config = shortVideoConfig ?: return
        if (config.shortVideoConfig == null) return
        if (config.shortVideoConfig.interstitialAdDisplaySwitch == 1) {
            if (config.shortVideoConfig.interstitialAdDisplayCondition == 1) {
                val threshold = config.shortVideoConfig.interstitialAdConditionNum!!
                // 距离展示还差两次时预加载插屏广告
                val countDown = threshold - interstitialCount
                if (countDown == 2) {
                    showAdForPlacement(20)
                }
                if (interstitialCount >= threshold) {
                    // The reset happens inside the delayed callback, so the motivational check
                    // further down still sees the old count during this call.
                    RxTimer.delay(1500L).subscribe {
                        showAdAtPlacement(20)
                        interstitialCount = 0
                    }
                }
            } else {
                val threshold = config.shortVideoConfig.interstitialAdConditionNum!!
                val countDown = threshold - motivationalCount
                if (countDown == 2) {
                    showAdForPlacement(20)
                }
                if (motivationalCount >= threshold) {
                    showAdAtPlacement(20)
                    motivationalCount = 0
                }
            }
        }

        // When a motivational video fires, both counters and autoPopupCount go back to 0 and
        // rewardAmount takes the stored amount before placement 19 is shown; condition 1 waits 1.5
        // s and tests interstitialCount, while any other condition tests motivationalCount with no
        // delay.
        if (config.shortVideoConfig.motivationalVideoDisplaySwitch == 1) {
            if (config.shortVideoConfig.motivationalVideoDisplayCondition == 1) {
                val threshold = config.shortVideoConfig.motivationalVideoConditionNum!!
                if (interstitialCount >= threshold) {
                    RxTimer.delay(1500L).subscribe {
                        interstitialCount = 0
                        motivationalCount = 0
                        autoPopupCount = 0
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        rewardAmount = AppStateHelper.getStoredAmount()
                        showAdAtPlacement(19)
                    }
                }
            } else {
                val threshold = config.shortVideoConfig.motivationalVideoConditionNum!!
                if (motivationalCount >= threshold) {
                    interstitialCount = 0
                    motivationalCount = 0
                    autoPopupCount = 0
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    rewardAmount = AppStateHelper.getStoredAmount()
                    showAdAtPlacement(19)
                }
            }
        }
    }

    /**
     * Opens the answer-reward dialog unless one is already showing, the fragment is not resumed,
     * another floating window is present, or the config has not arrived.
     */
    internal fun showRewardDialog() {
        if (answerRewardDialog?.isShowing == true) return
        if (!isResumed) return
        if (FloatingWindowManager.hasOtherFloatingWindow(requireActivity())) return
        val config = shortVideoConfig ?: return

        val dialogCallback = object : AnswerRewardDialog.Callback {
            // Confirming shows the placement-19 ad and requests ad material info; the reward is
            // reported from the ad callback when placement 19 is dismissed verified.
            override fun onConfirmClick() {
                showAdAtPlacement(19)
                homeViewModel.getAdMaterialInfo()
            }

            // Picking the smaller option counts toward the interstitial threshold and reports half
            // the stored amount. Example: 3.0 gives 1.5 before formatFloor.
            override fun onMinYuanbaoClick() {
                interstitialCount++
                rewardAmount = TextFormatter.formatFloor(AppStateHelper.getStoredAmount() * 0.5).toDouble()
                homeViewModel.reportUserAnswerData(2, rewardAmount, 0, coinAmount.toLong(), 0, 0, 0L, 0)
            }

            // Closing counts toward the motivational threshold, applies the ad rules at once, then
            // schedules the next automatic popup.
            override fun onCloseClick() {
                motivationalCount++
                updateShortVideoAds()
                val cfg = shortVideoConfig
                if (cfg != null) scheduleFollowUpPopup(cfg)
            }

            override fun onDialogShow() {}
        }
        answerRewardDialog = AnswerRewardDialog(requireContext(), config, false, 0, dialogCallback)
        answerRewardDialog?.show()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        answerRewardDialog?.setOnDismissListener {
            YoYoApplication.instance.homePress = HomePress.video_fragment
        }
    }

    /**
     * Delays are configured in seconds and converted to milliseconds; for example a
     * firstAutoPopupTime of 10 gives a 10000 ms timer that ticks every second. The first popup
     * does not count toward the limit, and later ones do. With followUpAutoPopupNum 3 the counter
     * reaches 1, 2 and 3 across follow-ups, and the schedule after the third returns early. After
     * the first popup the timer object is kept, so later calls skip construction and call οο0Oo on
     * the existing object, whose delay was fixed when it was built.
     */
    private fun scheduleFollowUpPopup(config: ShortVideoConfig) {
        val limit = config.shortVideoConfig.followUpAutoPopupNum
        if (autoPopupCount >= limit) return
        val delay = (if (firstPopup) config.shortVideoConfig.firstAutoPopupTime
                      else config.shortVideoConfig.followUpAutoPopupTime) * 1000L
        if (followUpTimer == null) {
            followUpTimer = u39fu39fou39f0(delay, 1000L)
            followUpTimer?.ooοοo(object : ou39fu39fu39fu39f {
                override fun ΟΟoΟ0(p0: Long) {}
                override fun onCancel() {}
                override fun onFinish() {
                    if (!firstPopup) {
                        autoPopupCount++
                    }
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    showRewardDialog()
                    // Clearing the timer only after the first popup forces the next call to build
                    // one with followUpAutoPopupTime.
                    if (firstPopup) {
                        firstPopup = false
                        followUpTimer = null
                    }
                }
            })
        }
        followUpTimer?.οο0Oo()
    }

    /**
     * Preloads an ad for the placement: it loads only when a config exists with a positive adId
     * and nothing is cached for that id, and logs otherwise. A missing config does nothing at all.
     */
    private fun showAdForPlacement(placement: Int) {
        val config = AdConfigManager.getInstance().findAdConfig(placement)
        if (config != null) {
            if (config.adId > 0) {
                if (!AdHelper.hasCachedAd(config.adId)) {
                    AdHelper.loadAd(mActivity, config, null)
                } else {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Shows the ad configured for the placement; with no config or a non-positive adId nothing
     * happens and no callback fires. Placements 5, 8 and 9 preload placement 17 first, because a
     * verified result at those placements chains straight into placement 17.
     */
    fun showAdAtPlacement(placement: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(placement)
        if (adConfig != null && adConfig.adId > 0) {
            if (placement == 5 || placement == 8 || placement == 9) {
                showAdForPlacement(17)
            }
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                // The branches use bean.adPlacement from the result, while the event-22 tracking
                // uses the requested placement. The work is skipped when the fragment is no longer
                // alive.
                override fun onAdDismissed(bean: EcpmBean, isVerify: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + isVerify)
                    val applicationContext = YoYoApplication.instance.applicationContext
                    if (this@VideoApprovalFragment.isFragmentAlive(applicationContext)) {
                        // Only verified dismissals of ad types 6, 3 or 4 raise the stored show
                        // count, pay out and refresh the account.
                        if (isVerify && (bean.adType == 6 || bean.adType == 3 || bean.adType == 4)) {
                            val showCount = KvCache.getInt(StringDecoder.decode("", ""))
                            KvCache.putInt(StringDecoder.decode("", ""), showCount + 1)
                            if (bean.adPlacement == 106) {
                                homeViewModel.reciveNewPeopleReward(pendingAdPlacement, adType)
                            } else if (bean.adPlacement == 21) {
                                homeViewModel.reportAdReward(bean)
                                appViewModel.userInfoLiveData.value = true
                            } else if (bean.adPlacement == 22) {
                                homeViewModel.reportAdReward(bean)
                            } else if (bean.adPlacement == 19) {
                                homeViewModel.reportAdReward(bean)
                            } else if (bean.adPlacement == 5 || bean.adPlacement == 8 || bean.adPlacement == 9) {
                                // The result is held rather than reported here; with no
                                // placement-17 config it is submitted at once, otherwise placement
                                // 17 is shown.
                                pendingEcpmBean = bean
                                if (AdConfigManager.getInstance().findAdConfig(17) == null) {
                                    submitPendingEcpm()
                                } else {
                                    showAdAtPlacement(17)
                                }
                            }
                            userInfoViewModel.getUserAccountInfo()
                        }
                        if (placement == 22) {
                            AppStatsUtil.trackEvent(EventKeys.AD_22_REWARD)
                        }
                        // A placement-46 dismissal refreshes the reward display even when the ad
                        // was not verified; showNewFirstGuide opens this placement for reward type
                        // 1.
                        if (bean.adPlacement == 46) {
                            refreshRewardState()
                        }
                    }
                }

                override fun onAdClosed() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Toasts follow only a type-6 config at placement 5. Below three watches a
                    // fixed message is shown. Otherwise, when a next target exists, the parity of
                    // the current millisecond picks either the remaining-amount message or the
                    // fixed one. Example: adValue 0.8 and target 1.0 build a message from
                    // formatFloor of the 0.2 difference.
                    if (adConfig.adType == 6 && placement == 5) {
                        if (videoWatchCount < 3) {
                            val text = StringDecoder.decode("", "")
                            val span = TextFormatter.colorSpan(text,
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            ToastLayoutHelper.showRewardToast("", span!!, 5)
                        } else {
                            val nextAmount = AppStateHelper.getNextTargetAmount(adValue)
                            if (nextAmount > 0.0) {
                                if (System.currentTimeMillis() % 2 == 0L) {
                                    val diff = TextFormatter.formatFloor(nextAmount - adValue)
                                    val target = StringDecoder.decode("", "") +
                                        TextFormatter.formatAmount(nextAmount.toString()) + ""
                                    val span = TextFormatter.colorSpan(StringDecoder.decode("", "") + diff +
                                        StringDecoder.decode("", "") + target, target, StringDecoder.decode("", ""))
                                    ToastLayoutHelper.showRewardToast("", span!!, 4)
                                } else {
                                    val text = StringDecoder.decode("", "")
                                    val span = TextFormatter.colorSpan(text,
                                        StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                    ToastLayoutHelper.showRewardToast("", span!!, 5)
                                }
                            } else {
                                val text = StringDecoder.decode("", "")
                                val span = TextFormatter.colorSpan(text,
                                    StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                ToastLayoutHelper.showRewardToast("", span!!, 5)
                            }
                        }
                    }
                    if (placement == 22) {
                        AppStatsUtil.trackEvent(EventKeys.AD_22_CLOSE)
                    }
                }

                override fun onEcpmReceived(bean: EcpmBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                override fun onAdClick2() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // A failure still flushes a held 5, 8 or 9 result, so a failed placement-17 ad
                // does not lose it.
                override fun onAdFailed(msg: String?) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
                    if (pendingEcpmBean != null) {
                        submitPendingEcpm()
                    }
                }
            })
        }
    }

    /**
     * MMKV is initialized before reporting in case this runs before app setup. The caller must
     * make sure pendingEcpmBean is non-null; it is cleared after the report so it is sent only
     * once.
     */
    private fun submitPendingEcpm() {
        val applicationContext = YoYoApplication.instance.applicationContext
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + applicationContext)
        MmkvInitializer.ensureInitialized(YoYoApplication.instance)
        homeViewModel.reportAdReward(pendingEcpmBean!!)
        pendingEcpmBean = null
    }

    /**
     * The WeChat task flow runs only when the cached flag is set (default true), the task is
     * active, the fragment is resumed and the task has not been received; in every other case the
     * first-use guide is tried.
     */
    private fun checkNewUserTask() {
        val newUserFlag = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        val showWxTask = newUserFlag && wxTaskBean?.isActive == true && isResumed
        if (showWxTask && wxTaskBean?.receiveTask == 0) {
            observeWxTask()
            homeViewModel.reportActive(2)
        } else {
            showNewFirstGuide()
        }
    }

    /**
     * The chain is flop dialog, then after 500 ms the welfare selection, then choseWxTaskNew, then
     * navigation to the withdrawal welfare screen with the new task in the bundle. The cached flag
     * is set to false as soon as the observer is registered, before any result arrives.
     */
    internal fun observeWxTask() {
        if (isResumed) {
            homeViewModel.getFlopConfig().observe(this) { bean ->
                FlopDialog(requireContext(), bean, object : FlopDialog.OnRaffleListener {
                    override fun onRaffleResult(welfareType: Int) {
                        RxTimer.delay(500L).subscribe {
                            SelectWelfareDialog(requireContext(), welfareType, wxTaskBean,
                                object : SelectWelfareDialog.OnWelfareSelectedListener {
                                    override fun onSelected(type: Int) {
                                        YoYoApplication.instance.homePress = HomePress.video_fragment
                                        // Each selection registers a new observer on the returned
                                        // LiveData, owned by this fragment.
                                        homeViewModel.choseWxTaskNew(type).observe(this@VideoApprovalFragment) { task ->
                                            wxTaskBean = task
                                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                            SoundManager.playSound(4)
                                            nav().navigateAction(
                                                R.id.action_mainfragment_to_withdrawalWelfareFragment,
                                                Bundle().apply {
                                                    putSerializable(StringDecoder.decode("", ""), wxTaskBean)
                                                }
                                            )
                                        }
                                    }
                                }).show()
                        }
                    }
                }).show()
            }
            u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
            KvCache.putBoolean(StringDecoder.decode("", ""), false)
        }
    }

    /**
     * Returns when not resumed or when a cached flag is set. A guideStatus of 1 with a notice
     * value of 1 opens the guide dialog; a guideStatus of 1 with any other notice value requests
     * the low-gift config directly. Both of these paths report activity type 2.
     */
    private fun showNewFirstGuide() {
        if (!isResumed) return
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) return
        val hadNotice = KvCache.getInt(StringDecoder.decode("", ""))
        guideStatus = KvCache.getInt(StringDecoder.decode("", ""))
        if (guideStatus == 1) {
            if (hadNotice == 1) {
                val callback = object : NewFirstGuideDialog.Callback2 {
                    // Reward type 1 goes through the placement-46 ad, whose dismissal refreshes
                    // the reward state; any other type refreshes at once. The dialog is dismissed
                    // in both cases.
                    override fun onReward(type: Int, reward: Double, isVerted: Int) {
                        homeViewModel.getLowGiftYuanBaoConfig(1)
                        if (type == 1) showAdAtPlacement(46) else refreshRewardState()
                        newFirstGuideDialog?.dismiss()
                    }

                    override fun onPartReceive() {
                        homeViewModel.getLowGiftYuanBaoConfig(2)
                    }

                    override fun onClose() {}
                }
                newFirstGuideDialog = NewFirstGuideDialog(requireContext(), callback)
                newFirstGuideDialog?.show()
            } else {
                homeViewModel.getLowGiftYuanBaoConfig(1)
            }
            homeViewModel.reportActive(2)
        }
    }

    /**
     * Runs three 1.5 s animations at once: the label rises from 56 px below its place, fades to
     * transparent, and the coin text counts up. Example: coinAmount 0 and reward 30 counts 0 to
     * 30. The label is hidden when the rise ends.
     */
    fun showRewardFloatText(reward: Int) {
        val floatView = mViewBind.tvReward
        floatView.visibility = View.VISIBLE
        floatView.text = "+$reward"
        val translateAnim = ObjectAnimator.ofFloat(floatView, View.TRANSLATION_Y, 56f, 0f)
        translateAnim.repeatCount = 0
        translateAnim.duration = 1500L
        translateAnim.interpolator = DecelerateInterpolator()
        translateAnim.start()
        translateAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) { floatView.visibility = View.GONE }
        })
        val alphaAnim = ObjectAnimator.ofFloat(floatView, View.ALPHA, 1f, 0.9f, 0.8f, 0.5f, 0.3f, 0f)
        alphaAnim.repeatCount = 0
        alphaAnim.duration = 1500L
        alphaAnim.interpolator = DecelerateInterpolator()
        alphaAnim.start()
        val amountAnim = ValueAnimator.ofInt(coinAmount, coinAmount + reward)
        amountAnim.duration = 1500L
        amountAnim.interpolator = LinearInterpolator()
        amountAnim.addUpdateListener {
            val value = it.animatedValue.toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
            mViewBind.tvCoinAmount.text = value
        }
        amountAnim.start()
    }

    /**
     * On success two events are sent, the first with the given type and the status and the second
     * with the status alone; a failure sends a single event with no parameters.
     */
    private fun fetchRtaStatus(type: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(bean: RtaBean) {
                reportParams.clear()
                reportParams[StringDecoder.decode("", "")] = type
                reportParams[StringDecoder.decode("", "")] = (bean?.rtaStatus).toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
                reportParams.clear()
                reportParams[StringDecoder.decode("", "")] = (bean?.rtaStatus).toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), reportParams)
            }
        })
    }

    private fun reportRtaStatus(rtaStatus: Int?) {
        val reportMap: MutableMap<String, String> = HashMap()
        reportMap[StringDecoder.decode("", "")] = rtaStatus.toString()
        // Status 1 maps to 100122, 2 to 100123, and anything else, including null, to 100124.
        val eventId = when (rtaStatus) {
            1 -> 100122
            2 -> 100123
            else -> 100124
        }
        AttributionReporter.sendAttribution(requireContext(), eventId, true, reportMap)
    }

    /**
     * Builds one barrage row 36 dp high, using the mine layout when data.isMine. The amount text
     * decides the order in which name and amount are joined, and the name and amount are
     * highlighted. The avatar loads only while the fragment is alive, circle-cropped, with the
     * default head for both placeholder and error.
     */
    private fun createBarrageView(context: Context, data: BarrageViewBean, position: Int): ConstraintLayout {
        val item: ConstraintLayout = if (data.isMine) {
            LayoutInflater.from(context).inflate(R.layout.item_mine_barrageview, null) as ConstraintLayout
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_barrageview, null) as ConstraintLayout
        }
        item.layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(context, 36.0))
        val content = data.userName

        val amount = data.amount
        val contentText = if (amount.contains(StringDecoder.decode("", "")))
            content + StringDecoder.decode("", "") + amount
        else
            StringDecoder.decode("", "") + content + StringDecoder.decode("", "") + amount
        val messageView = item.findViewById<TextView>(R.id.tv_barrage_content)
        if (data.isMine) {
            messageView.text = TextFormatter.highlightKeywords(contentText, StringDecoder.decode("", ""), content, amount)
        } else {
            messageView.text = TextFormatter.highlightKeywords(contentText, StringDecoder.decode("", ""), content, amount)
        }
        val headView = item.findViewById<ShapeImageView>(R.id.img_barrage_head)
        if (isFragmentAlive(context)) {
            com.bumptech.glide.Glide.with(context)
                .load(data.headPictureId)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(headView)
        }
        return item
    }

    /**
     * Builds 50 entries from one half of a shuffled name array, chosen by the parity of the
     * current millisecond. The names array must hold at least 100 items because indices reach 99.
     * Amounts are 100 random picks from nine strings, then shuffled. The second half takes amounts
     * 0 to 49 while names and heads use 50 to 99. Example: i = 51 gives names[50], amountsList[0]
     * and headPictures[50], the path built with 51.
     */
    private fun startBarrage() {
        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            val barrageList: MutableList<BarrageViewBean> = ArrayList()
            barrageList.clear()
            val names = resources.getStringArray(R.array.user_name_withdraw_barrage)
            val headPictures = ArrayList<String>()
            names.shuffle()
            for (i in 1..100) {
                headPictures.add(StringDecoder.decode("", "") + i + StringDecoder.decode("", ""))
            }
            // 随机选择前半段或后半段名单
            val isFirstHalf = System.currentTimeMillis() % 2 == 0L
            val coinAmounts = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            val amountsList = mutableListOf<String>().also { list ->
                for (i in 1..100) { list.add(coinAmounts.random() + "") }
            }
            amountsList.shuffle()
            if (isFirstHalf) {
                for (i in 1..50) {
                    val idx = i - 1
                    barrageList.add(BarrageViewBean(names[idx], amountsList[idx], headPictures[idx]))
                }
            } else {
                for (i in 51..100) {
                    val idx = i - 1
                    barrageList.add(BarrageViewBean(names[idx], amountsList[i - 51], headPictures[idx]))
                }
            }

            mViewBind.barrageView.setData(barrageList, object : BarrageView.BarrageItemFactory {
                override fun createItemView(context: Context?, data: Any?, position: Int): ConstraintLayout {
                    return createBarrageView(context!!, data as BarrageViewBean, position)
                }
            })
            // Two lanes with a fixed 5 s gap between items and 6 s per pass.
            mViewBind.barrageView.displayLines = 2
            mViewBind.barrageView.minIntervalTime = 5000L
            mViewBind.barrageView.maxIntervalTime = 5000L
            mViewBind.barrageView.animationTime = 6000L
            mViewBind.barrageView.start()
        }
    }

    /**
     * Flies one ingot per 138 ms tick, from the last child down to index 0. With ten children the
     * final one launches about 1.24 s in and lands about 2.42 s in, before onFinish at 2.525 s
     * hides llReward and removes the views. Once the index goes below 0, the remaining ticks do
     * nothing. onFinish skips cleanup when the activity is gone or finishing.
     */
    private fun startRewardCountdown(coinCount: Int) {
        try {
            object : CountDownTimer(2525L, 138L) {
                private var index = mViewBind.rlIngotFly.childCount - 1

                override fun onFinish() {
                    val act = activity
                    if (act != null && !act.isFinishing) {
                        mViewBind.llReward.visibility = View.INVISIBLE
                        mViewBind.rlIngotFly.removeAllViews()
                    }
                }

                override fun onTick(p0: Long) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p0)
                    try {
                        val idx = index
                        if (idx >= 0) {
                            animateCoinFlyDelayed(
                                mViewBind.rlIngotFly,
                                mViewBind.rlIngotFly?.getChildAt(idx) as ImageView,
                                mViewBind.ivIngotTarget,
                                idx,
                                coinCount
                            )
                            index--
                        }
                    } catch (throwable: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + throwable.message)
                    }
                }
            }.start()
        } catch (throwable: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + throwable.message)
        }
    }

    /**
     * Animates the coin from its own screen position to the target's screen position over 1180 ms
     * on both axes, then hides it. The coin at position 0 is launched last, so when it ends the
     * container is hidden and the floating reward text shows rewardCount.
     */
    private fun animateCoinFlyDelayed(container: RelativeLayout, coinView: ImageView, targetView: ImageView, position: Int, rewardCount: Int) {
        container.visibility = View.VISIBLE
        val coinLoc = getLocationOnScreen(coinView)
        val targetLoc = getLocationOnScreen(targetView)
        val xAnimation = ObjectAnimator.ofFloat(coinView, StringDecoder.decode("", ""), coinLoc[0].toFloat(), targetLoc[0].toFloat()).apply {
            duration = 1180L
        }
        val yAnimation = ObjectAnimator.ofFloat(coinView, StringDecoder.decode("", ""), coinLoc[1].toFloat(), targetLoc[1].toFloat()).apply {
            duration = 1180L
        }
        val animatorSet = AnimatorSet().apply {
            playTogether(xAnimation, yAnimation)
        }
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                coinView.visibility = View.GONE
                // 最后一个飞完后隐藏容器并播放奖励数字
                if (position == 0) {
                    container.visibility = View.GONE
                    showRewardFloatText(rewardCount)
                }
            }
        })
    }

    /**
     * Same flight as animateCoinFlyDelayed, but the last coin only hides the container and shows
     * no floating text.
     */
    private fun animateCoinFly(container: RelativeLayout, coinView: ImageView, targetView: ImageView, position: Int) {
        container.visibility = View.VISIBLE
        val coinLoc = getLocationOnScreen(coinView)
        val targetLoc = getLocationOnScreen(targetView)
        val xAnimation = ObjectAnimator.ofFloat(coinView, StringDecoder.decode("", ""), coinLoc[0].toFloat(), targetLoc[0].toFloat()).apply {
            duration = 1180L
        }
        val yAnimation = ObjectAnimator.ofFloat(coinView, StringDecoder.decode("", ""), coinLoc[1].toFloat(), targetLoc[1].toFloat()).apply {
            duration = 1180L
        }
        val animatorSet = AnimatorSet().apply {
            playTogether(xAnimation, yAnimation)
        }
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                coinView.visibility = View.GONE
                if (position == 0) {
                    container.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Reads the partial-receive count and the reward amount from KvCache. A positive amount shows
     * the balance row and red packets; a positive count also shows its text and starts the ingot
     * rain. The local rewardAmount shadows the field of the same name, which stays unchanged here.
     * After 2.5 s the total counts up from lastTotalAmount to this amount.
     */
    private fun refreshRewardState() {
        val isPartReceive = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val rewardAmount = KvCache.getDouble(StringDecoder.decode("", ""))
        if (rewardAmount > 0.0) {
            mViewBind.llCommonTotalBalance.visibility = View.VISIBLE
            mViewBind.tvPayAmount.text = "+$rewardAmount"
            // startRedPackets clears its container first, so the second call made by
            // showRewardTips for a positive amount rebuilds the ten views and starts another
            // countdown.
            startRedPackets()
        } else {
            mViewBind.llCommonTotalBalance.visibility = View.GONE
        }
        if (isPartReceive <= 0) {
            if (rewardAmount > 0.0) {
                showRewardTips(mViewBind.tvAmount, false, true)
            } else {
                showRewardTips(mViewBind.tvAmount, false, false)
            }
        } else {
            if (rewardAmount > 0.0) {
                showRewardTips(mViewBind.tvAmount, true, true)
            } else {
                showRewardTips(mViewBind.tvAmount, true, false)
            }
            mViewBind.tvRewardText.text = "+$isPartReceive"
            showIngotRain(isPartReceive)
        }
        mViewBind.llReward.postDelayed({
            animateTextValue(lastTotalAmount.toFloat(), rewardAmount.toFloat(), mViewBind.tvTotalAmount)
            userInfoViewModel.getUserAccountInfo()
            AppStatsUtil.trackEvent(EventKeys.HOME_REWARD_SHOWN)
        }, 2500L)
        SoundManager.playSound(5)
    }

    /**
     * Showing the alternate tip shrinks the pay amount text to 20 sp to make room; without it the
     * text is 48 sp. The tips animation finishes through DelayedEndAnimationListener, which is
     * given the view and this fragment.
     */
    private fun showRewardTips(view: View, includeAlternate: Boolean, usePS: Boolean) {
        if (includeAlternate) {
            mViewBind.tvAnimatorTipsReward.visibility = View.VISIBLE
            mViewBind.tvPayAmount.textSize = 20f
        } else {
            mViewBind.tvAnimatorTipsReward.visibility = View.GONE
            mViewBind.tvPayAmount.textSize = 48f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(DelayedEndAnimationListener(view, this))
        if (usePS) {
            startRedPackets()
        }
    }

    /**
     * Plays the end variant of the tips animation and sets the view to GONE once it finishes.
     */
    fun animateViewIn(view: View) {
        val release = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        release.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation) {}
            override fun onAnimationRepeat(p0: Animation) {}
            override fun onAnimationEnd(p0: Animation) {
                view.visibility = View.GONE
            }
        })
        view.startAnimation(release)
    }

    /**
     * Same 2525 ms and 138 ms schedule as startRewardCountdown, used for red packets flying to
     * ivRedPacketTarget. On finish the success layout is made invisible, the scale animation is
     * attached to the reward amount, and the views are removed.
     */
    private fun startIngotCountdown() {
        try {
            object : CountDownTimer(2525L, 138L) {
                private var index = mViewBind.rlFlyContainer.childCount - 1

                override fun onFinish() {
                    val act = activity
                    if (act != null && !act.isFinishing) {
                        mViewBind.llPaySuccess.visibility = View.INVISIBLE
                        mViewBind.tvRewardAmount.setAnimation(AnimationUtils.loadAnimation(act, R.anim.common_scale_view))
                        mViewBind.rlFlyContainer.removeAllViews()
                    }
                }

                override fun onTick(p0: Long) {
                    try {
                        val idx = index
                        if (idx >= 0) {
                            animateCoinFly(
                                mViewBind.rlFlyContainer,
                                mViewBind.rlFlyContainer?.getChildAt(idx) as ImageView,
                                mViewBind.ivRedPacketTarget,
                                idx
                            )
                            index--
                        }
                    } catch (throwable: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + throwable.message)
                    }
                }
            }.start()
        } catch (throwable: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + throwable.message)
        }
    }

    /**
     * Returns a two-element array of x and y in screen coordinates, the form the coin flight
     * animations expect.
     */
    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Counts linearly from one value to another over 1 s, writing each frame through formatFloor.
     * When it ends, the end value becomes lastTotalAmount, the balance row is shown, and account
     * info is fetched again.
     */
    private fun animateTextValue(from: Float, to: Float, textView: TextView) {
        textView.clearAnimation()
        val anim = ValueAnimator.ofFloat(from, to).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
        }
        anim.addUpdateListener { animator ->
            val value = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
            textView.text = "${TextFormatter.formatFloor(value)}"
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                lastTotalAmount = to.toDouble()
                mViewBind.llCommonTotalBalance.visibility = View.VISIBLE
                userInfoViewModel.getUserAccountInfo()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        anim.start()
    }

    /**
     * Adds ten ingot views at llReward's window position, raised by half its measured height, then
     * starts the countdown that flies them; count is passed through for the final floating text.
     */
    private fun showIngotRain(count: Int) {
        mViewBind.rlIngotFly.removeAllViews()
        val location = IntArray(2)
        mViewBind.llReward.getLocationInWindow(location)
        for (i in 0 until 10) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_ingots)
            imageView.x = location[0].toFloat()
            imageView.y = location[1].toFloat() - mViewBind.llReward.measuredHeight / 2
            mViewBind.rlIngotFly.addView(imageView)
        }
        startRewardCountdown(count)
    }

    /**
     * Adds ten red-packet views at llPaySuccess's window position, shifted 50 dp right while the
     * alternate tip is visible, then starts the countdown that flies them.
     */
    private fun startRedPackets() {
        mViewBind.rlFlyContainer.removeAllViews()
        val location = IntArray(2)
        mViewBind.llPaySuccess.getLocationInWindow(location)
        for (i in 0 until 10) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_red_packed)
            val offset = if (mViewBind.tvAnimatorTipsReward.visibility == View.VISIBLE)
                DimensionUtil.dp2px(context, 50.0f) else 0
            imageView.x = location[0].toFloat() + offset
            imageView.y = location[1].toFloat()
            mViewBind.rlFlyContainer.addView(imageView)
        }
        startIngotCountdown()
    }
}
