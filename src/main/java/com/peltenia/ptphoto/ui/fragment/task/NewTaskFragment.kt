/*
 * Runs the task tab. It loads the task list and daily template from RequestTaskViewModel2, lists
 * pending tasks first, and lets the user claim a reward, watch an ad, or switch to another tab to
 * finish a task. Reward results from the view models all lead to the same display: showRewardPanel
 * pops a tip, spawnRedPackets and spawnIngots each drop ten images that CountDownTimers fly to
 * target icons, and animateCashValue and animateYuanBaoCount roll the shown numbers after a 2.5 s
 * delay. Ads go through requestTaskAd and then showAdForTask, which records cashBeforeVideo before
 * AdHelper shows the ad. Fields such as yuanBaoCount, haveCash and awaitingDoubleReward carry
 * state between observers that fire at different times.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvetor.ad.utils.TimeUtils
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTaskBinding
import com.peltenia.ptphoto.ui.adapter.TaskReceiveAdapter2
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestTaskViewModel2
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.TaskViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class NewTaskFragment : BaseFragment1<TaskViewModel, FragmentTaskBinding>() {

    /**
     * Set from the template's videoTaskSwitch, where 1 means on. While false, refreshVideoRewardUi
     * hides the whole video-task block.
     */
    private var videoTaskEnabled=false

    /**
     * Daily cap taken from the template's dailyVideoShowNumMax. The watch-video click guard and
     * refreshVideoRewardUi both compare it with the KvCache watch counter. It stays 0 until a
     * template arrives.
     */
    private var dailyVideoMax=0

    /**
     * 视频观看数量
     */
    private var videoWatchCount=0

    /**
     * Set only for an ad reward reported outside scene 4. It makes the next videoReportAlt result
     * open DoubleRewardDialog instead of playing the animations. Each new adReward clears it, and
     * it is cleared again right after the dialog is shown.
     */
    private var awaitingDoubleReward = false

    /**
     * Last adReward value. The dialog needs it, but the dialog is only built when the later
     * videoReportAlt result arrives.
     */
    private var pendingAdReward: AdRewardResponse? = null

    /**
     * 现金
     */
    private var haveCash=0.00

    /**
     * 元宝数量
     */
    private var yuanBaoCount=0

    /**
     * Refreshed from AppStateHelper.getStoredAmount just before each shortVideo2Report call and
     * before the dialog is built.
     */
    private var cashBalance=0.00

    /**
     * Written only through the companion's setSelectedTaskId. The taskDoneEvent observer reads it
     * only when it is greater than 0.
     */
    private var selectedTaskId=0

    /**
     * Progress of the first task in the last list received. onResume compares it with
     * videoWatchCount to decide whether to fetch the list again.
     */
    private var lastVideoCount=0

    /**
     * 任务列表
     */
    private var taskList: ArrayList<TaskConfigNewListBean>?=null

    /**
     * Last videoReportAlt value, kept so the dialog's onDoubleReward can post it again.
     */
    private var videoReport: VideoReportResponse?=null

    /**
     * 任务列表展示金额总计
     */
    private var totalShowAmount=0.00

    /**
     * Created in initView. Every observer and helper that reads taskAdapter.data depends on that
     * having happened.
     */
    private lateinit var taskAdapter: TaskReceiveAdapter2
    /**
     * Passed as the second argument of requestTaskAd by the watch-video button and the dialog's
     * skip path. It ends up as previousPage for RewardAdCallback and is also exposed through
     * getVideoRewardCap.
     */
    private var videoRewardCap: Int=-1089
    /**
     * Cash parsed from tvCash just before an ad is shown. The video reward animation counts from
     * this value up to userHaveCashNum, so it must be set before the report arrives.
     */
    private var cashBeforeVideo=0.00

    private val taskViewModel: RequestTaskViewModel2 by viewModels()

    private val homeViewModel: RequestHomeViewModel by viewModels()

    private val userInfoModel: RequestUserInfoModel by viewModels()

    /**
     * Holds the claimed task's progress as a string under a StringDecoder key. Only the claim path
     * writes it.
     */
    private val taskProgressMap: MutableMap<String, String> = HashMap()

    /**
     * Shows the cached cash from KvCache at once so the label is not empty. It then asks for the
     * task config, which comes back through the taskConfigList observer.
     */
    override fun lazyLoadData() {
        val scene = StringDecoder.decode("", "")

        val number = KvCache.getDouble(scene)

        mViewBind.tvCash.text = "${number}"

        taskViewModel.getTaskConfigNew()
    }

    override fun createObserver() {
        // Every observer and click listener is registered here. Several of them read taskAdapter,
        // so initView must have created it first.
        taskViewModel.taskConfigList.observe(this) { taskList ->
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") +taskList)
            if (taskList.isNotEmpty()) {
                // Only the first task's progress is kept as the video-count baseline. An empty
                // list leaves lastVideoCount unchanged.
                lastVideoCount= taskList[0].progress
            }
            taskAdapter.oΟOoο(taskList)
            // refreshTaskList reorders taskAdapter.data, so it has to run after the new list is
            // passed to oΟOoο.
            refreshTaskList()
        }

        taskViewModel.taskTemplate.observe(this) { template ->
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + template)
            template?.let {
                videoTaskEnabled = it.videoTaskSwitch == 1
                dailyVideoMax = it.dailyVideoShowNumMax

                // Day rollover check. When nothing is stored, the default is the current server
                // time, so a first run counts as today and the counter is left alone. When the
                // stored time is not today, the daily video counter is reset to 0.
                val lastDay = KvCache.getLongWithDefault(StringDecoder.decode("", ""), AdConfigManager.getServerTime())
                if (!TimeUtils.isToday(lastDay)) {
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    KvCache.putInt(StringDecoder.decode("", ""), 0)
                }

                // Stamps the current server time so the next template is compared against today.
                KvCache.putLong(StringDecoder.decode("", ""), AdConfigManager.getServerTime())

                // Runs after the possible reset so the remaining count is built from the fresh
                // counter. For todayProgressSwitch and dailyCashSwitch, a value of 1 means show.
                refreshVideoRewardUi()
                updateVideoTaskVisibility(it.todayProgressSwitch == 1, it.dailyCashSwitch == 1)
            }
        }

        // taskReport answers reportTaskNew for a claimed task. Passing false to showRewardPanel
        // hides the ingot row and shows the amount at 48sp.
        taskViewModel.taskReport.observe(this) {
            //显示红包动画效果
            showRewardPanel(mViewBind.rewardTipsLayout, false)

            spawnRedPackets()

            SoundManager.playSound(0)
            SoundManager.playSound(5)

            mViewBind.tvRewardAmount.text = "+${TextFormatter.formatAmount(it.rewardAmount)}"

            // haveCash changes at once, but tvCash only starts rolling 2.5 s later, which leaves
            // time for the red packet flights.
            haveCash = it.haveCash

            mViewBind.tvRewardAmount.postDelayed({
                // The start value is rebuilt from the report. For example, haveCash 12.50 with
                // rewardAmount 0.30 rolls from 12.20 to 12.50.
                val start = (it.haveCash - it.rewardAmount).toFloat()
                val end = it.haveCash.toFloat()

                animateCashValue(start, end, mViewBind.tvCash)
            }, 2500)

            //接收任务奖励现金
            AppStatsUtil.onEvent(EventKeys.TASK_REWARD_RECEIVED)
        }

        homeViewModel.adReward.observe(viewLifecycleOwner){
            pendingAdReward = it
            // Cleared on every ad reward so a stale flag from an earlier ad cannot open the
            // dialog.
            awaitingDoubleReward = false
            if (it.yuanBao != 0) {
                // Only ad rewards with a nonzero yuanBao are handled, and only those with adPlace
                // 7 are reported. The shown gain is the server total minus the local yuanBaoCount,
                // so local 100 and server 130 display "+30".
                mViewBind.tvRewardIngots.text="+${it.userHaveYuanBaoNum-yuanBaoCount}"

                //展示翻倍弹窗
                if (it.adPlace == 7){

                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.scene)
                    // Scene 4 reports with type 4 and passes userHaveYuanBaoNum - yuanBao as the
                    // previous ingot count. Any other scene reports with type 3 and sets
                    // awaitingDoubleReward, so its result opens the dialog instead of the
                    // animations.
                    if(it.scene==4){
                        cashBalance = AppStateHelper.getStoredAmount()
                        homeViewModel.shortVideo2Report(cashBalance,it.yuanBao, it.userHaveYuanBaoNum-it.yuanBao,4)
                    }else{
                        awaitingDoubleReward = true

                        homeViewModel.shortVideo2Report(cashBalance,it.yuanBao, yuanBaoCount,3)
                    }
                }
            }
        }

        sharedViewModel.currentCash.observeInFragment(this) {
            // animateCashValue's end step also posts here, so tvCash ends on the formatted value
            // once the roll finishes.
            mViewBind.tvCash.text="${it.money}"
        }

        sharedViewModel.videoCountEvent.observeInFragment(this) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastVideoCount + StringDecoder.decode("", "") + it)
            // Only stored here. onResume compares it with lastVideoCount to decide on a refetch.
            videoWatchCount=it
        }

        sharedViewModel.userLoginInfo.observeInFragment(this) {
            //重新拉取任务列表
            taskViewModel.getTaskConfigNew()
        }


        // Fires when a task is done. It recomputes the claimable total and reorders the list.
        sharedViewModel.taskDoneEvent.observeInFragment(this) {
            if(it){
                if(selectedTaskId>0){
                    val bean = taskAdapter.data.find { task -> task.id == selectedTaskId }
                    if(bean?.status==1){
                        //该任务还未完成
                    }
                }
                // Adds up rewardAmount for status 2, the claimable state used by the click
                // handler. For example, two status-2 tasks worth 0.3 and 0.5 publish 0.8 to
                // claimableReward.
                var sum = 0.00
                for (task in taskAdapter.data) {
                    if (task.status == 2) {
                        sum += task.rewardAmount
                    }
                }
                sharedViewModel.claimableReward.setValue(sum)
                refreshTaskList()
            }

        }

        sharedViewModel.ingotsWithdraw.observeInFragment(this) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            //更新元宝数量
            mViewBind.tvIngotsNum.text = it.userHaveYuanBaoNum.toString()

            // The count is replaced without animation. yuanBaoCount must follow it, because later
            // gains are computed as differences from this base.
            yuanBaoCount = it.userHaveYuanBaoNum
        }

        sharedViewModel.refreshTaskEvent.observeInFragment(this) {
            taskViewModel.getTaskConfigNew()
        }

        homeViewModel.videoReportAlt.observe(viewLifecycleOwner) {
            videoReport = it
            // When a dialog is pending it opens and the flag is cleared. When onDoubleReward later
            // posts videoReport again, this observer takes the animation branch instead.
            if (awaitingDoubleReward) {
                pendingAdReward?.let { adReward ->
                    showDoubleRewardDialog(adReward)
                    awaitingDoubleReward = false
                }
            } else if (it.isShowAnima) {
                AppStateHelper.getStoredAmount()

                //显示红包动画效果
                showRewardPanel(mViewBind.rewardTipsLayout, true)

                // The ingot gain is measured from the local base before the delayed block moves
                // that base forward.
                val yuanBaoDiff = it.userHaveYuanbao - yuanBaoCount

                //展示元宝效果
                spawnIngots(yuanBaoDiff)

                spawnRedPackets()

                SoundManager.playSound(0)
                SoundManager.playSound(5)
                // Runs after 2.5 s. yuanBaoCount is read when the block runs, rolled up to
                // userHaveYuanbao, and only then set to the new total before user info is fetched
                // again.
                mViewBind.ingotsStart.postDelayed({
                    animateYuanBaoCount(yuanBaoCount,it.userHaveYuanbao,mViewBind.tvIngotsNum)
                    yuanBaoCount = it.userHaveYuanbao
                    //请求首页主页面更新用户信息
                    userInfoModel.getUserAccountInfo()
                },2500)

                // The shown gain is measured against cashBeforeVideo from showAdForTask. For
                // example, 5.00 before and 5.40 now shows "+0.40", and tvCash rolls from 5.00 to
                // 5.40.
                mViewBind.tvRewardAmount.text = "+${TextFormatter.formatAmount(it.userHaveCashNum - cashBeforeVideo)}"

                mViewBind.tvRewardAmount.postDelayed({
                    val start = cashBeforeVideo.toFloat()
                    val end = it.userHaveCashNum.toFloat()

                    animateCashValue(start, end, mViewBind.tvCash)
                },2500)
            }
        }
        // The reward background, the reward layout and the daily-cash label all switch to the MINE
        // tab.
        setOnclickNoRepeat(mViewBind.rewardBg){
            sharedViewModel.switchTab.setValue(Tab.MINE)
        }

        setOnclickNoRepeat(mViewBind.layoutReward){
            sharedViewModel.switchTab.setValue(Tab.MINE)
        }
        setOnclickNoRepeat(mViewBind.tvDailyCash){
            sharedViewModel.switchTab.setValue(Tab.MINE)
        }

        //看视频领取元宝
        setOnclickNoRepeat(mViewBind.btnWatchVideo){

            // Watch-video button. It checks the KvCache daily counter before requesting the
            // place-7 ad.
            SoundManager.playSound(4)
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val videoShowAmount = KvCache.getIntWithDefault(StringDecoder.decode("", ""),0)

            // A counter of 0 never blocks, even while dailyVideoMax is 0. With a cap of 10, a
            // counter of 10 shows the toast and stops.
            if(videoShowAmount>0 && videoShowAmount>=dailyVideoMax){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }

            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The third argument 0 is the reward scene, unlike the dialog's skip path, which
            // passes 4.
            requestTaskAd(7,videoRewardCap,0)

            //视频任务点击
            AppStatsUtil.onEvent(EventKeys.VIDEO_TASK_CLICK)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts with an empty list. Real data arrives later through the taskConfigList observer.
        taskList = ArrayList()
        taskList?.clear()
        taskAdapter = TaskReceiveAdapter2(taskList!!)
        mViewBind.rvTask.setupRecyclerView(LinearLayoutManager(context), taskAdapter)
        // R.id.sll_go_answer is passed to o0OOΟ, and the handler below only reacts to that view
        // id, gated by TimeUtil.isNotRepeatClick against repeated taps.
        taskAdapter.o0OOΟ(R.id.sll_go_answer)
        //点击领取按钮
        taskAdapter.ΟOOo0 { adapter, view, position ->
            if(view.id== R.id.sll_go_answer && TimeUtil.isNotRepeatClick()){
                // The analytics key includes the one-based row number, so position 0 is logged as
                // 1.
                AppStatsUtil.onEvent("${StringDecoder.decode("", "")}${position + 1}${StringDecoder.decode("", "")}")
                // Status 3 shows a toast only. Status 2 claims the reward, either through an ad
                // when adRequest is 1 or directly through reportTaskNew. Any other status sends
                // the user to finish the task.
                if(taskAdapter.data[position].status==3){
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }else if(taskAdapter.data[position].status==2){
                    SoundManager.playSound(4)
                    //领取奖励
                    AppStatsUtil.onEvent(EventKeys.TASK_REWARD_CLAIM)

                    if(taskAdapter.data[position].adRequest==1){
                        //需要去看广告
                        openTaskTarget(taskAdapter.data[position])
                    }else{
                        taskViewModel.reportTaskNew(taskAdapter.data[position].id)
                    }

                    // Records the claimed task's progress on both claim paths.
                    taskProgressMap[StringDecoder.decode("", "")]=taskAdapter.data[position].progress.toString()
                }else{
                    //去完成
                    AppStatsUtil.onEvent(EventKeys.TASK_GO_COMPLETE)
                    // taskType 1 to 4 set homeTaskType and open HOME. Type 5 opens VIDEO and type
                    // 6 opens MINE, both with homeTaskType set. Type 7 opens SHORTVIDEO without
                    // setting homeTaskType. Types 6 and 7 also raise refreshTaskEvent, which makes
                    // this fragment fetch the list again. Any other type opens HOME.
                    when(taskAdapter.data[position].taskType){
                        1 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(1)
                            sharedViewModel.switchTab.value= Tab.HOME
                        }
                        2 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(2)
                            sharedViewModel.switchTab.value= Tab.HOME
                        }
                        3 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(3)
                            sharedViewModel.switchTab.value= Tab.HOME
                        }
                        4 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(4)
                            sharedViewModel.switchTab.value= Tab.HOME
                        }
                        5 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(5)
                            sharedViewModel.switchTab.value= Tab.VIDEO
                        }
                        6 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.homeTaskType.setValue(6)
                            sharedViewModel.switchTab.value= Tab.MINE
                            sharedViewModel.refreshTaskEvent.value = true
                        }
                        7 -> {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            sharedViewModel.switchTab.setValue(Tab.SHORTVIDEO)
                            sharedViewModel.refreshTaskEvent.value = true
                        }
                        else -> {
                            //其他都去首页
                            sharedViewModel.switchTab.setValue(Tab.HOME)
                        }
                    }
                }
            }
        }
    }



    override fun lazyLoadTime(): Long {
        return 50
    }

    /**
     * 页面当显示状态发生变化的时候
     */
    override fun onHiddenChanged(hidden: Boolean) {
        LogUtils.ΟoΟΟo( StringDecoder.decode("", ""),StringDecoder.decode("", "")+hidden)
        super.onHiddenChanged(hidden)
    }



    override fun onResume() {
        super.onResume()

        // Marks this tab in the application on every resume. A second event is logged only while
        // the reward layout is showing.
        YoYoApplication.instance.setHomePress(HomePress.task_fragment)
        AppStatsUtil.onEvent(StringDecoder.decode("", ""))

        if(mViewBind.layoutReward.visibility== View.VISIBLE){
            AppStatsUtil.onEvent(StringDecoder.decode("", ""))
        }


        LogUtils.ΟoΟΟo( StringDecoder.decode("", ""),StringDecoder.decode("", "")+lastVideoCount+StringDecoder.decode("", "")+videoWatchCount+" ")
        // Fetches again only when a nonzero watch count differs from the baseline. For example,
        // baseline 3 and count 5 fetches and moves the baseline to 5, while a count of 0 never
        // fetches.
        if (videoWatchCount>0 && lastVideoCount!=videoWatchCount){
            LogUtils.ΟoΟΟo( StringDecoder.decode("", ""),StringDecoder.decode("", "")+lastVideoCount+StringDecoder.decode("", "")+videoWatchCount+" ")
            taskViewModel.getTaskConfigNew()
            lastVideoCount=videoWatchCount
        }

        // Reads the KvCache counter again on each resume so the remaining-videos text stays
        // current.
        refreshVideoRewardUi()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtils.ΟoΟΟo( StringDecoder.decode("", ""),StringDecoder.decode("", "")+isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun spawnRedPackets() {
        // Clears packets left from an earlier run. Then it stacks ten image views at
        // redPacketStart's window position.
        mViewBind.redPacketContainer.removeAllViews()

        val locations = IntArray(2)
        mViewBind.redPacketStart.getLocationInWindow(locations)

        for (index in 0 until 10) {
            val packetView = ImageView(context)
            packetView.setBackgroundResource(R.drawable.home_red_reward_packed)
            // When the ingot row is visible, packets start 60dp further right. This reads the
            // visibility that showRewardPanel has just set, so showRewardPanel must run before
            // this method.
            packetView.x = locations[0].toFloat() + if (mViewBind.layoutRewardIngots.visibility == View.VISIBLE) {
                DimensionUtil.dp2px(context, 60f)
            } else {
                0
            }
            packetView.y = locations[1].toFloat()
            mViewBind.redPacketContainer.addView(packetView)
        }

        startRedPacketCountdown()
    }

    private fun startRedPacketCountdown() {
        try {
            // Ticks about every 138 ms across 2525 ms. That is more ticks than packets, so all ten
            // launch, and the index guard makes the extra ticks do nothing.
            object : CountDownTimer(2525L, 138L) {
                /**
                 * Launches from the last child down to index 0. The flight at index 0 is therefore
                 * the last one, and it hides the container when it ends.
                 */
                private var index = mViewBind.redPacketContainer.childCount - 1

                /**
                 * A failure while launching a single packet is logged, and the remaining ticks
                 * carry on.
                 */
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (index >= 0) {
                            val packet = mViewBind.redPacketContainer.getChildAt(index) as ImageView
                            animateRedPacketFlight(mViewBind.redPacketContainer, packet, mViewBind.ivCashTarget, index)
                            index--
                        }
                    } catch (throwable: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + throwable.message)
                    }
                }

                override fun onFinish() {
                    // Skips cleanup when the fragment has no activity any more or that activity is
                    // finishing.
                    val activity = activity ?: return
                    if (!activity.isFinishing) {
                        // Ten launches take about 1.3 s and each flight lasts 1180 ms, so the
                        // flights end before this 2525 ms cleanup removes the views.
                        mViewBind.redPacketStart.visibility = View.INVISIBLE
                        mViewBind.layoutReward.animation = AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                        mViewBind.redPacketContainer.removeAllViews()
                    }
                }
            }.start()
        } catch (exception: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + exception.message)
        }
    }

    private fun updateCashText(target: TextView, animator: ValueAnimator) {
        // The animated Float goes through its string form before the conversion to Double.
        val currentValue = animator.animatedValue.toString().toDouble()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentValue)
        target.text = "${TextFormatter.formatAmount(currentValue)}"
    }

    /**
     * Rolls a TextView linearly from start to end over one second. Each frame goes through
     * updateCashText.
     */
    private fun animateCashValue(start: Float, end: Float, target: TextView) {
        target.clearAnimation()

        val animator = ValueAnimator.ofFloat(start, end).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                updateCashText(target, animator)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // At the end it stores end as haveCash and posts the formatted value to
                // currentCash. That makes the currentCash observer write tvCash again, and also
                // reaches other observers of the shared model.
                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    haveCash = end.toDouble()
                    sharedViewModel.currentCash.setValue(
                        CurrentCashBean(TextFormatter.formatAmount(end.toDouble()).toDouble(), true)
                    )
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        animator.start()
    }

    private fun animateYuanBaoCount(start: Int, end: Int, target: TextView) {
        target.clearAnimation()

        // Integer version of animateCashValue. For example, 100 to 130 shows whole numbers only,
        // with nothing stored when it ends.
        val animator = ValueAnimator.ofInt(start, end).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val currentValue = animator.animatedValue.toString()
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentValue)
                target.text = currentValue
            }
        }

        animator.start()
    }

    private fun showDoubleRewardDialog(reward: AdRewardResponse) {
        // The dialog shows the stored amount and the ad reward's ingot count.
        cashBalance = AppStateHelper.getStoredAmount()

        DoubleRewardDialog(
            requireContext(),
            cashBalance,
            reward.yuanBao,
            object : DoubleRewardDialog.RewardCallback {
                // Reports type 2 with the final argument false. It then requests another place-7
                // ad with reward scene 4, which matches the scene-4 branch in the adReward
                // observer.
                override fun onSkipReward() {
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + reward.scene)
                    cashBalance = AppStateHelper.getStoredAmount()
                    homeViewModel.shortVideo2Report(cashBalance, reward.yuanBao, yuanBaoCount, 2, false)

                    requestTaskAd(7, videoRewardCap, 4)
                    YoYoApplication.instance.setHomePress(HomePress.ad_double)
                    AppStatsUtil.onEvent(EventKeys.AD_DOUBLE_CLICK)
                }

                // Posts the saved videoReport to videoReportAlt again. awaitingDoubleReward is
                // already false by then, so the observer plays the animations.
                override fun onDoubleReward() {
                    homeViewModel.videoReportAlt.value = videoReport
                }
            }
        ).show()
    }

    private fun spawnIngots(delta: Int) {
        // Clears old ingots, then stacks ten image views 20dp left of ingotsStart. They are raised
        // by half its measured height, which is integer-divided before the subtraction.
        mViewBind.ingotsContainer.removeAllViews()

        val locations = IntArray(2)
        mViewBind.ingotsStart.getLocationInWindow(locations)

        for (index in 0 until 10) {
            val ingotView = ImageView(context)
            ingotView.setBackgroundResource(R.drawable.home_ingots)
            ingotView.x = locations[0].toFloat() - DimensionUtil.dp2px(context, 20f)
            ingotView.y = locations[1].toFloat() - mViewBind.ingotsStart.measuredHeight / 2
            mViewBind.ingotsContainer.addView(ingotView)
        }

        startIngotCountdown(delta)
    }

    private fun startIngotCountdown(delta: Int) {
        try {
            // Same timing and reverse launch order as startRedPacketCountdown. delta is passed on
            // to every flight.
            object : CountDownTimer(2525L, 138L) {
                private var index = mViewBind.ingotsContainer.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        if (index >= 0) {
                            val ingot = mViewBind.ingotsContainer.getChildAt(index) as ImageView
                            animateIngotFlight(mViewBind.ingotsContainer, ingot, mViewBind.ivIngotsTarget, index, delta)
                            index--
                        }
                    } catch (throwable: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + throwable.message)
                    }
                }

                /**
                 * Skips cleanup when the fragment has no activity any more or that activity is
                 * finishing.
                 */
                override fun onFinish() {
                    val activity = activity ?: return
                    if (!activity.isFinishing) {
                        mViewBind.ingotsStart.visibility = View.INVISIBLE
                        mViewBind.ingotsContainer.removeAllViews()
                    }
                }
            }.start()
        } catch (exception: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + exception.message)
        }
    }

    /**
     * Returns the view's [x, y] on screen.
     */
    private fun getScreenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Animates the two properties named by the StringDecoder strings, from the source's screen
     * position to the target's, together for 1180 ms. Each ingot hides at the end, and index 0
     * also hides the container.
     */
    private fun animateIngotFlight(container: RelativeLayout, source: ImageView, target: ImageView, index: Int, delta: Int) {
        container.visibility = View.VISIBLE
        val start = getScreenLocation(source)
        val end = getScreenLocation(target)
        val xAnimator = ObjectAnimator.ofFloat(source, StringDecoder.decode("", ""), start[0].toFloat(), end[0].toFloat())
        xAnimator.duration = 1180
        val yAnimator = ObjectAnimator.ofFloat(source, StringDecoder.decode("", ""), start[1].toFloat(), end[1].toFloat())
        yAnimator.duration = 1180
        val set = AnimatorSet()
        set.playTogether(xAnimator, yAnimator)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                source.visibility = View.GONE
                if (index == 0) {
                    container.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Same flight as animateIngotFlight, used for the red packets.
     */
    private fun animateRedPacketFlight(container: RelativeLayout, source: ImageView, target: ImageView, index: Int) {
        container.visibility = View.VISIBLE
        val start = getScreenLocation(source)
        val end = getScreenLocation(target)
        val xAnimator = ObjectAnimator.ofFloat(source, StringDecoder.decode("", ""), start[0].toFloat(), end[0].toFloat())
        xAnimator.duration = 1180
        val yAnimator = ObjectAnimator.ofFloat(source, StringDecoder.decode("", ""), start[1].toFloat(), end[1].toFloat())
        yAnimator.duration = 1180
        val set = AnimatorSet()
        set.playTogether(xAnimator, yAnimator)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                source.visibility = View.GONE
                if (index == 0) {
                    container.visibility = View.GONE
                }
            }
        })
    }

    private fun showRewardPanel(rewardContainer: View, withDetails: Boolean) {
        mViewBind.layoutReward.visibility = View.VISIBLE
        mViewBind.rewardBg.visibility = View.VISIBLE

        // true shows the ingot row with a 20sp amount. false hides the row and shows the amount at
        // 48sp.
        if (withDetails) {
            mViewBind.layoutRewardIngots.visibility = View.VISIBLE
            mViewBind.tvRewardAmount.textSize = 20f
        } else {
            mViewBind.layoutRewardIngots.visibility = View.GONE
            mViewBind.tvRewardAmount.textSize = 48f
        }

        rewardContainer.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        rewardContainer.startAnimation(animation)
        // The entry animation's listener gets both the container and this fragment.
        animation.setAnimationListener(TaskAnimationListener(rewardContainer, this))
    }

    /**
     * Plays the exit animation and hides the container when it ends. Outside code reaches it
     * through the companion's onRewardTipShown.
     */
    private fun animateRewardTip(rewardContainer: View) {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                rewardContainer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        rewardContainer.startAnimation(animation)
    }

    private fun refreshVideoRewardUi() {
        if (videoTaskEnabled) {
            mViewBind.layoutVideoTask.visibility = View.VISIBLE
            val watchCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // For example, a cap of 10 with 3 watched gives remaining 7, which is written into the
            // tip with that number highlighted.
            val remaining = dailyVideoMax - watchCount
            val rewardText = "${StringDecoder.decode("", "")}${remaining}${StringDecoder.decode("", "")}"
            if (FeatureFlags.isFeatureDisabled18()) {
                mViewBind.tvVideoTaskTip.text = TextStyleUtils.highlightText(
                    rewardText,
                    (dailyVideoMax - watchCount).toString(),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            } else {
                mViewBind.tvVideoTaskTip.text = TextStyleUtils.highlightText(
                    rewardText,
                    (dailyVideoMax - watchCount).toString(),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            }
            // The progress bar is always drawn full, at 1 of 1.
            mViewBind.pbVideoTask.max = 1
            mViewBind.pbVideoTask.progress = 1
            // The button state changes only when a positive cap exists. When the count reaches the
            // cap, the button turns grey, the reward label and icon are hidden, and the text
            // changes.
            if (dailyVideoMax > 0 && watchCount >= 0) {
                if (watchCount >= dailyVideoMax) {
                    val builder = mViewBind.btnWatchVideo.shapeDrawableBuilder
                    builder.oοO00(resources.getColor(R.color.color_c9c9c9), resources.getColor(R.color.color_909090))
                    builder.O0Oοο()
                    mViewBind.tvVideoReward.gone()
                    mViewBind.tvWatchVideo.text = StringDecoder.decode("", "")
                    mViewBind.ivWatchVideo.gone()

                    if (FeatureFlags.isFeatureDisabled09()) {
                        mViewBind.tvWatchVideo.setTextColor(resources.getColor(com.kwad.sdk.R.color.white))
                    }
                } else if (!FeatureFlags.isFeatureDisabled17() && !FeatureFlags.isFeatureDisabled14() && !FeatureFlags.isFeatureDisabled18()) {
                    val builder = mViewBind.btnWatchVideo.shapeDrawableBuilder
                    builder.oοO00(resources.getColor(R.color.color_f9d423), resources.getColor(R.color.color_ff4e50))
                    builder.O0Oοο()
                    mViewBind.tvVideoReward.visible()
                    mViewBind.tvWatchVideo.text = StringDecoder.decode("", "")
                }
            }
        } else {
            mViewBind.layoutVideoTask.visibility = View.GONE
        }
    }

    private fun updateTaskProgressUi() {
        // Does nothing while the progress layout is hidden, so totalShowAmount is only recomputed
        // while it is visible.
        if (mViewBind.layoutTaskProgress.visibility == View.VISIBLE) {
            val totalTasks = taskAdapter.data.size
            totalShowAmount = 0.0
            taskAdapter.data.forEach { totalShowAmount += it.showAmount }
            // Status 3 counts as done. For example, 5 tasks with 2 done shows "2/5" with progress
            // 2 of 5.
            val completedCount = taskAdapter
                .data
                .filter { task -> task.status == 3 }
                .size

            when (completedCount) {
                // When every task is done, the amount is replaced by the all-done label and
                // progress drops to 0. An empty list also lands here, because 0 equals 0.
                totalTasks -> {
                    mViewBind.tvTotalAmount.invisible()
                    mViewBind.tvTotalAmountLabel.invisible()
                    mViewBind.tvTotalAmountUnit.invisible()
                    mViewBind.tvAllTasksDone.visible()
                    mViewBind.pbTaskProgress.progress = 0
                }
                else -> {
                    mViewBind.tvAllTasksDone.invisible()
                    mViewBind.tvTotalAmount.text = TextFormatter.formatAmountText(totalShowAmount.toString())
                    mViewBind.tvTotalAmount.visible()
                    mViewBind.tvTotalAmountLabel.visible()
                    mViewBind.tvTotalAmountUnit.visible()
                    mViewBind.pbTaskProgress.progress = completedCount
                }
            }

            mViewBind.pbTaskProgress.max = totalTasks
            mViewBind.tvTaskProgress.text = "$completedCount/$totalTasks"
        }
    }

    private fun updateVideoTaskVisibility(showProgress: Boolean, showCash: Boolean) {
        // showProgress controls the title and the progress layout. The daily-cash label can only
        // be shown while progress is shown.
        mViewBind.tvTaskProgressTitle.visibleOrGone(showProgress)
        mViewBind.layoutTaskProgress.visibleOrGone(showProgress)
        if (showProgress) {
            if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                mViewBind.layoutTaskProgressBg.visibleOrGone(showProgress)
            }
            mViewBind.tvDailyCash.visibleOrGone(showCash)
            updateTaskProgressUi()
        } else {
            if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                mViewBind.layoutTaskProgressBg.visibleOrGone(false)
            }
            mViewBind.tvDailyCash.visibleOrGone(false)
        }
    }

    /**
     * 刷新任务列表
     */
    fun refreshTaskList(){
        // Tasks not yet in status 3 are sorted by status descending and placed before the status 3
        // tasks, which keep their order. The sort is stable, so statuses [1,3,2,1] become
        // [2,1,1,3].
        val pendingTasks = taskAdapter.data.filter { task -> task.status != 3 }
            .sortedByDescending { task -> task.status }
        val archivedTasks = taskAdapter.data.filter { task -> task.status == 3 }
        val sortedTasks = pendingTasks + archivedTasks
        // Only the first task with status 2 or 1 gets showHandAnimator set here.
        sortedTasks.find {
            it.status==2 || it.status==1
        }?.let { it.showHandAnimator = true }
        // The reordered list is passed to oΟOoο, then the whole list is redrawn.
        taskAdapter.oΟOoο(sortedTasks)
        taskAdapter.notifyDataSetChanged()
    }

    /**
     * 请求任务广告
     */
    private fun requestTaskAd(taskType:Int,taskId:Int,adPlace:Int){
        // Forwards taskType as the ad id, taskId as previousPage and adPlace as the reward scene.
        // The task id given to showAdForTask is always 0 and fromPush is false.
        showAdForTask(taskType,taskId,0,false, adPlace)
    }

    /**
     * 展示任务广告
     */
    private fun showAdForTask(adId: Int, previousPage: Int, taskId:Int, fromPush: Boolean, rewardScene: Int) {
        // 处理广告逻辑的代码
        AdConfigManager.getInstance()
            .findAdConfig(adId)
            ?.takeIf { adConfig -> adConfig.adId > 0 }
            ?.let { adConfig ->
                val cashString = mViewBind.tvCash.text.toString()

                // 记录看广告前的现金数值
                if (cashString.endsWith(StringDecoder.decode("", ""))){
                    // Nothing happens when findAdConfig returns null or adId is not positive.
                    // Otherwise, when tvCash ends with the StringDecoder suffix, the last
                    // character is dropped and the rest is parsed as cashBeforeVideo. A
                    // 6-character label parses its first 5. Without the suffix, the earlier value
                    // stays.
                    val length = cashString.length
                    val amountText = cashString.substring(0, length - 1)

                    cashBeforeVideo = amountText.toDouble()
                }

                // previousPage and rewardScene go to RewardAdCallback together with this fragment.
                AdHelper.showAdById(
                    activity,
                    adConfig.adPlace,
                    RewardAdCallback(previousPage,this,rewardScene)
                )
            }
    }

    /**
     * A null task sends the user to HOME. Otherwise it requests a place-7 ad with the task id as
     * previousPage and reward scene 0.
     */
    private fun openTaskTarget(task: TaskConfigNewListBean?) {
        if (task == null) {
            sharedViewModel.switchTab.setValue(Tab.HOME)
        } else {
            requestTaskAd(7, task.id,0)
        }
    }

    /**
     * Gives code that holds a fragment reference, such as the callbacks built with this, access to
     * private view models, fields and animateRewardTip.
     */
    companion object {
        fun getVideoRewardCap(fragment: NewTaskFragment): Int = fragment.videoRewardCap
        fun getHomeViewModel(fragment: NewTaskFragment): RequestHomeViewModel = fragment.homeViewModel
        fun getTaskViewModel(fragment: NewTaskFragment): RequestTaskViewModel2 = fragment.taskViewModel
        fun setSelectedTaskId(fragment: NewTaskFragment, taskId: Int) {
            fragment.selectedTaskId = taskId
        }
        fun onRewardTipShown(fragment: NewTaskFragment, view: View) = fragment.animateRewardTip(view)
    }
}
