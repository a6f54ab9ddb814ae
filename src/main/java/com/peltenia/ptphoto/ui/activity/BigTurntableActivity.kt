/*
 * Runs a prize-wheel screen where each spin is fetched from wifiViewModel, animated on
 * turntableView, and then turned into a dialog that leads into a reward ad. Control runs in a
 * loop. requestBigWheelRaffle feeds bigWheelDrawFeedbackData, whose observer rotates the wheel and
 * refreshes task status. The animation-end listener then picks a dialog by state, dialog callbacks
 * call loadRewardAd with place 134, 135 or 136, and the ad callbacks may start the next raffle
 * when the auto switch is on. Plain fields such as spinInProgress, turntableState, remainingSpins
 * and the task flags are shared by these callbacks and by the observers registered in
 * getTheUILayout, while a separate native ad from config 133 fills the top banner.
 */
package com.peltenia.ptphoto.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityBigTurntableBinding
import com.peltenia.ptphoto.ui.widget.dialog.BigTurntableGoldExcessDialog
import com.peltenia.ptphoto.ui.widget.dialog.BigTurntableGoldRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.BigTurntableGoldRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.BigTurntablePrizeDrawDialog
import com.peltenia.ptphoto.ui.widget.dialog.BigTurntableRedPacketDialog
import com.peltenia.ptphoto.ui.widget.dialog.RedEnvelopeRulesDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps the wheel's state in plain fields that the observers, click listeners and ad callbacks
 * below read and write; only those callbacks change them between spins.
 */
class BigTurntableActivity : BaseActivity1<MainViewModel, ActivityBigTurntableBinding>() {

    val TAG = StringDecoder.decode("", "")
    /**
     * Set to the server's rewardId when a draw result arrives, then overwritten by the state the
     * animation reports; 1 leads to the gold dialog, 2 to the red packet dialog, 3 to the prize
     * draw dialog, and loadRewardAd reads it to decide what a finished ad leads to.
     */
    private var turntableState = 0

    private val wifiViewModel: RequestWifiViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    /**
     * Starts at 100 so spins are allowed before the first task-status response overwrites it with
     * the server's have value; the spin button and the auto-spin paths stop at 0.
     */
    private var remainingSpins = 100 //剩余转动次数
    /**
     * Starts true, so the spin button is refused until an ad callback sets it false; it is set
     * true before each raffle request and cleared only in loadRewardAd's dismissed and failed
     * handlers.
     */
    private var spinInProgress=true//转盘转动控制
    /**
     * The task flags are only ever set to true by the task-status observer and are not set back to
     * false in this class; a claim button needs its received flag and refuses once its completed
     * flag is set.
     */
    private var firstTaskReceived = false
    private var firstTaskCompleted = false
    private var secondTaskReceived = false
    private var secondTaskCompleted = false
    private var thirdTaskReady = false
    private var thirdTaskCompleted = false
    /**
     * Server task ids from the last status response, passed to requestClaimBonus through
     * showRedPacketDialog; each stays 0 until a response supplies one.
     */
    private var firstTaskId = 0
    private var secondTaskId = 0
    private var thirdTaskId = 0
    private var ruleContent = ""//红包活动规则描述
    /**
     * Read after each rewarded ad at places 134 and 136, and after type 3 or 4 failures, to decide
     * whether the next raffle is requested automatically.
     */
    var turntableSwitch = true//自动转动开关
    /**
     * Ad place saved in onAdFailed so the retry button of RewardVideoFailDialog reloads the same
     * place.
     */
    private var pendingAdPlace = 0
    /**
     * Set in onAdClosed and read by onRewardVideoFail, which shows no failure dialog once it is
     * true; this class never clears it.
     */
    private var adRewardGranted = false  // 激励广告是否已关闭（已展示）
    /**
     * Created once in initView and reused: shown before a 135 ad when goldDialogPending is set and
     * the state is 1, and dismissed when any ad closes or fails.
     */
    private var goldExcessDialog: BigTurntableGoldExcessDialog? = null
    /**
     * Set by the task claim paths and passed to the gold result dialog; the state-2 animation path
     * and the non-claim red packet cancel clear it.
     */
    private var claimInProgress = false  // 标记是否正在领取任务红包

    /**
     * True only after the gold dialog's reward button was tapped; the confirm button clears it, so
     * the 134 and 136 ads it starts never show the excess dialog.
     */
    private var goldDialogPending = false  // 标记：拉取广告时是否显示金币超额弹窗

    // 提现和元宝余额
    private var cashBalance: Double = 0.0
    /**
     * Both balances are written only by the adReward observer, which calls
     * showGoldRewardResultDialog right after setting them.
     */
    private var yuanBaoBalance: Int = 0


    /**
     * Builds the wheel UI and its observers first, then the top ad, then the reusable excess
     * dialog, and finally sends a JSONObject of properties through u39fu39fou39f0.ΟΟoΟ0.OοOΟO, the
     * same pattern the buttons below use.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        getTheUILayout()
        setupTopAd()
        goldExcessDialog = BigTurntableGoldExcessDialog(this@BigTurntableActivity)

        val property = JSONObject()
        property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
    }

    /**
     * 获取转盘相关页面 UI
     */
    fun getTheUILayout() {
        // 返回按钮
        mViewBind.ivBack.setOnClickListener(View.OnClickListener { finish() })

        // 规则弹窗
        mViewBind.ivRules.setOnClickListener(View.OnClickListener {
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
            // The wheel animation is stopped before a dialog opens over it; the claim buttons do
            // the same.
            mViewBind.turntableView.stopAnimation()
            // ruleContent is whatever the activityRuleData observer last stored, or the field's
            // initial value before that response.
            RedEnvelopeRulesDialog(this, ruleContent) {}.show()
        })

        // 设置自动转动按钮初始状态（默认开启）
        mViewBind.ivAutoSwitch.setImageResource(R.drawable.icon_automatic_turntable_switch1)
        // Only flips turntableSwitch and the icon; it starts or stops nothing itself but changes
        // what happens after the next rewarded or failed ad.
        mViewBind.ivAutoSwitch.setOnClickListener(View.OnClickListener {
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
            // 切换按钮状态
            if (turntableSwitch) {
                turntableSwitch = false
                mViewBind.ivAutoSwitch.setImageResource(R.drawable.icon_automatic_turntable_switch2)
            } else {
                turntableSwitch = true
                mViewBind.ivAutoSwitch.setImageResource(R.drawable.icon_automatic_turntable_switch1)
            }

        })

        // 自动转动开启时，进入页面即发起转盘抽奖
        if (turntableSwitch) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""))
            // Marked before the request so the spin button refuses a second tap while the result
            // is on its way.
            spinInProgress=true
            // The draw result arrives at the bigWheelDrawFeedbackData observer registered further
            // down in this method.
            wifiViewModel.requestBigWheelRaffle()
        }


        // 转盘按钮
        mViewBind.ivSpin.setOnClickListener(View.OnClickListener {
            // Refused while a spin or its follow-up ad is pending.
            if(spinInProgress){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            // 检查次数是否为0
            if (remainingSpins == 0) {
                // remainingSpins comes from the last task-status response, or is 100 before the
                // first one.
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""))
            spinInProgress=true
            wifiViewModel.requestBigWheelRaffle()
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)

        })



        // 任务状态回调
        observeRedEnvelopeTasks()

        // 转盘结果返回
        mViewBind.turntableView.setAnimationEndListener { position, state ->
            turntableState = state
            // state comes from turntableView and replaces turntableState; any value other than 1,
            // 2 or 3 opens no dialog, which leaves spinInProgress true and the spin button
            // refused.
            when (state) {
                1 -> {
                    showGoldRewardDialog(hadSpun = false)
                }
                2 -> {
                    // A red packet won on the wheel is not a task claim, so the flag is cleared
                    // and the dialog opens with task id 0 and canClaim false.
                    claimInProgress = false
                    showRedPacketDialog(0, false)
                }
                3 -> showPrizeDrawDialog()
            }
        }

        // Three markers match the three thirds of the progress mapping in observeRedEnvelopeTasks.
        mViewBind.taskProgress.setMarkerCount(3)

        // 接收服务器返回的数据
        wifiViewModel.bigWheelDrawFeedbackData.observe(this@BigTurntableActivity, Observer { feedbackResult ->
            u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""), StringDecoder.decode("", "") + turntableState + StringDecoder.decode("", "") + feedbackResult.rewardId)
            // The rewardId both picks the slot rotateTo stops on and is held as the state until
            // the animation end listener reports its own.
            turntableState = feedbackResult.rewardId
            mViewBind.turntableView.rotateTo(feedbackResult.rewardId)

            // 更新任务状态和剩余的次数
            wifiViewModel.requestBigTurntableTaskStatus()
        })

        // 广告奖励返回后展示金币兑换结果弹窗
        homeViewModel.adReward?.observe(this@BigTurntableActivity, Observer { info ->
            cashBalance = info.userHaveCashNum.toDouble()
            yuanBaoBalance = info.yuanBao
            // Reached after reportAdReward, which loadRewardAd calls for a rewarded 135 ad while
            // the state is 2; the balances just stored feed the dialog.
            showGoldRewardResultDialog()
            u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""), StringDecoder.decode("", "") + cashBalance)
        })


        // Only the first rule config is used; a null bean, a null or empty list, or a null
        // ruleContent leaves ruleContent unchanged.
        wifiViewModel.activityRuleData.observe(this@BigTurntableActivity, Observer { ruleBean ->
            val ruleConfigVOList = ruleBean?.activityRuleConfigVOList
            if (ruleConfigVOList == null || ruleConfigVOList.size == 0) return@Observer
            val rule = ruleConfigVOList[0]
            if (rule.ruleContent != null) {
                ruleContent = rule.ruleContent
            }
        })

        // 第一个领取按钮
        mViewBind.ivFirstRedPacket.setOnClickListener(View.OnClickListener {
            // The received flag is set for any server status other than 1, so a status-1 task
            // cannot be opened; status 3 sets the completed flag and blocks a second claim.
            if (!firstTaskReceived) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            if (firstTaskCompleted) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            // Set before the dialog opens so the claim state holds while the red packet dialog is
            // showing.
            claimInProgress = true
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
            mViewBind.turntableView.stopAnimation()
            // The reward text already on the card, such as the reward value followed by 元, becomes
            // the dialog's message.
            showRedPacketDialog(firstTaskId, true, mViewBind.tvFirstReward.text.toString())
        })

        // 第二个领取按钮
        mViewBind.ivSecondRedPacket.setOnClickListener(View.OnClickListener {
            // Same checks as the first button, against the second task's flags.
            if (!secondTaskReceived) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            if (secondTaskCompleted) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            claimInProgress = true
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
            mViewBind.turntableView.stopAnimation()
            showRedPacketDialog(secondTaskId, true, mViewBind.tvSecondReward.text.toString())
        })

        // 第三个领取按钮
        mViewBind.ivThirdRedPacket.setOnClickListener(View.OnClickListener {
            // Same checks as the first button, against the third task's flags.
            if (!thirdTaskReady) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            if (thirdTaskCompleted) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@OnClickListener
            }
            claimInProgress = true
            val property = JSONObject()
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
            mViewBind.turntableView.stopAnimation()
            showRedPacketDialog(thirdTaskId, true, mViewBind.tvThirdReward.text.toString())
        })

        // Requested last, after the activityRuleData observer above is registered.
        wifiViewModel.requestActivityRule(StringDecoder.decode("", ""))
    }

    /**
     * 观察红包任务接口数据并更新 UI
     */
    private fun observeRedEnvelopeTasks() {
        // Each status response rewrites the counter and the task cards; a list with more than two
        // items also updates the progress bar, while a shorter list fills only the cards it has.
        wifiViewModel.bigTurntableTaskStatusData.observe(this@BigTurntableActivity, Observer { redData ->

            // ===== 处理剩余次数
            if (redData.have != null) {
                // A null have keeps the previous count.
                remainingSpins = redData.have.toInt()
            }
            mViewBind.tvRemainingTimes.setText(StringDecoder.decode("", "") + redData.have + "")
            val taskInfoList = redData.otherTaskInfo
            // Items after the third are ignored.
            if (taskInfoList != null && taskInfoList.size > 2) {
                mViewBind.tvFirstReward.setText(taskInfoList.get(0)?.reward.toString() + "元")
                mViewBind.tvFirstRequirement.setText(taskInfoList.get(0)?.requirement.toString())
                // Status 1 shows the unclaimed image; any other status, including a null item,
                // shows the received image and sets firstTaskReceived.
                mViewBind.ivFirstRedPacket.setImageResource(
                    if (taskInfoList.get(0)?.status == 1) R.drawable.icon_unclaimed_red_packet
                    else {
                        firstTaskReceived = true
                        R.drawable.icon_have_received_red_envelope
                    }
                )
                taskInfoList.get(0)?.id?.let {
                    firstTaskId = it.toInt()
                }
                // Status 3 shows the received badge and sets firstTaskCompleted, which blocks
                // further taps on the first button.
                mViewBind.ivFirstReceived.setVisibility(
                    if (taskInfoList.get(0)?.status == 3) {
                        firstTaskCompleted = true
                        View.VISIBLE
                    } else View.GONE
                )

                mViewBind.tvSecondReward.setText(taskInfoList.get(1)?.reward.toString() + "元")
                mViewBind.tvSecondRequirement.setText(taskInfoList.get(1)?.requirement.toString())
                mViewBind.ivSecondRedPacket.setImageResource(
                    if (taskInfoList.get(1)?.status == 1) R.drawable.icon_unclaimed_red_packet
                    else {
                        secondTaskReceived = true
                        R.drawable.icon_have_received_red_envelope
                    }
                )
                mViewBind.ivSecondReceived.setVisibility(
                    if (taskInfoList.get(1)?.status == 3) {
                        secondTaskCompleted = true
                        View.VISIBLE
                    } else View.GONE
                )
                taskInfoList.get(1)?.id?.let {
                    secondTaskId = it.toInt()
                }

                mViewBind.tvThirdReward.setText(taskInfoList.get(2)?.reward.toString() + "元")
                mViewBind.tvThirdRequirement.setText(taskInfoList.get(2)?.requirement.toString())
                mViewBind.ivThirdRedPacket.setImageResource(
                    if (taskInfoList.get(2)?.status == 1) R.drawable.icon_unclaimed_red_packet
                    else {
                        thirdTaskReady = true
                        R.drawable.icon_have_received_red_envelope
                    }
                )
                mViewBind.ivThirdReceived.setVisibility(
                    if (taskInfoList.get(2)?.status == 3) {
                        thirdTaskCompleted = true
                        View.VISIBLE
                    } else View.GONE
                )
                taskInfoList.get(2)?.id?.let {
                    thirdTaskId = it.toInt()
                }

                // 根据第一个任务的进度分三段换算进度条百分比
                if (taskInfoList.get(0)?.progress != null) {
                    var pointf: Int = taskInfoList.get(0)!!.progress.toInt()
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + pointf)
                    when {
                        // For example 3 becomes 3 × 6.67 = 20, and 5 becomes 33.
                        pointf <= 5 -> pointf =
                            (pointf * ((100 / 3.0) / 5.0)).toInt()

                        // For example 10 becomes 33.33 + 5 × 1.33 = 40.
                        6 <= pointf && pointf < 31 -> pointf =
                            (100 / 3.0 + (pointf - 5) * ((100 / 3.0) / 25.0)).toInt()

                        // For example 45 becomes 66.67 + 15 × 1.11 = 83.33, truncated to 83.
                        31 <= pointf && pointf < 61 -> pointf =
                            (100 / 3.0 * 2.0 + (pointf - 30) * ((100 / 3.0) / 30.0)).toInt()

                        else -> pointf = 100
                    }
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + pointf)
                    mViewBind.taskProgress.setProgress(pointf)
                }
            } else if (taskInfoList != null) {
                // Same per-card rules as the branch above.
                if (taskInfoList.size >= 1) {
                    mViewBind.tvFirstReward.setText(taskInfoList.get(0)?.reward.toString() + "元")
                    mViewBind.tvFirstRequirement.setText(taskInfoList.get(0)?.requirement.toString())
                    mViewBind.ivFirstRedPacket.setImageResource(
                        if (taskInfoList.get(0)?.status == 1) R.drawable.icon_unclaimed_red_packet
                        else {
                            firstTaskReceived = true
                            R.drawable.icon_have_received_red_envelope
                        }
                    )
                    taskInfoList.get(0)?.id?.let {
                        firstTaskId = it.toInt()
                    }
                    mViewBind.ivFirstReceived.setVisibility(
                        if (taskInfoList.get(0)?.status == 3) {
                            firstTaskCompleted = true
                            View.VISIBLE
                        } else View.GONE
                    )
                }
                if (taskInfoList.size >= 2) {
                    mViewBind.tvSecondReward.setText(taskInfoList.get(1)?.reward.toString() + "元")
                    mViewBind.tvSecondRequirement.setText(taskInfoList.get(1)?.requirement.toString())
                    mViewBind.ivSecondRedPacket.setImageResource(
                        if (taskInfoList.get(1)?.status == 1) R.drawable.icon_unclaimed_red_packet
                        else {
                            secondTaskReceived = true
                            R.drawable.icon_have_received_red_envelope
                        }
                    )
                    mViewBind.ivSecondReceived.setVisibility(
                        if (taskInfoList.get(1)?.status == 3) {
                            secondTaskCompleted = true
                            View.VISIBLE
                        } else View.GONE
                    )
                    taskInfoList.get(1)?.id?.let {
                        secondTaskId = it.toInt()
                    }
                }
                if (taskInfoList.size >= 3) {
                    mViewBind.tvThirdReward.setText(taskInfoList.get(2)?.reward.toString() + "元")
                    mViewBind.tvThirdRequirement.setText(taskInfoList.get(2)?.requirement.toString())
                    mViewBind.ivThirdRedPacket.setImageResource(
                        if (taskInfoList.get(2)?.status == 1) R.drawable.icon_unclaimed_red_packet
                        else {
                            thirdTaskReady = true
                            R.drawable.icon_have_received_red_envelope
                        }
                    )
                    mViewBind.ivThirdReceived.setVisibility(
                        if (taskInfoList.get(2)?.status == 3) {
                            thirdTaskCompleted = true
                            View.VISIBLE
                        } else View.GONE
                    )
                    taskInfoList.get(2)?.id?.let {
                        thirdTaskId = it.toInt()
                    }
                }
            }
        })
    }



    // ====================== 广告相关 UI ======================

    /** 设置顶部广告区域 */
    private fun setupTopAd() {
        // Closing the banner only empties and hides it; the config 133 ad is not reloaded here.
        mViewBind.ivAdClose?.setOnClickListener(View.OnClickListener { clearAdContainer() })

        // Without a config for 133 there is no top ad at all.
        val ad = AdConfigManager.getInstance().findAdConfig(133)
        if (ad == null) return
        // A cached ad is shown at once, without a new load.
        if (AdHelper.hasCachedAd(ad.adId)) {
            loadNativeAd(ad.adId)
            return
        }
        // 广告宽度：屏幕宽度减去 24dp
        val adWidth  = u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
        AdHelper.loadAd(
            this@BigTurntableActivity, ad, object : AdHelper.AdLoadCallback {
                override fun onSuccess() {
                    // The activity may be closing when the load finishes, in which case nothing is
                    // added.
                    if (isFinishing) return
                    loadNativeAd(ad.adId)
                }

                override fun onFail(reason: String?) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), reason)
                }
            }, adWidth
        )
    }

    /** 清空广告容器并隐藏 */
    private fun clearAdContainer() {
        mViewBind.flAdContainer?.removeAllViews()
        // INVISIBLE rather than GONE keeps the banner's space in the layout, and revealAdCloseIcon
        // then treats it as not visible.
        mViewBind.flAdLayout?.visibility = View.INVISIBLE
    }

    /** 广告区域可见时显示关闭图标 */
    private fun revealAdCloseIcon() {
        // Runs two seconds after the ad is shown; if the banner was hidden in the meantime, the
        // close icon is left as it is.
        if (mViewBind.flAdLayout?.visibility == View.VISIBLE) mViewBind.ivAdClose?.visibility = View.VISIBLE
    }

    // ====================== 激励广告 ======================

    /** 拉取激励广告并展示 */
    private fun loadRewardAd(place: Int) {
        // A missing config or an adId of 0 or less returns with no callback, so spinInProgress
        // stays as it was.
        val ad = AdConfigManager.getInstance().findAdConfig(place)?.takeIf { it.adId > 0 } ?: return
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        // Only the gold dialog's reward-button path sets goldDialogPending, and the excess dialog
        // appears only while the state is still 1.
        if (turntableState == 1 && goldDialogPending) {
            goldExcessDialog?.show()
        }
        // The callbacks below compare ad.adPlace, the configured place, while onAdClosed compares
        // the place argument.
        AdHelper.showAdById(this, ad.adPlace, object : AdHelper.AdBannerCallback {
            override fun onAdDismissed(bean: EcpmBean, rewarded: Boolean) {
                // An unrewarded dismissal frees the spin button and ends here.
                if (!rewarded) spinInProgress = false
                if (isFinishing || !rewarded) return
                // Place 135 is the gold dialog's reward-button ad: in state 1 it reopens the gold
                // dialog marked as spun, and in state 2 it reports the reward so the adReward
                // observer opens the result dialog.
                if (ad.adPlace == 135) {
                    // Kept true so the spin button stays refused while the follow-up dialog is
                    // open.
                    spinInProgress = true
                    if(turntableState == 1){
                        showGoldRewardDialog(hadSpun = true)
                    } else if(turntableState == 2){
                        homeViewModel?.reportAdReward(bean)
                    }
                } else if(ad.adPlace == 134){
                    // Place 134 comes from the unspun gold confirm and the prize draw dialog, and
                    // place 136 from the spun gold confirm and the result dialog; both free the
                    // spin button and, with auto-spin on and spins left, start the next raffle at
                    // once.
                    spinInProgress = false

                    u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""), StringDecoder.decode("", "") + turntableState + StringDecoder.decode("", "") + turntableSwitch + StringDecoder.decode("", "") + remainingSpins)
                    // 转动开关
                    if (turntableSwitch) {
                        // 检查次数是否为0
                        if (remainingSpins == 0) {
                            // Returning here leaves spinInProgress false, so a tap on the spin
                            // button shows the zero-count message.
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            return
                        }
                        // 立即请求转盘抽奖接口
                        spinInProgress = true
                        wifiViewModel.requestBigWheelRaffle()
                    }

                } else if(ad.adPlace == 136){
                    // Same handling as place 134.
                    spinInProgress = false

                    u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""), StringDecoder.decode("", "") + turntableState + StringDecoder.decode("", "") + turntableSwitch + StringDecoder.decode("", "") + remainingSpins)

                    // 转动开关
                    if (turntableSwitch) {
                        // 检查次数是否为0
                        if (remainingSpins == 0) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            return
                        }
                        // 立即请求转盘抽奖接口
                        spinInProgress = true
                        wifiViewModel.requestBigWheelRaffle()
                    }
                }
            }

            override fun onAdClosed() {
                // The excess dialog is dismissed whether or not it was shown.
                goldExcessDialog?.dismiss()
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adRewardGranted = true
                // Only ad type 6 shows a toast; places 5 and 47 build their text in a separate
                // branch.
                if(ad.adType == 6){
                    if (place==5||place==47){
                        var spString = TextFormatter.instance.highlightBold(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // highlightBold must return non-null here, because !! throws
                        // NullPointerException otherwise.
                        ToastLayoutHelper.showRewardToast(null, spString!!,5)
                    }else{
                        var spString = TextFormatter.instance.highlightBold(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        ToastLayoutHelper.showRewardToast(null, spString!!,5)
                    }

                }
            }

            override fun onAdFailed(errorMsg: String?) {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + errorMsg)
                // Every failure first frees the spin button and closes the excess dialog.
                spinInProgress = false
                goldExcessDialog?.dismiss()
                if (ad.adPlace == 135) {
                    // Types 3 and 4 retry the raffle at once when auto-spin is on; other types
                    // wait one second and then offer RewardVideoFailDialog, and failures at place
                    // 136 do nothing past the first two steps.
                    if (ad.adType == 3 || ad.adType == 4) {
                        // 广告失败也立即重新请求转盘
                        if (turntableSwitch) {
                            // 检查次数是否为0
                            if (remainingSpins == 0) {
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                                return
                            }
                            // 直接请求转盘抽奖接口
                            spinInProgress = true
                            wifiViewModel.requestBigWheelRaffle()
                        }
                    } else {
                        // Saved so the failure dialog's retry loads the same place.
                        pendingAdPlace = ad.adPlace
                        scheduleRewardFailCheck()
                    }
                } else if (ad.adPlace == 134) {
                    if (ad.adType == 3 || ad.adType == 4) {
                        // 广告失败也立即重新请求转盘
                        if (turntableSwitch) {
                            // 检查次数是否为0
                            if (remainingSpins == 0) {
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                                return
                            }
                            // 直接请求转盘抽奖接口
                            spinInProgress = true
                            wifiViewModel.requestBigWheelRaffle()
                        }
                    } else {
                        pendingAdPlace = ad.adPlace
                        scheduleRewardFailCheck()
                    }
                }



            }

            override fun onAdClick2() {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onEcpmReceived(bean: EcpmBean) {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG + StringDecoder.decode("", ""), StringDecoder.decode("", "") + turntableState + StringDecoder.decode("", "") + ad.adPlace)
            }
        })
    }

    /** 广告失败后延迟 1 秒检查，广告未展示时弹出失败弹窗 */
    @SuppressLint("CheckResult")
    private fun scheduleRewardFailCheck() {
        // The subscription is not stored, so nothing here cancels the one-second timer.
        RxTimer.timer((1 * 1000).toLong())
            .subscribe(
                { t -> onRewardVideoFail(t) },
            ) { throwable -> onRxError(throwable) }
    }

    /** 广告未展示时弹出失败弹窗，可重新拉取广告 */
    private fun onRewardVideoFail(aLong: Long?) {
        // Returns without a dialog once adRewardGranted is true, that is, after any reward ad in
        // this activity has reached onAdClosed.
        if (adRewardGranted) return
        RewardVideoFailDialog(
            this@BigTurntableActivity,
            pendingAdPlace,
            false,
            object : RewardVideoFailDialog.Callback2 {
                // Retry runs loadRewardAd again for pendingAdPlace, through the same callbacks.
                override fun onRestoreVideoClick() { loadRewardAd(pendingAdPlace) }
                override fun onCloseClick() {}
            }
        ).show()
    }


    /**
     * Timer errors are dropped, so an error shows no failure dialog.
     */
    private fun onRxError(throwable: Throwable?) {}

    // ====================== 广告展示 ======================

    /** 在容器中展示广告，并在 2 秒后显示关闭图标 */
    private fun showNativeAd(ad: YyAd) {
        val adView = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adView)
        if (adView != null) {
            // A View can have only one parent, so a view from an earlier display is detached
            // first; otherwise addView throws IllegalStateException.
            if (adView!!.getParent() != null) {
                var viewGroup = adView!!.getParent() as ViewGroup
                viewGroup.removeView(adView)
            }
            mViewBind.flAdLayout?.setVisibility(View.VISIBLE)
            mViewBind.flAdContainer?.addView(adView)
            ad.exposure(adView)
            ad.onAdClicked(
                mViewBind.flAdContainer,
                mViewBind.flAdContainer
            )
            ThreadUtils.runOnUiThreadDelayed({ this@BigTurntableActivity.revealAdCloseIcon() }, 2000)
        }
    }

    /** 取出已加载的广告，模板渲染广告直接展示 */
    private fun loadNativeAd(adPlace: Int) {
        val ad = AdHelper.getYyAd(adPlace)
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + ad)
        // Only native-express ads come with a ready view; other kinds are not displayed here.
        if (ad.isNativeExpress) {
            showNativeAd(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
        }
    }

    // ====================== 弹窗展示 ======================

    /** 展示金币奖励弹窗 */
    private fun showGoldRewardDialog(hadSpun: Boolean) {
        // Each dialog helper returns silently while the activity is finishing.
        if (isFinishing) return
        // hadSpun is false after a state-1 animation and true when the dialog is reopened after a
        // rewarded 135 ad; it decides which place the confirm button loads.
        BigTurntableGoldRewardDialog(this@BigTurntableActivity, this@BigTurntableActivity, hadSpun, object : BigTurntableGoldRewardDialog.RewardCallback {
            override fun onRewardClick() {
                // Set before the load so loadRewardAd shows the excess dialog during this ad.
                goldDialogPending = true
                loadRewardAd(135)
            }
            override fun onRewardConfirm(hadSpun: Boolean) {
                // Cleared so the confirm ad never shows the excess dialog.
                goldDialogPending = false
                if (hadSpun) {
                    loadRewardAd(136)
                } else {
                    loadRewardAd(134)
                }
            }
        }).show()
    }

    /** 金币兑换奖励结果弹窗 */
    private fun showGoldRewardResultDialog() {
        if (isFinishing) return
        // claimInProgress is passed as it is currently set.
        BigTurntableGoldRewardResultDialog(
            this@BigTurntableActivity,
            this@BigTurntableActivity,
            claimInProgress,
            cashBalance,
            yuanBaoBalance,object : BigTurntableGoldRewardResultDialog.ResultCallback {
                override fun onConfirmed() {
                    // 弹窗确认后展示广告
                    loadRewardAd(136)
                }
            }).show()
    }

    /** 展示奖励金弹窗 */
    private fun showRedPacketDialog(taskId: Int, canClaim: Boolean, successMsg: String = StringDecoder.decode("", "")) {
        if (isFinishing) return
        // canClaim separates a task claim from a red packet won on the wheel: on cancel, a claim
        // sends requestClaimBonus with taskId, while a wheel packet waits three seconds and then
        // refreshes the task status.
        BigTurntableRedPacketDialog(this@BigTurntableActivity, successMsg, canClaim, object : BigTurntableRedPacketDialog.RedPacketCallback {
            override fun onCancel() {
                if (canClaim) {
                    val property = JSONObject()
                    property.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    property.put("task_id", taskId.toString())
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), property)
                    claimInProgress = true
                    // Only this path claims a task; the card changes only on a later task-status
                    // refresh.
                    wifiViewModel.requestClaimBonus(taskId)
                } else {
                    // 转盘中奖弹窗关闭，给服务器时间更新任务状态后再刷新
                    claimInProgress = false
                    // lifecycleScope cancels the delayed refresh if the activity is destroyed
                    // within the three seconds.
                    lifecycleScope.launch {
                        delay(3000)
                        wifiViewModel.requestBigTurntableTaskStatus()
                    }
                }
            }
            override fun onConfirm() {
                // 领取成功后延迟 3 秒刷新
                lifecycleScope.launch {
                    delay(3000)
                    wifiViewModel.requestBigTurntableTaskStatus()
                }
            }
        }).show()
    }


    /** 展示提现奖励弹窗 */
    private fun showPrizeDrawDialog() {
        if (isFinishing) return
        // Claiming leads to a place-134 ad, whose rewarded dismissal can start the next auto spin.
        BigTurntablePrizeDrawDialog(this@BigTurntableActivity, object : BigTurntablePrizeDrawDialog.PrizeDrawCallback {
            override fun onClaimed() {
                // 立即去领取
                loadRewardAd(134)
            }
        }).show()
    }
}
