/*
 * Runs a shake-for-reward screen. An accepted accelerometer shake or a tap on the shake button
 * plays a two-second vibration and animation, then shows a countdown dialog whose get button opens
 * a rewarded ad. Server responses reach the screen through wifiViewModel's LiveData and update the
 * cash and ticket balances, the task box and the withdrawal lists. Most reward observers end with
 * requestShakeRedPacketInfo, whose observer refreshes the balances, caches round data, and either
 * requests a cash reward or restarts the shake flow when the round number changes. The shared
 * flags shakeEnabled and isRewarding gate the sensor and the button so that a sequence already in
 * flight is not started again. Sensor delivery follows onResume and onPause, and the sensor
 * objects are assigned in onViewCreated, which the fragment lifecycle runs before onResume.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ShakeRedInfoBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlTaskBean
import com.peltenia.ptphoto.data.model.bean.TaskInfoListBean
import com.peltenia.ptphoto.data.model.bean.taskInfoWithdrawlListBean
import com.peltenia.ptphoto.databinding.FragmentRedPacketShakeBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.holder.RpShakeRpWithdrawHolder
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeCashWithdrawDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeExtraRewardPgDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeFinishDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeFirstTimeRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeGuideDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeLimitDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRewardCashDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRewardCountdownDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRewardRpDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRpWithdrawDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRuleDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeWechatLoggingDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeWithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeWithdrawSuccessDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.RpShakeModel

import java.util.ArrayList

import kotlin.math.sqrt
import kotlin.random.Random

import me.hgj.jetpackmvvm.ext.util.setOnclick

import org.json.JSONObject
import org.libpag.PAGFile

/**
 * The fragment is its own SensorEventListener, so the object registered in onResume and removed in
 * onPause is this instance, and onSensorChanged runs on this fragment's state.
 */
class RedPacketShakeFragment : BaseFragment1<RpShakeModel, FragmentRedPacketShakeBinding>(), SensorEventListener {

    companion object {
        /**
         * TAG_SHAKE is the first argument of every u3bfOu3bfu39f0.οOοΟ0 call in this class.
         * TAG_SHAKE_SENSOR is the KvCache key whose true value means the sensor-triggered guide
         * has already been shown once.
         */
        val TAG_SHAKE = StringDecoder.decode("", "")
        val TAG_SHAKE_SENSOR = StringDecoder.decode("", "")
    }

    var ruleContent: String? = null
        private set
    /**
     * Holds the last haveCash received; animateCashText starts from it and
     * RpShakeCashWithdrawDialog is given it when opened.
     */
    var cashMoney: Double = 0.0
        private set

    /**
     * Passed to withdrawDialog.setUserData on every info refresh, and used as the starting balance
     * when showRpWithdrawDialog builds the dialog.
     */
    var haveRedPacketTicket: Int = 0
        private set
    var currentTask: TaskInfoListBean? = null
        private set

    /**
     * Despite its name, this holds the adPlace value stored by notifyPageChange. startCountUpdates
     * hands it to RewardVideoFailDialog and to showAdForId when the user asks to retry.
     */
    private var pendingCashMoney: Int = 0
    /**
     * Id of the first task in the last task-info response whose status isn't 3; the box click
     * sends it with requestShakeRedOtherTaskReward.
     */
    var taskId: Int = 0// 任务id
        private set

    private var shakeInfoBean: ShakeRedInfoBean? = null


    /**
     * Both dialogs are kept after show() so later observers can push data into them: bindWxData
     * after a WeChat login, and setData or setUserData after refreshes.
     */
    private var cashWithdrawDialog: RpShakeCashWithdrawDialog? = null
    private var withdrawDialog: RpShakeRpWithdrawDialog? = null

    /**
     * Must be non-null before showRpWithdrawDialog runs; the tvRpWithdraw click checks this before
     * opening it.
     */
    var withdrawTaskBean: ShakeRedWithdrawlTaskBean? = null
        private set
    /**
     * Set when a withdrawal row is tapped; the confirm dialog reads its taskRequirement.
     */
    var selectedTaskInfo: taskInfoWithdrawlListBean? = null

    /**
     * True only while the displayed task has taskStatus 2. The box click then claims that task
     * instead of showing its progress.
     */
    var isListUpdated: Boolean = false
        private set
    /**
     * Set to true before the task loop and cleared by the first task whose status isn't 3. It
     * stays true only when the list is empty or every task has status 3.
     */
    var isAllTasksDone: Boolean = false
        private set
    private var isRequestingReward: Boolean = false

    /**
     * Both view models are scoped to the fragment through viewModels(), so their LiveData outlive
     * a single view; the observers below use viewLifecycleOwner to avoid stacking up across view
     * recreations.
     */
    private val wifiViewModel: RequestWifiViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    //摇晃传感器
    /** 重力感应管理器 */
    private lateinit var sensorManager: SensorManager

    /** 传感器 */
    private var accelerometer: Sensor? = null

    /** 上次检测时间（ms） */
    private var lastSensorTime: Long = 0
    private var lastShakeTime: Long = 0//上一次摇一摇的时间
    /**
     * In onSensorChanged, the integer part of the acceleration magnitude minus 9 must exceed this
     * value. A reading of 15.2 gives 15 - 9 = 6 and counts as a shake; 14.9 gives 5 and does not.
     */
    private val shakeThreshold = 5//设置摇一摇的响应大小，越大需要越用力摇晃
    /**
     * Minimum gap between accepted shakes. A second qualifying reading within 2000 ms of
     * lastShakeTime is ignored.
     */
    private val shakeIntervalMs = 2000//摇晃间隔
    /**
     * Read by onSensorChanged before anything else. It is cleared while an animation, countdown or
     * withdrawal dialog is active, and set again by enableShake when these close, on resume, and
     * on every envelope reward response.
     */
    private var shakeEnabled = false

    //是否在倒计时
    private var isRewarding: Boolean = false

    /**
     * Chooses what userLoginEvent does. True, set from the cash withdrawal dialog's login button,
     * calls cashWithdrawDialog.bindWxData. False, set from the ticket withdrawal list, requests
     * the withdrawal tasks again.
     */
    private var isBindingWx: Boolean = false

    /**
     * Created once and reused. It closes after 3 s, or earlier when wxCodeEvent skips the bind or
     * userLoginEvent arrives.
     */
    private var wechatLoggingDialog: RpShakeWechatLoggingDialog? = null

    /**
     * Kept so that a later accepted sensor shake can dismiss a guide still on screen before
     * calling onHappenShake.
     */
    var guideDialog: RpShakeGuideDialog? = null

    // 动画时长（单位ms）
    private val animDuration: Long = 1000
    // 开始缩放比例
    private val startScale: Float = 0.6f
    // 缓入缓出
    private val pathInterpolator = PathInterpolator(0.6f, 0f, 0.9f, 1.0f)
    // 震动时长
    private val vibrateMs: Long = 2000
    // 粒子数量，生成粒子越多效果越好看，需要兼顾图片绘制性能
    val particleCount: Int = 15

    // 激励视频已展示并关闭
    var isAnimating = false

    // 摇红包的激励视频是否还在等待奖励
    var shakeAdShow = false

    /**
     * Registers all observers. Several handlers issue further requests, which forms chains such as
     * info → cash reward → info, and task reward → info plus task list. The screen therefore
     * settles only after the last response in a chain arrives.
     */
    override fun createObserver() {
        super.createObserver()
        wifiViewModel.shakeRedInfoData.observe(viewLifecycleOwner) { shakeInfo ->
            shakeInfo ?: return@observe
            // cashMoney is updated before the text so that a cash reward arriving next animates
            // from this balance.
            cashMoney = shakeInfo.haveCash
            mViewBind.tvCash.text = "${shakeInfo.haveCash}"

            haveRedPacketTicket = shakeInfo.haveRedPacketTicket
            mViewBind.tvRedPacketTicket.text = "${shakeInfo.haveRedPacketTicket}"
            // Caches the round's runningLights and endTime in KvCache on each info response.
            with(KvCache) {
                putInt(StringDecoder.decode("", ""), shakeInfo.runningLights)
                putString(StringDecoder.decode("", ""), shakeInfo.endTime)
            }
            this.shakeInfoBean = shakeInfo
            // Every info refresh also reloads the withdrawal tasks, so an open
            // RpShakeRpWithdrawDialog receives fresh data through shakeRedWithdrawlTaskData.
            wifiViewModel.requestShakeRedWithdrawTask("")//获取提现信息

            // Null-safe call, because withdrawDialog exists only after showRpWithdrawDialog has
            // run once.
            withdrawDialog?.setUserData(this@RedPacketShakeFragment.haveRedPacketTicket.toFloat())

            //检测当前奖励领的是否是属于这个期数
            val curRound = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)
            // When nothing is stored, the saved round defaults to 1. A server round of 2 then
            // counts as a change: 2 is stored and tryGetReward(true) shows the finish dialog. An
            // equal round falls through to the cash-reward request.
            if (shakeInfo.currentRound != curRound) {
                KvCache.putInt(StringDecoder.decode("", ""), shakeInfo.currentRound)
                tryGetReward(true)
            } else {
                //进行提示引导
                val isFirstShake = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                // While the stored flag is unset or true, it is cleared and the shake animation
                // plays before the cash reward is requested. Later info responses request the
                // reward immediately.
                if (isFirstShake) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    playShakeAnimation {
                        wifiViewModel.requestShakeCashReward()
                    }
                } else {
                    isRequestingReward = true
                    wifiViewModel.requestShakeCashReward()
                }
            }
        }
        // Only a positive cash amount is handled. A null or zero response leaves the screen and
        // isRewarding unchanged.
        wifiViewModel.shakeRedCashRewardData.observe(viewLifecycleOwner) { cashReward ->
            if (cashReward != null && cashReward.cash > 0.0) {
                isRewarding = false
                // With the KvCache flag unset or true, the amount appears in
                // RpShakeFirstTimeRewardDialog, and closing it animates the balance from cashMoney
                // to cashMoney + cash, e.g. 1.5 → 1.8 for a 0.3 reward. Otherwise only the info is
                // refreshed.
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                    RpShakeFirstTimeRewardDialog(mActivity, cashReward.cash.toFloat(), 3) {
                        //开始流淌现金
                        animateCashText(cashMoney.toFloat(), (cashMoney + cashReward.cash).toFloat(), mViewBind.tvCash)
                    }.show()
                } else {
                    wifiViewModel.requestShakeRedPacketInfo()
                }
            }
        }
        // Shaking is re-enabled first, whatever the response. A null response is the over-limit
        // case, and the task list is reloaded after every branch.
        wifiViewModel.shakeRedEnvelopeRewardData.observe(viewLifecycleOwner) { cashReward ->
            enableShake()
            if (cashReward != null) {
                if (cashReward.redPacketTicket > 0.0) {
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        // With the dialog flag on, the ticket dialog comes first and its close
                        // leads to the cash dialog or straight to a refresh. The balances
                        // therefore update only after the user has dismissed each dialog in turn.
                        RpShakeRewardRpDialog(mActivity, cashReward.redPacketTicket.toFloat()) {
                            //展示现金
                            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                RpShakeRewardCashDialog(
                                    mActivity,
                                    cashReward.cash.toFloat()
                                ) {
                                    //开始流淌现金
                                    wifiViewModel.requestShakeRedPacketInfo()
                                }.show()
                            } else {
                                //开始流淌现金
                                wifiViewModel.requestShakeRedPacketInfo()
                            }
                        }.show()
                    } else {
                        //添加粒子特效
                        val ticketView = mViewBind.viewRewardStart
                        // With the flag off, the tickets appear as particles flying from
                        // viewRewardStart to ivRedPacketTicket, and the cash step runs only from
                        // playRewardFlight's callback once the last particle lands.
                        val ticketIcon = mViewBind.ivRedPacketTicket

                        //飞红包
                        playRewardFlight(ticketView, ticketIcon, 1) {
                            //展示现金
                            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                RpShakeRewardCashDialog(
                                    mActivity,
                                    cashReward.cash.toFloat()
                                ) {
                                    //开始流淌现金
                                    wifiViewModel.requestShakeRedPacketInfo()
                                }.show()
                            } else {
                                //开始流淌现金
                                wifiViewModel.requestShakeRedPacketInfo()
                            }
                        }
                    }
                } else {
                    // A reward without tickets skips the flight and goes straight to the cash
                    // dialog or the refresh.
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        RpShakeRewardCashDialog(mActivity, cashReward.cash.toFloat()) {
                            //开始流淌现金
                            wifiViewModel.requestShakeRedPacketInfo()
                        }.show()
                    } else {
                        //开始流淌现金
                        wifiViewModel.requestShakeRedPacketInfo()
                    }
                }
            } else {
                //超过上限
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                    // On this path the limit dialog's callback is empty, so closing it triggers no
                    // balance refresh; only the task-list request below runs.
                    RpShakeLimitDialog(mActivity, 10) {
                    }.show()
                } else {
                    wifiViewModel.requestShakeRedPacketInfo()
                }
            }
            // Runs for every envelope response, including null, so the task box is reloaded after
            // each shake reward.
            wifiViewModel.requestShakeRedOtherTaskInfo()
        }
        wifiViewModel.shakeRedOtherTaskInfoData.observe(viewLifecycleOwner) { otherTaskInfo ->
            otherTaskInfo ?: return@observe
            val tip = StringDecoder.decode("", "")
            mViewBind.tvTaskTip.text = TextStyleUtils.highlightWithSize(tip, StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", "")), null)
            //先把进度信息初始化
            mViewBind.pbTask.progress = 0
            mViewBind.tvTaskProgress.text = StringDecoder.decode("", "")
            mViewBind.pbTask.max = 2
            isListUpdated = false

            isAllTasksDone = true

            mViewBind.pagReceive.visibility = View.INVISIBLE
            mViewBind.ivReceive.visibility = View.VISIBLE

            // Only the first task whose status isn't 3 is shown; break ends the loop after filling
            // in its values. For statuses [3, 1, 2], the second task is displayed and the third is
            // ignored.
            for (taskInfo in otherTaskInfo.taskInfoList) {
                if (taskInfo.taskStatus == 3) {
                    continue
                }
                isAllTasksDone = false
                //可点击
                mViewBind.layoutTask.visibility = View.VISIBLE
                //开始保存本次要进行的任务
                currentTask = taskInfo
                taskId = taskInfo.taskId
                mViewBind.pbTask.max = taskInfo.taskRequirement
                //点击领奖，提示完成度
                if (taskInfo.taskProgress >= taskInfo.taskRequirement) {
                    //已经满足了任务，可提现
                    mViewBind.pbTask.progress = taskInfo.taskRequirement
                    mViewBind.tvTaskTip.text =
                        "${taskInfo.taskRequirement - taskInfo.taskProgress}"
                    mViewBind.tvTaskTip.text = StringDecoder.decode("", "")
                    //提示信息可见
                    mViewBind.tvReceiveTip.visibility = View.VISIBLE
                } else {
                    //提示信息不可见
                    mViewBind.tvReceiveTip.visibility = View.INVISIBLE
                    //现在不满足，提示还差多少次点击
                    val surplus =
                        StringDecoder.decode("", "") + "${taskInfo.taskRequirement - taskInfo.taskProgress}" + StringDecoder.decode("", "")
                    // The remaining count, e.g. requirement 5 minus progress 3 = 2, is inserted
                    // into the tip and passed again on its own as the second argument to
                    // TextStyleUtils.highlightWithSize.
                    mViewBind.tvTaskTip.text = TextStyleUtils.highlightWithSize(
                        surplus,
                        "${taskInfo.taskRequirement - taskInfo.taskProgress}",
                        Color.parseColor(StringDecoder.decode("", "")),
                        null
                    )
                    mViewBind.pbTask.progress = taskInfo.taskProgress
                }

                // The text shows raw progress even when it exceeds the requirement, e.g. 7/5,
                // while the bar above is capped at the requirement.
                mViewBind.tvTaskProgress.text =
                    "${taskInfo.taskProgress}" + "/" + "${taskInfo.taskRequirement}"
                val file =
                    PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
                mViewBind.pagReceive.setComposition(file)
                //可领奖的时候播放领取按钮的动画
                if (taskInfo.taskStatus == 2) {
                    // Status 2 marks a claimable task. The receive PAG loops without end
                    // (repeatCount -1) in place of the static icon, and isListUpdated makes the
                    // box click claim it.
                    isListUpdated = true
                    mViewBind.pagReceive.repeatCount = -1
                    mViewBind.pagReceive.visibility = View.VISIBLE
                    mViewBind.ivReceive.visibility = View.INVISIBLE
                } else {//任务没有完成
                    isListUpdated = false
                    mViewBind.pagReceive.visibility = View.INVISIBLE
                    mViewBind.ivReceive.visibility = View.VISIBLE
                }
                mViewBind.pagReceive.play()
                break
            }
        }
        // After a claimed task reward, the balances and the task list are reloaded, so the next
        // unfinished task takes over the box.
        wifiViewModel.shakeRedOtherTaskRewardData.observe(viewLifecycleOwner) { taskReward ->
            taskReward ?: return@observe
            //刷新现金
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                RpShakeRewardCashDialog(mActivity, taskReward.cash.toFloat()) {
                    //开启流淌刷新现金的
                    wifiViewModel.requestShakeRedPacketInfo()
                }.show()
            } else {
                //开启流淌刷新现金的
                wifiViewModel.requestShakeRedPacketInfo()
            }
            wifiViewModel.requestShakeRedOtherTaskInfo()
        }
        // Stores the withdrawal tasks for showRpWithdrawDialog and forwards them to a dialog
        // already open. A null response keeps the previous data.
        wifiViewModel.shakeRedWithdrawlTaskData.observe(viewLifecycleOwner) { withdrawData ->
            if (withdrawData != null) {
                withdrawTaskBean = withdrawData
                withdrawDialog?.setData(withdrawData)
            }
        }
        // The withdrawal tasks and balances are requested again even when the response is null, so
        // the lists and balances are reloaded after every withdrawal attempt.
        wifiViewModel.shakeRedWithdrawlRewardData.observe(viewLifecycleOwner) { withdrawData ->
            if (withdrawData != null) {
                RpShakeWithdrawSuccessDialog(requireContext(), withdrawData.prizeDrawAmount.toFloat()) {
                }.show()
            }
            //开始刷新现金
            wifiViewModel.requestShakeRedWithdrawTask("")
            wifiViewModel.requestShakeRedPacketInfo()
        }
        // A non-empty auth code is sent to bindWx only when FeatureFlags.isWifiScanEnabled() is
        // false and this fragment is resumed. In every other case the logging dialog is just
        // dismissed.
        eventViewModel.wxCodeEvent.observeInFragment(this) {
            if (!TextUtils.isEmpty(it)) {
                if (!FeatureFlags.isWifiScanEnabled() && isResumed) {
                    loginViewModel.bindWx(it, false)
                } else {
                    wechatLoggingDialog?.dismiss()
                }
            }
        }
        // The logging dialog is always dismissed, but the follow-up work and the toast run only
        // while resumed; an event arriving while paused does nothing else.
        eventViewModel.userLoginEvent.observeInFragment(this) {
            wechatLoggingDialog?.dismiss()
            if (isResumed) {
                if (isBindingWx) {//是绑定完成微信授权信息走这个
                    cashWithdrawDialog?.bindWxData()
                } else {//正常登录完成以后走这里
                    wifiViewModel.requestShakeRedWithdrawTask("")
                }
                ToastUtils.O0OΟο(StringDecoder.decode("", ""))
            }
        }

        // Only the first entry's ruleContent is kept. Until it is set, tapping the rule text only
        // sends its event.
        wifiViewModel.activityRuleData.observe(viewLifecycleOwner) { rule ->
            if (rule != null) ruleContent = rule.activityRuleConfigVOList[0].ruleContent
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initClick()
    }

    /**
     * Starts all four data requests, then stores true under a KvCache flag.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        resetShakeState()
        KvCache.putBoolean(StringDecoder.decode("", ""), true)
    }

    /**
     * 重置摇钱相关的状态信息
     */
    fun resetShakeState() {
        // Four independent requests whose observers may fire in any order. The info observer also
        // requests the withdrawal tasks itself, so those usually arrive twice.
        wifiViewModel.requestShakeRedPacketInfo()
        wifiViewModel.requestShakeRedOtherTaskInfo()
        wifiViewModel.requestShakeRedWithdrawTask("")
        wifiViewModel.requestActivityRule(StringDecoder.decode("", ""))
    }

    /**
     * Unregistering stops sensor delivery entirely while paused; clearing shakeEnabled alone would
     * still let events arrive.
     */
    override fun onPause() {
        super.onPause()
        disableShake()
        sensorManager.unregisterListener(this)
    }

    /**
     * Shaking is re-enabled on every resume, even if a dialog had disabled it before the pause.
     */
    override fun onResume() {
        super.onResume()
        enableShake()
        //注册加速度重力感应监听
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        // A fresh property object is built and sent through u39fu39fou39f0.ΟΟoΟ0.OοOΟO on each
        // resume.
        val thinkingDataProperties = JSONObject()
        thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)
        //开启流淌刷新现金的
        wifiViewModel.requestShakeRedPacketInfo()
    }

    /**
     * Samples at most one reading per 100 ms, combines the three axes into one magnitude, and
     * applies the threshold and the 2000 ms gap. The very first accepted shake only stores the
     * TAG_SHAKE_SENSOR flag and shows the guide; later ones dismiss any guide and start
     * onHappenShake.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        try {
            //判断是否打开摇一摇功能
            if (shakeEnabled) {
                if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                    // 现在检测时间
                    val currentTime = System.currentTimeMillis()

                    // Readings within 100 ms of the last sampled one are dropped, and only sampled
                    // readings move lastSensorTime.
                    if ((currentTime - lastSensorTime) > 100) {
                        // 更新一下时间，不能每次都检测会卡
                        lastSensorTime = currentTime
                        val x = event.values[0]
                        val y = event.values[1]
                        val z = event.values[2]
                        // magnitude为综合三轴方向的向量值，9为近似的重力加速度
                        val magnitude = sqrt((x * x + y * y + z * z).toDouble())
                        // A phone lying still reads about sqrt(0² + 0² + 9.8²) ≈ 9.8, which
                        // truncates to 9 and gives 9 - 9 = 0, well under the threshold of 5.
                        if (magnitude.toInt() - 9 > shakeThreshold) {
                            val shakeTime = System.currentTimeMillis()
                            if ((shakeTime - lastShakeTime) > shakeIntervalMs) {
                                lastShakeTime = shakeTime
                                //如果检测到摇一摇开始事件
                                u3bfOu3bfu39f0.οOοΟ0(TAG_SHAKE, StringDecoder.decode("", ""))
                                //判断是否需要进行提示
                                val needTips = KvCache.getBooleanWithDefault(TAG_SHAKE_SENSOR, false)
                                // A true flag means the guide was shown on an earlier shake, so
                                // this shake goes on to the reward flow.
                                if (needTips) {//无需提示继续摇钱
                                    guideDialog?.dismiss()
                                    onHappenShake()
                                } else {
                                    KvCache.putBoolean(TAG_SHAKE_SENSOR, true)
                                    //弹出弹窗，进行摇钱主要步骤的引导
                                    guideDialog = RpShakeGuideDialog(mActivity) {
                                    }.apply {
                                        show()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                u3bfOu3bfu39f0.οOοΟ0(TAG_SHAKE, StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Gets the sensor, enables shaking and starts four PAG compositions. All steps share one try
     * block, so an exception in any step skips every step after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // 注册加速度重力感应监听
            sensorManager = requireActivity().getSystemService(StringDecoder.decode("", "")) as SensorManager
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            enableShake()

            // When u3bfo0u39f0.OοOΟO() returns more than 380, the larger background is used and
            // pagMain's bottom margin is set to 140, in pixels as LayoutParams margins are.
            if (u3bfo0u39f0.OοOΟO() > 380f) {
                mViewBind.ivBg.setImageResource(R.drawable.ic_rp_shake_bg1_big)
                var params = mViewBind.pagMain?.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = 140
                mViewBind.pagMain.layoutParams = params
            }
            //初始化pag动画
            mViewBind.pagMain.visibility = View.VISIBLE
            var file =
                PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
            mViewBind.pagMain.setComposition(file)
            // repeatCount -1 loops the main animation without end.
            mViewBind.pagMain.repeatCount = -1
            mViewBind.pagMain.play()

            file =
                PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
            mViewBind.pagReceive.setComposition(file)
            // pagReceive plays once here; the task observer later swaps its composition and makes
            // it loop when a task is claimable.
            mViewBind.pagReceive.repeatCount = 1
            mViewBind.pagReceive.play()

            mViewBind.pagShakeBtn.visibility = View.VISIBLE
            //送气球
            file =
                PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
            mViewBind.pagShakeBtn.setComposition(file)
            mViewBind.pagShakeBtn.repeatCount = -1
            mViewBind.pagShakeBtn.play()

            mViewBind.pagCoin.visibility = View.VISIBLE
            //送金币
            file = PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
            mViewBind.pagCoin.setComposition(file)
            mViewBind.pagCoin.repeatCount = -1
            mViewBind.pagCoin.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 初始化点击事件
     */
    fun initClick() {
        // A single listener serves five views and branches by comparing the tapped view. Each
        // branch builds its own JSONObject for the u39fu39fou39f0 call.
        setOnclick(mViewBind.pagShakeBtn, mViewBind.tvRule, mViewBind.tvRpWithdraw, mViewBind.tvCashWithdraw, mViewBind.layoutBox) { view ->
            if (view == mViewBind.pagShakeBtn) {//点击摇一摇
                //添加判断是否显示新手引导
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    //老用户直接进行摇钱
                    if (!isRewarding) {//不在倒计时内
                        // Setting isRewarding and clearing shakeEnabled before the animation
                        // blocks both another tap and a sensor shake until the countdown dialog's
                        // buttons restore them.
                        isRewarding = true
                        disableShake()
                        //播放动画,进行摇一摇
                        playShakeAnimation {
                            showRewardCountdownDialog()
                        }
                    }
                } else {
                    //新用户提示摇钱流程引导
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    // A new user sees only the guide on this tap, with a KvCache flag stored just
                    // before it.
                    guideDialog = RpShakeGuideDialog(requireContext()) {
                    }
                    guideDialog?.show()
                }
                //点击摇钱埋点
                val thinkingDataProperties = JSONObject()
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)
            } else if (view == mViewBind.tvRule) {//点击规则
                //点击规则说明埋点
                val thinkingDataProperties = JSONObject()
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)

                ruleContent?.let { RpShakeRuleDialog(mActivity, it).show() }
            } else if (view == mViewBind.tvRpWithdraw) {//点击提现
                //点击提现列表埋点
                val thinkingDataProperties = JSONObject()
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)
                // The ticket withdrawal list opens only after withdrawal tasks have arrived,
                // because showRpWithdrawDialog reads withdrawTaskBean with !!.
                if (withdrawTaskBean != null) showRpWithdrawDialog()
            } else if (view == mViewBind.tvCashWithdraw) {//点击现金提现
                //点击现金提现埋点
                val thinkingDataProperties = JSONObject()
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)
                // Shaking stays off while the cash withdrawal dialog is open. Its onDismiss turns
                // shaking back on, and onLoginClick sets isBindingWx so the later login event
                // reaches bindWxData.
                disableShake()
                cashWithdrawDialog = RpShakeCashWithdrawDialog(
                    mActivity,
                    this@RedPacketShakeFragment,
                    cashMoney,
                    object : RpShakeCashWithdrawDialog.CloseCallBack {
                        override fun onLoginClick() {
                            //需要使用微信授权回调获取授权信息，走获取授权信息的回调
                            isBindingWx = true
                            ensureWechatLogin()
                        }

                        override fun onDismiss() {
                            enableShake()
                        }
                    })
                cashWithdrawDialog?.show()
            } else if (view == mViewBind.layoutBox) {//点击领奖宝箱
                //点击宝箱埋点
                val thinkingDataProperties = JSONObject()
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                thinkingDataProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingDataProperties)

                // There are three outcomes. A claimable task is claimed by taskId. A fully
                // finished list shows RpShakeExtraRewardPgDialog with 0 and 2. Otherwise the
                // current task's progress and requirement are shown, e.g. 3 and 5.
                if (isListUpdated) {//当前任务可领奖
                    wifiViewModel.requestShakeRedOtherTaskReward(taskId.toString())
                } else if (isAllTasksDone) {//已经完成全部任务
                    RpShakeExtraRewardPgDialog(mActivity, 0, 2) {
                    }.show()
                } else {//完成某个任务的提示和完成度
                    RpShakeExtraRewardPgDialog(
                        mActivity,
                        currentTask?.taskProgress!!,
                        currentTask?.taskRequirement!!
                    ) {
                    }.show()
                }
            }
        }
    }

    /**
     * Disables shaking and opens the ticket withdrawal list from withdrawTaskBean. A row with
     * status 2 either starts WeChat login, when FeatureFlags.isWifiScanEnabled() is false, or
     * opens a confirmation that requests the withdrawal with the task id and 1 and then closes the
     * list. Rows with any other status do nothing.
     */
    fun showRpWithdrawDialog() {
        disableShake()
        withdrawDialog = RpShakeRpWithdrawDialog(mActivity, haveRedPacketTicket.toFloat(), withdrawTaskBean!!,
            object : RpShakeRpWithdrawDialog.WithdrawCallback {
                override fun onWithdraw(itemCount: Int, task: taskInfoWithdrawlListBean, holder: RpShakeRpWithdrawHolder) {
                    selectedTaskInfo = task
                    if (task.taskStatus != 1) {
                        //可提现的任务
                        if (task.taskStatus == 2) {
                            if (!FeatureFlags.isWifiScanEnabled()) {
                                //首先进行登录
                                isBindingWx = false
                                ensureWechatLogin()
                            } else {
                                RpShakeWithdrawConfirmDialog(
                                    requireContext(),
                                    task.taskRequirement.toFloat(),
                                    selectedTaskInfo?.taskRequirement!!
                                ) {
                                    wifiViewModel.requestShakeRedWithdrawlReward(task.taskId, 1)
                                    withdrawDialog?.dismiss()
                                }.show()
                            }
                        }
                    }
                }

                override fun onDismiss() {
                    enableShake()
                }
            })
        withdrawDialog?.show()
    }

    /**
     * 展示领奖倒计时弹窗
     */
    fun showRewardCountdownDialog() {
        // Both buttons restore shaking and clear isRewarding, ending the block set when the
        // sequence began; only the get button requests the ad with config id 121.
        RpShakeRewardCountdownDialog(requireContext(), object : RpShakeRewardCountdownDialog.RewardDialogListener {
            override fun onGetClick() {
                enableShake()
                isRewarding = false
                showAdForId(121)
            }

            override fun onCloseClick() {
                enableShake()
                isRewarding = false
            }
        }).show()
    }

    /** 开始摇钱, under the name its lifted start action calls */
    internal fun shakeRedPacket() = onHappenShake()

    /**
     * 开始摇钱
     */
    private fun onHappenShake() {
        // Unlike the button path, isRewarding is set only after the animation ends, while
        // shakeEnabled is cleared at once.
        u3bfOu3bfu39f0.οOοΟ0(TAG_SHAKE, StringDecoder.decode("", ""))
        disableShake()
        //展示摇一摇的动画
        playShakeAnimation {
            isRewarding = true
            showRewardCountdownDialog()
        }
    }

    /**
     * 禁用摇一摇
     */
    private fun disableShake() {
        shakeEnabled = false
    }

    /**
     * isCoolTime true (a new round) shows RpShakeFinishDialog and starts the shake sequence from
     * its callback; false starts the sequence at once. Neither branch clears shakeEnabled.
     */
    private fun tryGetReward(isCoolTime: Boolean) {
        try {
            if (isCoolTime) {
                // 期数变更时先展示结束弹窗
                RpShakeFinishDialog(mActivity) {
                    isRewarding = true
                    playShakeAnimation {
                        showRewardCountdownDialog()
                    }
                }.show()
            } else {//播放完毕以后展示倒计时
                isRewarding = true
                playShakeAnimation {
                    showRewardCountdownDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 延迟一秒，广告未完成时提示重新观看
     */
    @SuppressLint("CheckResult")
    private fun startCountUpdates() {
        // One second later, the retry dialog appears only if isAnimating is still false. The retry
        // passes pendingCashMoney to showAdForId, which looks it up with findAdConfig.
        RxTimer.delay(1000L).subscribe({
            if (!isAnimating) {
                RewardVideoFailDialog(requireContext(), pendingCashMoney, false,
                    object : RewardVideoFailDialog.Callback2 {
                        override fun onRestoreVideoClick() {
                            showAdForId(pendingCashMoney)
                        }

                        override fun onCloseClick() {
                        }
                    })
                    .show()
            }
        }, {
        })
    }

    fun getViewModel() = wifiViewModel

    /** 激励视频加载失败：记下广告位，重试时按广告位再取 */
    fun notifyPageChange(adPlace: Int) {
        // Clearing isAnimating here lets the timer started by refreshPage show the retry dialog.
        isAnimating = false
        pendingCashMoney = adPlace
    }

    fun refreshPage() = startCountUpdates()

    private fun showAdForId(adId: Int) {
        // shakeAdShow is set before the lookup, so it is true even when no config is found or its
        // adId is 0 and no ad is requested.
        shakeAdShow = true
        val adConfigBean = AdConfigManager.getInstance().findAdConfig(adId)

        if (adConfigBean != null && adConfigBean.adId > 0) {
            // AdHelper receives the config's adPlace, not the id passed in, and the callback gets
            // both the config and this fragment.
            AdHelper.showAdById(activity, adConfigBean.adPlace, RedPacketShakeAdCallback(adConfigBean, this))
        }
    }

    /**
     * 现金数字滚动动画
     */
    private fun animateCashText(from: Float, to: Float, textView: TextView) {
        // Counts linearly for 1 s and formats each frame with TextFormatter.formatMoney; from 1.5
        // to 1.8 the text reads about 1.65 at 500 ms. At the end, if still resumed, the exact
        // target is written and the info requested, and the info observer then writes the server's
        // balance.
        textView.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updatedAnimation ->
            val value = updatedAnimation.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
            textView.text = TextFormatter.formatMoney(value)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (isResumed) {
                    textView.text = TextFormatter.formatMoney(to.toDouble())
                    wifiViewModel.requestShakeRedPacketInfo()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 播放摇一摇动画
     */
    private fun playShakeAnimation(callback: () -> Unit) {
        try {
            // Shows the overlay with a looping PAG, vibrates for vibrateMs, and after that same
            // 2000 ms hides the overlay and runs callback once on the main thread through
            // postDelayed. If a step before postDelayed throws, callback is not called.
            mViewBind.layoutShakeAnim.visibility = View.VISIBLE

            val file = PAGFile.Load(requireContext().assets, StringDecoder.decode("", ""))
            mViewBind.pagShake.setComposition(file)
            mViewBind.pagShake.repeatCount = -1
            mViewBind.pagShake.play()

            //震动
            val vibrator: Vibrator = mActivity.getSystemService(StringDecoder.decode("", "")) as Vibrator
            // VibrationEffect exists from API 26; older versions use the deprecated duration-only
            // overload.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        vibrateMs,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(vibrateMs)
            }
            //震动结束后隐藏动画
            mViewBind.pagShake.postDelayed({
                mViewBind.layoutShakeAnim.visibility = View.GONE
                callback()
            }, vibrateMs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 领奖的时候添加新动画效果
     * @param fromView View
     * @param toView View
     * @param type Int 1 表示领取红包，其他表示领现金
     * @param callback Function0<Unit>
     */
    fun playRewardFlight(
        fromView: View,
        toView: View,
        type: Int,
        callback: () -> Unit
    ) {
        try {
            // Adds particleCount ImageViews to layoutRoot near the source, then moves each along
            // one of three cubic curves toward the target with staggered starts. callback fires
            // when the last particle's animation ends while the fragment is resumed.
            val particles = ArrayList<ImageView>()
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 起始位置
            val start = IntArray(2)
            fromView.getLocationOnScreen(start)
            // 终点位置
            val end = IntArray(2)
            toView.getLocationOnScreen(end)

            for (i in 0 until particleCount) {
                val particle = ImageView(mActivity)
                //创建随机补偿 让其更加真实
                val compensateStartX = (0..DensityUtil.dp2px(mActivity, 20f)).random()
                val compensateStartY = (0..DensityUtil.dp2px(mActivity, 20f)).random()
                particle.layoutParams = layoutParams
                if (type == 1) {//红包
                    particle.setImageResource(R.drawable.ic_rp_shake_reward)
                } else {
                    particle.setImageResource(R.drawable.ic_rp_shake_cash_reward)
                }
                particle.layoutParams = layoutParams
                // x starts 20 dp left of the source's left edge and then moves by the signed
                // offset; y starts at the source's vertical centre and moves by its own signed
                // offset.
                particle.x = start[0].toFloat() - DensityUtil.dp2px(context, 20f) + randomSigned(compensateStartX)
                particle.y = start[1].toFloat() + fromView.height / 2 + randomSigned(compensateStartY)
                mViewBind.layoutRoot.addView(particle)
                particles.add(particle)
            }

            // 三条从起点中心飞向终点的贝塞尔曲线，中间控制点的横向偏移不同
            val path1: Path = Path().apply {
                // Each curve starts at the source centre, has its first control point straight
                // above at the source's top edge, and ends one target width and height up-left of
                // the target's corner plus 10 dp. The second control points sit at the midpoint
                // shifted +100, −50 and +20 dp.
                moveTo(start[0].toFloat() + fromView.width / 2, start[1].toFloat() + fromView.height / 2)
                cubicTo(
                    start[0].toFloat() + fromView.width / 2,
                    start[1].toFloat(),
                    (start[0].toFloat() + end[0]) / 2 + DensityUtil.dp2px(context, 100f),
                    (start[1].toFloat() + end[1]) / 2,
                    end[0].toFloat() - toView.width + DensityUtil.dp2px(context, 10f),
                    end[1].toFloat() - toView.height + DensityUtil.dp2px(context, 10f)
                )
            }
            val path2: Path = Path().apply {
                moveTo(start[0].toFloat() + fromView.width / 2, start[1].toFloat() + fromView.height / 2)
                cubicTo(
                    start[0].toFloat() + fromView.width / 2,
                    start[1].toFloat(),
                    (start[0].toFloat() + end[0]) / 2 - DensityUtil.dp2px(context, 50f),
                    (start[1].toFloat() + end[1]) / 2,
                    end[0].toFloat() - toView.width + DensityUtil.dp2px(context, 10f),
                    end[1].toFloat() - toView.height + DensityUtil.dp2px(context, 10f)
                )
            }
            val path3: Path = Path().apply {
                moveTo(start[0].toFloat() + fromView.width / 2, start[1].toFloat() + fromView.height / 2)
                cubicTo(
                    start[0].toFloat() + fromView.width / 2,
                    start[1].toFloat(),
                    (start[0].toFloat() + end[0]) / 2 + DensityUtil.dp2px(context, 20f),
                    (start[1].toFloat() + end[1]) / 2,
                    end[0].toFloat() - toView.width + DensityUtil.dp2px(context, 10f),
                    end[1].toFloat() - toView.height + DensityUtil.dp2px(context, 10f)
                )
            }
            for (i in 0 until particleCount) {
                val particle = particles[i]
                // 三个path用于不同范围内的粒子，避免出现都是同个曲线的粒子
                val path: Path = if ((i % 3) == 0) {
                    // i % 3 cycles 0, 1, 2, so with 15 particles each curve carries 5 of them.
                    path1
                } else if ((i % 3) == 1) {
                    path2
                } else {
                    path3
                }
                // 动画1：Path动画 - 使用path
                val animator =
                    ObjectAnimator.ofFloat(particle, View.X, View.Y, path)
                // The stagger is animDuration / particleCount = 1000 / 15 = 66 ms with integer
                // division. The last particle starts at 14 × 66 = 924 ms and ends near 1924 ms.
                animator.duration = animDuration
                // 使用缓入缓出动画
                animator.interpolator = pathInterpolator
                // 每个粒子动画有一点延迟，用于错开
                animator.startDelay = (animDuration / particleCount * i)
                // Scale shrinks with the animated fraction: at 0.5 it is 1 - 0.4 × 0.5 = 0.8,
                // ending at startScale 0.6.
                animator.addUpdateListener { updatedAnimation ->
                    val fraction = updatedAnimation.animatedFraction
                    // 动画2：缩放动画 - 从1.0缩小到startScale
                    particle.scaleX = 1.0f - (1.0f - startScale) * fraction
                    particle.scaleY = 1.0f - (1.0f - startScale) * fraction
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Removal and callback happen only while resumed. callback is tied to
                        // index 14, which starts last; since all particles share one duration, it
                        // also finishes last.
                        if (isResumed) {
                            // 飞行结束就去除这个View
                            mViewBind.layoutRoot.removeView(particle)
                            if (i == particleCount - 1) {
                                //所有领取动画播放完毕后回调
                                callback()
                            }
                        }
                    }
                })
                animator.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns number or -number with equal chance; 0 stays 0.
     */
    fun randomSigned(number: Int): Int {
        return if (Random.nextInt(0, 2) != 0) {
            -number
        } else {
            number
        }
    }

    fun updateRewardState(state: Boolean) {
    }

    private fun enableShake() {
        shakeEnabled = true
    }

    /**
     * 提前通过微信授权完成登陆授权流程
     */
    private fun ensureWechatLogin() {
        // Returns at once when FeatureFlags.isWifiScanEnabled() is true, matching the callers that
        // skip login in that mode.
        if (FeatureFlags.isWifiScanEnabled()) return

        // When ou39fu3bfOu39f.OoοOO returns false, a toast with not_install_wechat_tips is shown
        // and no login starts.
        if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
            ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
            return
        }

        // Reuses one logging dialog across calls instead of creating a new one for each login.
        if (wechatLoggingDialog == null) {
            wechatLoggingDialog = RpShakeWechatLoggingDialog(requireContext())
        }
        wechatLoggingDialog?.show()
        // The logging dialog closes after 3 s even if no result has come; the login observers may
        // close it earlier.
        RxTimer.delay(3000L).subscribe({
            wechatLoggingDialog?.dismiss()
        }, {
        })
        // Login starts only after the logging dialog is on screen.
        WechatLogin.loginWithWechat(requireContext())
    }
}
