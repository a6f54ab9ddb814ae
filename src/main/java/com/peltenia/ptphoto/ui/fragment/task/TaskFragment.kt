/*
 * Shows a list of daily answer tasks, lets the user claim a task's reward through a rewarded ad,
 * and animates the cash total when a reward arrives. lazyLoadData shows the cached cash and
 * requests task configs. The taskConfigList observer fills the adapter and records the current
 * answer day. Tapping an eligible task calls showAdForTask, which saves the displayed cash in
 * currentMoney; a completed video reports the task with a random amount and stores rewardId. The
 * view model's cashAmount then starts the tips, flying red packets and count-up, while
 * rewardRefreshed marks the task received and re-sorts the list.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.TaskConfig
import com.peltenia.ptphoto.databinding.FragmentOldTaskBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.TaskReceiveAdapter
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestTaskViewModel
import com.peltenia.ptphoto.viewmodel.state.TaskViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("SetTextI18n")
class TaskFragment : BaseFragment1<TaskViewModel, FragmentOldTaskBinding>() {

    /**
     * Created in initView; the observers and click handler read it, so initView must run before
     * any observer delivers data.
     */
    private lateinit var adapter: TaskReceiveAdapter
    /**
     * Starts empty and is handed to the adapter as its initial backing list.
     */
    private var taskConfigs: ArrayList<TaskConfig>? = null

    /**
     * lastDay is the answer day read from the first task of the last loaded list; latestDay comes
     * from the dayChanged event and stays 0 until one arrives.
     */
    private var lastDay = 0
    private var latestDay = 0
    /**
     * Parsed from moneyText just before an ad is shown; it is the start value of the count-up and
     * is subtracted to show the gain.
     */
    private var currentMoney = 0.0
    /**
     * Holds the target of the latest cash animation, set when a reward starts and again when the
     * count-up ends.
     */
    private var displayedAmount = 0.0
    /**
     * Id of the last task reported after a completed video; 0 means none, and the rewardRefreshed
     * handler marks a task only when this is positive.
     */
    private var rewardId = 0

    private val taskViewModel: RequestTaskViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()

    /**
     * Marks the task screen as the current home-press target, tracks a page event, and refetches
     * tasks once after a day change.
     */
    override fun onResume() {
        super.onResume()
        YoYoApplication.instance.homePress = HomePress.task_fragment
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // The extra event is tracked only while scaleView is shown.
        if (mViewBind.scaleView.isVisible) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastDay + StringDecoder.decode("", "") + latestDay + " ")

        //跨天后，拉取任务数据
        if (latestDay > 0 && lastDay != latestDay) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastDay + StringDecoder.decode("", "") + latestDay + " ")
            // latestDay > 0 skips the state before any dayChanged event. For example, with lastDay
            // 3 and latestDay 4 the list is refetched and lastDay becomes 4, so the next resume
            // does not refetch again.
            taskViewModel.requestTaskConfig()
            lastDay = latestDay
        }


    }

    /**
     * Logs the visibility flag, then defers to the base implementation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Puts the cached cash in moneyText before tasks load, so showAdForTask has text to parse,
     * then requests the task configs.
     */
    override fun lazyLoadData() {
        initCash()
        taskViewModel.requestTaskConfig()
    }

    override fun lazyLoadTime(): Long {
        return 50
    }

    override fun onHiddenChanged(hidden: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + hidden)
        super.onHiddenChanged(hidden)
    }

    override fun createObserver() {
        taskViewModel.run {
            // Every load, including refetches after login or a day change, replaces the adapter
            // data and then re-sorts it.
            taskConfigList.observe(this@TaskFragment) { data ->
                if (data.isNotEmpty()){
                    // The first task's userRightAnswerDay is taken as the day for the whole list;
                    // an empty list leaves lastDay unchanged.
                    lastDay = data[0].userRightAnswerDay
                }
                adapter.oΟOoο(data)
                refreshTaskList()
            }
            cashAmount.observe(this@TaskFragment) {
                // Each emitted amount is treated as the new cash total and starts the full reward
                // presentation.
                onAmountAvailable(it)
            }
        }

        eventViewModel().run {
            currentCash.observeInFragment(this@TaskFragment) {
                showCurrentCash(it)
            }

            dayChanged.observeInFragment(this@TaskFragment) {
                onDayChanged(it)
            }
            userLoginInfo.observeInFragment(this@TaskFragment) {
                taskViewModel.requestTaskConfig()
            }

            // After a successful refresh, the rewarded task is marked received. Then
            // showMaximumAmount is summed over the tasks that are reached but not received.
            // Example: user day 7, tasks needing 5 and 10 answers, with the first still unclaimed
            // at 0.5, publishes 0.5. Once it is claimed, 0.0 is published.
            rewardRefreshed.observeInFragment(this@TaskFragment) { success ->
                if (success) {
                    if (rewardId > 0) {
                        adapter.data.find { it.id == rewardId }?.run {
                            hasReceived = true
                        }
                    }
                    var rewardAmount = 0.0
                    adapter.data.forEach {
                        if (it.userRightAnswerDay >= it.receiveAnswerNum&&!it.hasReceived) {
                            rewardAmount += it.showMaximumAmount   // 发放金额+

                        }
                    }
                    eventViewModel().availableAmount.value = rewardAmount
                    refreshTaskList()
                }
            }

            // Shows the user's ingot count from the withdraw event.
            ingotsWithdraw.observeInFragment(this@TaskFragment) { it ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                mViewBind.ingotsText.text = it.userHaveYuanBaoNum.toString()
            }
        }
        // Switches to the mine tab, asks it to refresh, and plays sound 4.
        setOnclickNoRepeat(mViewBind.goMineButton) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            eventViewModel().tabSelect.value = Tab.MINE
            eventViewModel().mineRefresh.value = true
            SoundManager.playSound(4)
        }
        // Does the same as goMineButton but raises mineRefreshAlt and tracks its own event.
        setOnclickNoRepeat(mViewBind.scaleView) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            eventViewModel().tabSelect.value = Tab.MINE
            eventViewModel().mineRefreshAlt.value = true
            SoundManager.playSound(4)
        }
    }

    /**
     * Builds the task list and routes taps on a row's answer button either to the ad reward flow
     * or to the home tab.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        taskConfigs = ArrayList()
        taskConfigs?.clear()
        adapter = TaskReceiveAdapter(taskConfigs!!)
        mViewBind.taskRecycler.setupRecyclerView(
            LinearLayoutManager(context),
            adapter
        )
        // Only clicks on sll_go_answer reach the listener below, and TimeUtil.isNotRepeatClick
        // filters rapid repeats.
        adapter.addChildClickViewIds(R.id.sll_go_answer)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.sll_go_answer && TimeUtil.isNotRepeatClick()) {
                // The tracked label uses the 1-based row number.
                AppStatsUtil.trackEvent(StringDecoder.decode("", "") + (position + 1) + StringDecoder.decode("", ""))
                // Rows already received are tracked but do nothing else.
                if (this.adapter.data[position].hasReceived) {
                    return@setOnItemChildClickListener
                }
                val corrects = this.adapter.data[position].userRightAnswerDay
                // Reaching the threshold starts the ad flow; otherwise the user is sent home to
                // answer more. For example, 3 correct answers against receiveAnswerNum 5 switches
                // to Tab.HOME.
                if (corrects >= this.adapter.data[position].receiveAnswerNum) {
                    handleTaskConfig(this.adapter.data[position])
                    // Keeps the claimed day count as text under a fixed decoded key.
                    answerRecords[StringDecoder.decode("", "")] = "${this.adapter.data[position].userRightAnswerDay}"
                    SoundManager.playSound(8)
                } else {
                    eventViewModel().tabSelect.value = Tab.HOME
                    SoundManager.playSound(4)
                }
            }
        }
    }


    /**
     * Map of string records written when a task is claimed.
     */
    private val answerRecords: MutableMap<String, String> = HashMap()

    /**
     * Counts amountText linearly from `from` to `to` over 1000 ms, formatting each frame with
     * TextFormatter.formatFloor; the end callback stores the final value in displayedAmount.
     */
    private fun animateAmount(from: Float, to: Float, amountText: TextView) {
        amountText.clearAnimation()
        val animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { updateAnimatedText(amountText, it) }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                displayedAmount = to.toDouble()
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}

        })
        animator.start()
    }

    private fun updateAnimatedText(amountText: TextView, animation: ValueAnimator) {
        // animatedValue is a boxed Float, so it is converted through its string form; 1.5f becomes
        // "1.5" and then 1.5.
        val animatedValue = animation.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + animatedValue)
        amountText.text = TextFormatter.formatFloor(animatedValue) + ""
    }

    /**
     * Returns the view's [x, y] position on the screen.
     */
    private fun getScreenLocation(view: View) = IntArray(2).apply { view.getLocationOnScreen(this) }

    /**
     * Moves one packet icon from its own screen position to rewardImage's over 1180 ms, animating
     * X and Y together. The property names come from StringDecoder. Only the packet launched with
     * delay 0, the last one in the countdown, removes itself at the end; the rest stay until the
     * countdown's onFinish clears the layer.
     */
    private fun animateRedPacket(
        redPacketLayer: RelativeLayout,
        redPacketIcon: ImageView,
        rewardImageGf: ImageView,
        delay: Int
    ) {
        redPacketLayer.visibility = View.VISIBLE

        val redPacketGf = getScreenLocation(redPacketIcon)
        val rewardImageLocationGf = getScreenLocation(rewardImageGf)
        val startX = redPacketGf[0]
        val startY = redPacketGf[1]
        val endX = rewardImageLocationGf[0]
        val endY = rewardImageLocationGf[1]
        // 创建X轴移动动画
        val translateAnimationX =
            ObjectAnimator.ofFloat(redPacketIcon, StringDecoder.decode("", ""), startX.toFloat(), endX.toFloat()).apply {
                this.duration = 1180
            }

        // 创建Y轴移动动画
        val translateAnimationY =
            ObjectAnimator.ofFloat(redPacketIcon, StringDecoder.decode("", ""), startY.toFloat(), endY.toFloat()).apply {
                this.duration = 1180
            }

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            // 同时播放X轴和Y轴动画
            playTogether(translateAnimationX, translateAnimationY)
            // 启动动画
            start()
        }

        // The listener is attached after start(), but the 1180 ms run ends later, so
        // onAnimationEnd is still delivered.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (delay == 0) {
                    redPacketLayer.removeView(redPacketIcon)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

    }

    /**
     * Plays the closing tips animation and hides the view with INVISIBLE, keeping its layout
     * space, once the animation ends.
     */
    private fun fadeOutRewardTips(rewardTipsGf: View) {
        val fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        fadeOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                rewardTipsGf.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        rewardTipsGf.startAnimation(fadeOutAnim)
    }

    /**
     * Picks a whole number of hundredths between the scaled bounds, inclusive. For example, min
     * 0.30 and max 0.50 give a random int from 30 to 50; 42 returns 0.42. toInt drops any
     * fraction, and if min exceeds max the range is empty and random() throws
     * NoSuchElementException.
     */
    private fun rollRandomAmount(taskConfig: TaskConfig): Double {
        val maxMultiplier = 100
        val maxIntValue = (taskConfig.randomAmountMax * maxMultiplier).toInt()
        val minIntValue = (taskConfig.randomAmountMin * maxMultiplier).toInt()
        val amountInt = (minIntValue..maxIntValue).random()
        val amount = amountInt / 100.0
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + amountInt + StringDecoder.decode("", "") + amount)
        return amount
    }

    /**
     * Fades the tips in, holds them for 1800 ms after the fade-in ends, then fades them out.
     */
    private fun showRewardTips(rewardTipsGf: View) {
        rewardTipsGf.visibility = View.VISIBLE
        val fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        rewardTipsGf.startAnimation(fadeInAnim)

        // Set a listener to handle the end of the fade-in animation
        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animator: Animation) {
            }

            override fun onAnimationEnd(animator: Animation) {
                // Start the display time when the animation completes
                rewardTipsGf.postDelayed({
                    // Start the fade-out animation
                    fadeOutRewardTips(rewardTipsGf)
                }, 1800)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }

    /**
     * Runs a 2525 ms timer (63 * 40 + 5) ticking every 138 ms. Each tick launches the highest
     * remaining child of redPacketLayer, from index 9 down to 0 for the 10 packets, so launches
     * span about 1242 ms and later ticks do nothing. onFinish then hides redPacketIcon, applies
     * the scale animation to scaleView and clears the layer.
     */
    @SuppressLint("SetTextI18n")
    private fun initRedPacketCountdown() {
        try {
            val countDownTimerGf = object : android.os.CountDownTimer(63 * 40 + 5L, 138) {
                var n = mViewBind.redPacketLayer.childCount - 1
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (n >= 0) {
                            // A child that is not an ImageView throws here; the error is caught
                            // and logged, and n stays the same for the next tick.
                            val redPacketIcon = mViewBind.redPacketLayer.getChildAt(n) as ImageView
                            animateRedPacket(mViewBind.redPacketLayer, redPacketIcon, mViewBind.rewardImage, n)
                            n--
                        }
                    } catch (tr: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + tr.message)
                    }
                }

                override fun onFinish() {
                    // The views are touched only while an activity is attached and not finishing.
                    val act = activity

                    //动画完成，图标变为可见，去掉动画
                    if (act != null) {
                        if (!act.isFinishing) {
                            mViewBind.redPacketIcon.visibility = View.INVISIBLE
                            mViewBind.scaleView.animation = AnimationUtils.loadAnimation(act, R.anim.common_scale_view)
                            mViewBind.redPacketLayer.removeAllViews()
                        }
                    }

                }
            }
            countDownTimerGf.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Stacks 10 packet images on redPacketIcon's window position, then starts the countdown that
     * flies them to rewardImage. Clearing the layer first keeps a second reward from adding more
     * than 10 children.
     */
    private fun startFlyingRedPackets() {
        mViewBind.redPacketLayer.removeAllViews()

        val redPacketLocation = IntArray(2)
        mViewBind.redPacketIcon.getLocationInWindow(redPacketLocation)

        // Stack the red packets on the icon; the countdown flies them to "rewardImage"
        for (i in 0 until 10) {
            val redPacketImageView = ImageView(context)
            redPacketImageView.setBackgroundResource(R.drawable.home_red_packed)

            redPacketImageView.x = redPacketLocation[0].toFloat()
            redPacketImageView.y = redPacketLocation[1].toFloat()
            mViewBind.redPacketLayer.addView(redPacketImageView)
        }
        initRedPacketCountdown()
    }


    /**
     * Shows the cash from the global currentCash event as raw text.
     */
    private fun showCurrentCash(it: CurrentCashBean) {
        mViewBind.moneyText.text = it.money.toString() + ""
    }

    /**
     * The amount is the new total, and the gain shown is amount minus currentMoney: 1.20 before
     * the ad and 1.65 now displays +0.45. The count-up waits 2500 ms, just after the last packet
     * lands (1242 ms of launches plus 1180 ms of flight).
     */
    private fun onAmountAvailable(amount: Double) {
        showRewardTips(mViewBind.rewardTipsLayout)
        startFlyingRedPackets()
        SoundManager.playSound(0)
        SoundManager.playSound(5)
        mViewBind.addAmountText.text = "+" + TextFormatter.formatFloor(amount - currentMoney) + "" // 发放金额+
        displayedAmount = amount
        mViewBind.addAmountText.postDelayed({
            animateAmount(currentMoney.toFloat(), amount.toFloat(), mViewBind.moneyText)
        }, 2500)
    }

    /**
     * Only stores the new day; onResume compares it with lastDay and refetches tasks.
     */
    private fun onDayChanged(it: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastDay + StringDecoder.decode("", "") + it)
        // 处理 dayChanged 事件
        latestDay = it
    }

    /**
     * A null config sends the user to the home tab; otherwise the task goes through ad config 7.
     */
    private fun handleTaskConfig(taskConfig: TaskConfig?) {
        taskConfig ?: run {
            eventViewModel().tabSelect.value = Tab.HOME
            return
        }
        showAdForTask(7, taskConfig)
    }

    /**
     * Shows the ad from config 7 and rewards the task only when a video placement 7 completes. If
     * no config exists or its adId is not positive, nothing happens.
     */
    @SuppressLint("SetTextI18n")
    private fun showAdForTask(adId: Int, taskConfig: TaskConfig) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adId)
        if (adConfig != null && adConfig.adId > 0) {
            val moneyText = mViewBind.moneyText.text.toString()
            if (moneyText.contains(StringDecoder.decode("", ""))) {
                currentMoney = moneyText.substring(0, moneyText.length - 1).toDouble()
            }
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onEcpmReceived(ecpml: EcpmBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                override fun onAdClosed() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // For ad type 6, closing shows how far the cash is from the next configured
                    // threshold. For example, currentMoney 0.7 with threshold 1.0 shows a gap of
                    // 0.3. Without a higher threshold, a different sized message is shown.
                    if (adConfig.adType == 6) {

                        val config = AppStateHelper.findMinConfigMoneyAbove(currentMoney)
                        if (config > 0) {
                            val diff = TextFormatter.formatFloor(config - currentMoney)
                            val input = StringDecoder.decode("", "") + TextFormatter.formatSignificant("$config") + ""
                            val formattedInput =
                                TextFormatter.highlightBold(StringDecoder.decode("", "") + diff + StringDecoder.decode("", "") + input, input, StringDecoder.decode("", ""))

                            ToastLayoutHelper.showRewardToast(null, formattedInput!!, 4)
                        } else {
                            val input = StringDecoder.decode("", "")
                            val formattedInput = TextFormatter.highlightWithSize(input, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24)
                            ToastLayoutHelper.showRewardToast(null, formattedInput, 7)
                        }
                    }
                }

                override fun onAdDismissed(ecpmRewardBean: EcpmBean, isVideoComplete: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Brings the app back to the foreground if the ad left it in the background.
                    if (!AppStateHelper.isAppInForeground(YoYoApplication.instance.applicationContext)) {
                        AppStateHelper.bringAppToFront(YoYoApplication.instance.applicationContext)
                    }

                    // The reward needs a completed video from placement 7. reportTask sends the
                    // rolled amount, and rewardId lets the rewardRefreshed handler mark this task
                    // as received.
                    if (isVideoComplete) {
                        if (ecpmRewardBean.adPlacement == 7) {
                            val rewardAmount = rollRandomAmount(taskConfig)
                            taskViewModel.reportTask(taskConfig.id, rewardAmount)//发放金额任务
                            rewardId = taskConfig.id
                        }
                    }
                }

                override fun onAdFailed(msg: String) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
                }

                override fun onAdClick2() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            })
        }
    }

    /**
     * Sorts tasks in descending order of showMaximumAmount, plus 1.0 when isAchieveSubHint is set,
     * then moves received tasks to the end and keeps the order within each group. Example: A (0.5,
     * hint) scores 1.5, B (1.0) scores 1.0, and C (2.0, received) goes last, giving A, B, C.
     */
    fun refreshTaskList() {
        val data = adapter.data
        adapter.oΟOoο(data
            .sortedWith(Comparator<TaskConfig> { o1, o2 ->
                compareValues(o2.showMaximumAmount + if (o2.isAchieveSubHint) 1.0 else 0.0, o1.showMaximumAmount + if (o1.isAchieveSubHint) 1.0 else 0.0)
            })
            .partition { !it.hasReceived }
            .toList()
            .flatten()
        )
    }

    /**
     * Shows the cash stored in KvCache under a decoded key, as raw Double text.
     */
    private fun initCash() {
        val cash = KvCache.getDouble(StringDecoder.decode("", ""))
        mViewBind.moneyText.text = cash.toString() + ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
