/*
 * Runs the task screen: a list of reward tasks, a daily rewarded-video task, cash and ingot
 * counters, and the reward-panel, red-packet and ingot fly animations. createObserver ties
 * LiveData from three fragment-scoped request view models and the app-wide appViewModel to handler
 * methods. lazyLoadData fetches the task config, and refreshCompletedTasks re-sorts the list the
 * adapter shows. A task tap reports the task, goes through requestAd with an AdCallbackHandler, or
 * switches tab. A rewarded ad flows through reportAdReward, onAdRewardResponse, shortVideo2Report
 * and onVideoReport, which opens the double-reward dialog or plays the animations, so
 * cashBeforeAd, haveYuanBaoNum, adRewardResponse and pendingDoubleReward are shared along that
 * path.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.animation.Animator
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
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.TimeUtils
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.data.model.bean.TaskReportBean
import com.peltenia.ptphoto.data.model.bean.TaskTemplateNewBean
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTaskTwoBinding
import com.peltenia.ptphoto.ui.adapter.TaskReceiveAdapter3
import com.peltenia.ptphoto.ui.adapter.TaskTodayProgressAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestTaskViewModel2
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.TaskViewModel
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

/**
 * The view binding is reached as mViewBind. The three request view models come from viewModels(),
 * so they are scoped to this fragment and keep their LiveData values while it lives.
 */
class NewTaskTwoFragment : BaseFragment1<TaskViewModel, FragmentTaskTwoBinding>() {
    private val taskViewModel: RequestTaskViewModel2 by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()

    /**
     * 创建观察者
     */
    override fun createObserver() {

        // The task list is copied into a new mutable list before updateTaskList hands it to the
        // adapter. That way the adapter never holds the LiveData's own list.
        taskViewModel.taskConfigList.observe(this) {
            updateTaskList(this, it.toMutableList())
        }
        taskViewModel.taskTemplate.observe(this) {
            onTaskTemplateChanged(this, it)
        }
        taskViewModel.taskReport.observe(this) {
            onTaskReported(this, it)
        }

        // adReward and videoReportAlt are observed with viewLifecycleOwner, unlike the task
        // observers above, which use the fragment itself as owner.
        homeViewModel.adReward.observe(viewLifecycleOwner) { onAdRewardResponse(this, it) }
        appViewModel.currentCashBean.observeInFragment(this) { updateCashBalance(this, it) }
        appViewModel.taskTargetProgress.observeInFragment(this) { onTargetProgress(this, it) }

        appViewModel.userLoginInfo.observeInFragment(this) { onLoginInfoChanged(this, it) }
        appViewModel.taskRefresh.observeInFragment(this) { onTaskCompleteRefresh(this, it) }
        appViewModel.ingotsWithdraw.observeInFragment(this) { updateYuanBaoNum(this, it) }

        appViewModel.reloadTaskList.observeInFragment(this) { onRefreshTrigger(this, it) }

        homeViewModel.videoReportAlt.observe(viewLifecycleOwner) { onVideoReport(this, it) }


        setOnclickNoRepeat(mViewBind.layoutRewardContent) { }

        setOnclickNoRepeat(mViewBind.layoutRewardBg) {
        }
        setOnclickNoRepeat(mViewBind.tvDailyCash) {
        }

        //普通视频奖励
        setOnclickNoRepeat(mViewBind.btnVideoReward) {
            // The daily cap check reads a cached int counter. AdCallbackHandler increments that
            // counter after a rewarded place-7 video, and onTaskTemplateChanged zeroes it when its
            // stored timestamp is not today.
            SoundManager.play(4)
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val dailinum = KvCache.getInt(StringDecoder.decode("", ""), 0)

            // The cap applies only while the count is positive. For example, with
            // dailyVideoShowNumMax 5, a count of 5 shows the toast and stops, while a count of 4
            // goes on to request the ad.
            if (dailinum > 0 && dailinum >= dailyVideoShowNumMax){// 今日次数已达上限
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }


            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The fragment's own adTaskId sentinel is passed here instead of a task id. That is
            // how AdCallbackHandler tells this standalone video reward apart from a task ad, and
            // scene 0 marks a first ad rather than the dialog's follow-up.
            requestAdByPlace(7, adTaskId, 0)
            AppStatsUtil.onEvent(EventKeys.TASK_VIDEO_CLICK)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        taskList = ArrayList()
        taskList?.clear()
        todayProgressFlags = ArrayList()
        todayProgressFlags?.clear()
        // Both adapters wrap the lists just created here. taskReceiveAdapter and
        // todayProgressAdapter are lateinit, so the observer handlers that touch them fail with
        // UninitializedPropertyAccessException if they run before this.
        todayProgressAdapter = TaskTodayProgressAdapter(todayProgressFlags!!)
        taskReceiveAdapter = TaskReceiveAdapter3(taskList!!)
        mViewBind.rvTask.setupRecyclerView(LinearLayoutManager(context), taskReceiveAdapter)
        // Only the sll_go_answer child is registered for clicks, and onTaskItemClick checks that
        // same id before doing anything.
        taskReceiveAdapter.addChildClickViewIds(R.id.sll_go_answer)
        taskReceiveAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTaskItemClick(this, adapter, view, position)
        }
    }

    override fun lazyLoadData() {
        // The cached cash value is shown at once so the counter is not blank while
        // getTaskConfigNew runs. The task list arrives later through the taskConfigList observer.
        val cash = KvCache.getDouble(StringDecoder.decode("", ""))
        mViewBind.tvTotalCash.text = "$cash"+""

        taskViewModel.getTaskConfigNew()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        YoYoApplication.instance.setHomePress(HomePress.task_fragment)
        AppStatsUtil.onEvent(StringDecoder.decode("", ""))
        if (mViewBind.layoutRewardBg.visibility == View.VISIBLE) {
            AppStatsUtil.onEvent(StringDecoder.decode("", ""))
        }
        LogUtils.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + currentProgress + StringDecoder.decode("", "") + targetProgress + " "
        )
        // targetProgress comes from appViewModel.taskTargetProgress, and currentProgress comes
        // from the first task's progress. For example, with current 2 and target 3 the list is
        // refetched and current becomes 3, so later resumes skip the refetch until the target
        // changes again.
        if (targetProgress >0 && currentProgress != targetProgress) {
            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + currentProgress + StringDecoder.decode("", "") + targetProgress + " "
            )
            taskViewModel.getTaskConfigNew()
            currentProgress = targetProgress
        }

        // The video-task block is redrawn on every resume because the cached ad counter can change
        // while the user is away watching an ad.
        updateVideoTaskView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun lazyLoadTime(): Long {
        return 50
    }

    /**
     * There are two paths. While pendingDoubleReward is set, the report is only stored and the
     * double-reward dialog opens, with no animation. Otherwise, if isShowAnima is set, the
     * ingot-style panel, both rains and the sounds play, and the counters animate 2500 ms later.
     */
    private fun onVideoReport(theFragment: NewTaskTwoFragment, videoReportResponse: VideoReportResponse) {
        theFragment.videoReportResponse = videoReportResponse
        if (theFragment.pendingDoubleReward) {
            // If no adRewardResponse is stored yet, the flag stays set and the method still
            // returns, so the report is kept but nothing is shown.
            theFragment.adRewardResponse?.let { response ->
                theFragment.showDoubleRewardDialog(response)
                theFragment.pendingDoubleReward = false
            }
            return
        }

        // The dialog's onDoubleReward re-posts the stored report into videoReportAlt. By then
        // pendingDoubleReward has been cleared, so the second pass reaches this animation branch.
        if (videoReportResponse.isShowAnima) {
            AppStateHelper.getTotalCash()

            val rewardLayout = theFragment.mViewBind.layoutRewardTips
            theFragment.showRewardPanel(rewardLayout, true)

            // The ingot gain is the reported total minus the shown baseline. For example, 150
            // reported against haveYuanBaoNum 100 passes 50 to showIngotRain.
            val ingotDelta = videoReportResponse.userHaveYuanbao - theFragment.haveYuanBaoNum
            theFragment.showIngotRain(ingotDelta)
            theFragment.showRedPacketRain()

            SoundManager.play(0)
            SoundManager.play(5)
            // The 2500 ms delay lets the fly animations run first, since their CountDownTimer
            // spans 2525 ms. Then refreshYuanBao moves the ingot counter and the baseline.
            theFragment.mViewBind.ivIngotStart.postDelayed({ refreshYuanBao(theFragment, videoReportResponse) }, 2500)
            // cashBeforeAd was read from the cash text when the ad was requested. For example,
            // 1.20 before and 1.50 reported gives a label of "+" followed by formatFloor(0.30).
            val cashDelta = videoReportResponse.userHaveCashNum - theFragment.cashBeforeAd
            theFragment.mViewBind.tvRewardCash.text = "+" + TextFormatter.formatFloor(cashDelta) + ""
            theFragment.mViewBind.tvRewardCash.postDelayed({ animateCashReward(theFragment, videoReportResponse) }, 2500)
        }
    }

    /**
     * Counts tvTotalCash up from the cash recorded before the ad to the reported total.
     * animateCashNumber then publishes that total as the new CurrentCashBean.
     */
    private fun animateCashReward(theFragment: NewTaskTwoFragment, videoReportResponse: VideoReportResponse) {
        val start = theFragment.cashBeforeAd.toFloat()
        val end = videoReportResponse.userHaveCashNum.toFloat()
        theFragment.animateCashNumber(start, end, theFragment.mViewBind.tvTotalCash)
    }

    /**
     * haveCash is the last known cash total. onTaskReported sets it, and it is overwritten with
     * the end value when a cash animation finishes.
     */
    private var haveCash: Double = 0.0

    /**
     * currentCash is refreshed from AppStateHelper.getTotalCash() and sent to shortVideo2Report in
     * the scene-4 branch and in the dialog. The other branch of onAdRewardResponse sends whatever
     * value it last held.
     */
    private var currentCash = 0.0
    /**
     * cashBeforeAd is parsed from tvTotalCash in requestAd. It is the start point of the post-ad
     * cash delta and of the cash animation.
     */
    private var cashBeforeAd = 0.0
    private var adRewardResponse: AdRewardResponse? = null
    private var taskList: ArrayList<TaskConfigNewListBean>? = null
    /**
     * haveYuanBaoNum is the ingot count currently shown. Reward deltas are computed against it, so
     * it must be updated after each animation, as refreshYuanBao and updateYuanBaoNum do.
     */
    private var haveYuanBaoNum = 0
    private var todayProgressFlags: ArrayList<Int>? = null
    private var totalShowAmount = 0.0
    private var videoReportResponse: VideoReportResponse? = null
    private var dailyVideoShowNumMax = 0
    private var videoTaskSwitch = false

    /**
     * targetProgress is pushed by appViewModel, and currentProgress is taken from the first task.
     * onResume refetches the list when the two differ and targetProgress is positive.
     */
    private var targetProgress = 0
    private var currentProgress = 0
    private lateinit var taskReceiveAdapter: TaskReceiveAdapter3
    /**
     * focusTaskId is set by AdCallbackHandler when a task ad (not the video reward) is rewarded.
     * onTaskCompleteRefresh reads it when it is above zero.
     */
    private var focusTaskId: Int = 0
    /**
     * pendingDoubleReward is set by onAdRewardResponse for non-scene-4 rewards and cleared by
     * onVideoReport once the dialog opens. It decides whether the next video report shows the
     * dialog or the animation.
     */
    private var pendingDoubleReward = false

    private fun updateTaskList(
        theFragment: NewTaskTwoFragment,
        taskList: MutableList<TaskConfigNewListBean>
    ) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + taskList)
        // An empty list leaves currentProgress unchanged, avoiding get(0) on an empty list. The
        // list is still passed on, and refreshCompletedTasks reorders what the adapter ends up
        // showing.
        if (taskList.isNotEmpty()){
            theFragment.currentProgress = taskList.get(0).progress
        }
        theFragment.taskReceiveAdapter.oΟOoο(taskList)
        theFragment.refreshCompletedTasks()
    }

    private fun updateYuanBaoNum(
        theFragment: NewTaskTwoFragment,
        dataBean: IngotsWithdrawBean
    ) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + dataBean)
        // The new count becomes both the label and the baseline. Later ingot deltas in
        // onAdRewardResponse and onVideoReport subtract from this value.
        theFragment.mViewBind.tvYuanBaoNum.text = "${dataBean.userHaveYuanBaoNum}"
        theFragment.haveYuanBaoNum = dataBean.userHaveYuanBaoNum
    }

    private fun showCashReward(theFragment: NewTaskTwoFragment, it: TaskReportBean) {
        // The start is the pre-reward cash. For example, haveCash 5.0 with rewardAmount 0.5
        // animates from 4.5 to 5.0.
        val start = (it.haveCash-it.rewardAmount).toFloat()
        val end = it.haveCash.toFloat()
        theFragment.animateCashNumber(start, end, theFragment.mViewBind.tvTotalCash)
    }

    private fun onTaskReported(theFragment: NewTaskTwoFragment, it: TaskReportBean) {
        val container = theFragment.mViewBind.layoutRewardTips
        // false selects the cash-only panel: the ingot row is hidden and the cash text is 48sp.
        // Because the ingot row is then gone, showRedPacketRain uses no x offset.
        val stageSwitch = false
        theFragment.showRewardPanel(container, stageSwitch)
        theFragment.showRedPacketRain()

        SoundManager.play(0)
        SoundManager.play(5)
        theFragment.mViewBind.tvRewardCash.text = "+" + TextFormatter.formatFloor(it.rewardAmount) + ""
        theFragment.haveCash = it.haveCash

        // The same 2500 ms delay as the video path lets the red-packet rain finish before the
        // total counts up.
        theFragment.mViewBind.tvRewardCash.postDelayed({
            showCashReward(theFragment,it)

        }, 2500)
        AppStatsUtil.onEvent(EventKeys.TASK_REPORT_REWARD)

    }

    /**
     * The panel background and content are made visible, then the tips view plays its enter
     * animation. FinishAnimationListener then waits 1800 ms after it ends and calls
     * hideRewardTips. stageSwitch true shows the ingot row and shrinks the cash text to 20sp so
     * both fit.
     */
    private fun showRewardPanel(view: View, stageSwitch: Boolean) {
        mViewBind.layoutRewardBg.visibility = View.VISIBLE
        mViewBind.layoutRewardContent.visibility = View.VISIBLE
        if (stageSwitch) {
            mViewBind.layoutIngotReward.visibility = View.VISIBLE
            mViewBind.tvRewardCash.textSize = 20f
        } else {
            mViewBind.layoutIngotReward.visibility = View.GONE
            mViewBind.tvRewardCash.textSize = 48f
        }

        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim
        )
        view.startAnimation(anim)
        anim.setAnimationListener(FinishAnimationListener(view, this))
    }

    /**
     * Handles a reward response only when it carries ingots (yuanBao not 0) and comes from ad
     * place 7. Scene 4 is the value the dialog's skip path uses for its follow-up ad. That case
     * reports type 4 at once, while any other scene reports type 3 and sets pendingDoubleReward so
     * the resulting video report opens the dialog.
     */
    private fun onAdRewardResponse(theFragment: NewTaskTwoFragment, adReward: AdRewardResponse) {
        theFragment.adRewardResponse = adReward
        theFragment.pendingDoubleReward = false
        if (adReward.yuanBao != 0) {
            // The label shows the gain against the shown baseline. For example, userHaveYuanBaoNum
            // 180 against haveYuanBaoNum 100 shows "+80".
            theFragment.mViewBind.tvRewardYuanBao.text = "+" + (adReward.userHaveYuanBaoNum - theFragment.haveYuanBaoNum)

            if (adReward.adPlace == 7) {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adReward.scene)
                if (adReward.scene == 4) {
                    theFragment.currentCash = AppStateHelper.getTotalCash()
                    theFragment.homeViewModel.shortVideo2Report(
                        theFragment.currentCash,
                        adReward.yuanBao,
                        adReward.userHaveYuanBaoNum-adReward.yuanBao,
                        4
                    )
                } else {
                    theFragment.pendingDoubleReward = true
                    theFragment.homeViewModel.shortVideo2Report(
                        theFragment.currentCash,
                        adReward.yuanBao,
                        theFragment.haveYuanBaoNum,
                        3
                    )
                }
            }
        }
    }


    private fun startRedPacketCountdown() {
        try {
            // The timer runs 2525 ms with a 138 ms tick, so the children are launched one per
            // tick. The 10 views added by showRedPacketRain are all dispatched in roughly the
            // first 1.3 s, and later ticks do nothing once mRemainIndex is negative.
            object : CountDownTimer(2525, 138) {
                /**
                 * Children are launched from the last index down to 0. That child index is also
                 * the mode that RemoveViewAnimatorListenerAlt checks.
                 */
                var mRemainIndex: Int = mViewBind.layoutRedPacketRain.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        val num = mRemainIndex
                        if (num >= 0) {
                            val childAt = mViewBind.layoutRedPacketRain.getChildAt(num)
                            animateCoinFly(mViewBind.layoutRedPacketRain, childAt as ImageView,
                                mViewBind.ivCashTarget, num)
                            mRemainIndex--
                        }
                    } catch (e: Throwable) {
                        // Errors in a tick, such as a child that is not an ImageView, are logged
                        // and swallowed so the remaining ticks and onFinish still run.
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    //动画结束时关闭
                    activity?.run {
                        // Cleanup is skipped when the activity is null or finishing. Otherwise it
                        // hides the start icon, plays the scale animation on the background and
                        // removes every rain view, including ones the per-view listener left in
                        // place.
                        if (!isFinishing) {
                            mViewBind.ivRedPacketStart.visibility = View.INVISIBLE
                            mViewBind.layoutRewardBg.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.common_scale_view
                                ))
                            mViewBind.layoutRedPacketRain.removeAllViews()
                        }
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * TimeUtil.canClick() debounces taps. Status 3 shows a toast and stops. Status 2 claims the
     * reward, either after an ad when adRequest is 1 or by reporting directly. Any other status
     * routes to the tab that performs the task.
     */
    private fun onTaskItemClick(theFragment: NewTaskTwoFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.sll_go_answer) {
            if (!TimeUtil.canClick()){
                return
            }
            AppStatsUtil.onEvent(StringDecoder.decode("", "") + (position + 1) + StringDecoder.decode("", ""))
            // Status 3 is the value refreshCompletedTasks moves to the end and
            // updateTaskProgressView counts as done.
            if (theFragment.taskReceiveAdapter.data[position].status == 3) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return
            }
            SoundManager.play(4)
            // Status 2 is the state onTaskCompleteRefresh sums into pendingReward. A task ad
            // passes the task id, so AdCallbackHandler sees an id other than adTaskId and calls
            // reportTaskNew after the ad.
            if (theFragment.taskReceiveAdapter.data[position].status == 2) {
                AppStatsUtil.onEvent(EventKeys.TASK_RECEIVE_CLICK)
                val taskBean = theFragment.taskReceiveAdapter.data[position]
                if (taskBean.adRequest==1){
                    handleTaskAd(taskBean)
                }else{
                    taskViewModel.reportTaskNew(taskBean.id)
                }
                // trackParams records the tapped task's progress as a string.
                theFragment.trackParams[StringDecoder.decode("", "")] = theFragment.taskReceiveAdapter.data[position].progress.toString()
            } else {
                AppStatsUtil.onEvent(EventKeys.TASK_GO_CLICK)
                // Types 1 to 4 set taskType and open HOME. Type 5 opens VIDEO. Type 6 opens MINE
                // and also sets reloadTaskList, which this fragment observes to refetch its list.
                // Unknown types open HOME without setting taskType.
                when (theFragment.taskReceiveAdapter.data[position].taskType) {
                    1 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 1
                        appViewModel.switchTab.value = Tab.HOME
                    }
                    2 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 2
                        appViewModel.switchTab.value = Tab.HOME
                    }
                    3 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 3
                        appViewModel.switchTab.value = Tab.HOME
                    }
                    4 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 4
                        appViewModel.switchTab.value = Tab.HOME

                    }
                    5 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 5
                        appViewModel.switchTab.value = Tab.VIDEO
                    }

                    6 -> {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        appViewModel.taskType.value = 6
                        appViewModel.switchTab.value = Tab.MINE
                        appViewModel.reloadTaskList.value = true
                    }
                    else -> {
                        appViewModel.switchTab.value = Tab.HOME
                    }
                }


            }
        }
    }

    /**
     * adTaskId is a sentinel id for the standalone video reward. AdCallbackHandler compares its
     * stored id with it, so a real task id equal to this value would be handled as a video reward.
     */
    private var adTaskId = -1089
    private fun requestAdByPlace(
        adPlace: Int,
        adTaskId: Int,
        scene: Int
    ) {
        requestAd(adPlace, adTaskId, 0, false, scene)
    }

    private fun requestAd(
        adPlace: Int,
        adTaskId: Int,
        extraValue: Int,
        extraFlag: Boolean,
        scene: Int
    ) {
        // The method returns silently when no config exists for the place or the config's adId is
        // not positive. In that case cashBeforeAd is not touched and no callback will fire.
        val adConfig = AdConfigManager.getInstance().findAdConfig(adPlace) ?: return
        if (adConfig.adId <= 0) {
            return
        }

        // When the cash text ends with the suffix, the last character is dropped and the rest must
        // parse as a double. For example, a text of "1.25" plus that one-character suffix gives
        // 1.25. Without the suffix, cashBeforeAd keeps its previous value.
        val textString = mViewBind.tvTotalCash.text.toString()
        if (textString.endsWith(StringDecoder.decode("", ""))){
            val substring = textString.substring(0, textString.length - 1)
            cashBeforeAd = substring.toDouble()//  记录当前金额
        }


        // The handler carries the id and scene so that the dismissal callback can route the reward
        // back through this fragment.
        AdHelper.showAdById(
            activity,
            adConfig.adPlace,
            AdCallbackHandler(adTaskId, this, scene)
        )
    }

    private fun handleTaskAd(taskBean: TaskConfigNewListBean?) {
        // A null task sends the user to the HOME tab instead of requesting an ad.
        if (taskBean == null) {
            appViewModel.switchTab.value = Tab.HOME
        } else {
            requestAdByPlace(7, taskBean.id, 0)
        }
    }

    private val trackParams: MutableMap<String, String> = HashMap()

    /**
     * A true value sums rewardAmount over tasks in status 2 and publishes the sum. For example,
     * two such tasks with 0.3 and 0.2 publish 0.5. The list is then re-sorted. A false value does
     * nothing.
     */
    private fun onTaskCompleteRefresh(theFragment: NewTaskTwoFragment, refresh: Boolean) {
        if (refresh) {
            if (theFragment.focusTaskId > 0) {
                val focused = theFragment.taskReceiveAdapter.data.firstOrNull { it.id == theFragment.focusTaskId }
                focused?.status
            }


            var completedEarnings = 0.0
            for (item in theFragment.taskReceiveAdapter.data) {
                if (item.status == 2) completedEarnings += item.rewardAmount
            }
            appViewModel.pendingReward.value = completedEarnings
            theFragment.refreshCompletedTasks()
        }
    }

    /**
     * Moves one red-packet image from its screen position to ivCashTarget by animating two
     * properties together for 1180 ms, the first from the start x to the target x and the second
     * from the start y to the target y. The index becomes the listener's mode, so only the view at
     * index 0 removes itself when it ends.
     */
    private fun animateCoinFly(
        rewardLayout: RelativeLayout,
        cloneView: ImageView,
        coinIcon: ImageView,
        index: Int
    ) {
        rewardLayout.visibility = View.VISIBLE
        val startLocation = getLocationOnScreen(cloneView)
        val endLocationScreen = getLocationOnScreen(coinIcon)

        val animX = ObjectAnimator.ofFloat(
            cloneView,
            StringDecoder.decode("", ""),
            startLocation[0].toFloat(),
            endLocationScreen[0].toFloat()
        )
        animX.duration = 1180
        val animY = ObjectAnimator.ofFloat(
            cloneView,
            StringDecoder.decode("", ""),
            startLocation[1].toFloat(),
            endLocationScreen[1].toFloat()
        )
        animY.duration = 1180

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animX, animY)
        animatorSet.start()
        animatorSet.addListener(RemoveViewAnimatorListenerAlt(index, rewardLayout, cloneView))
    }

    /**
     * Works like animateCoinFly but flies toward ivIngotTarget and uses
     * RemoveViewAnimatorListener. The same index-0 rule decides which view removes itself.
     */
    private fun animateIngotFly(
        rewardLayout: RelativeLayout,
        cloneView: ImageView,
        coinIcon: ImageView,
        index: Int,
        startValue: Int
    ) {
        rewardLayout.visibility = View.VISIBLE
        val startLocation = getLocationOnScreen(cloneView)
        val endLocationScreen = getLocationOnScreen(coinIcon)

        val animX = ObjectAnimator.ofFloat(
            cloneView,
            StringDecoder.decode("", ""),
            startLocation[0].toFloat(),
            endLocationScreen[0].toFloat()
        )
        animX.duration = 1180
        val animY = ObjectAnimator.ofFloat(
            cloneView,
            StringDecoder.decode("", ""),
            startLocation[1].toFloat(),
            endLocationScreen[1].toFloat()
        )
        animY.duration = 1180

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animX, animY)
        animatorSet.start()
        animatorSet.addListener(RemoveViewAnimatorListener(index, rewardLayout, cloneView))
    }

    /**
     * Returns a new two-element array holding [x, y] of the view on screen.
     */
    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }


    /**
     * Counts the label linearly from start to end over 1000 ms. When it ends, haveCash takes the
     * end value and a CurrentCashBean is published. This fragment observes that bean in
     * updateCashBalance, so the final label is rewritten from its money field.
     */
    private fun animateCashNumber(startCash: Float, endCash: Float,numberView: TextView) {
        numberView.clearAnimation()

        val animator = ValueAnimator.ofFloat(startCash, endCash)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            updateCashText(numberView, it)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                //改变最终的值
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                haveCash = endCash.toDouble()
                appViewModel.currentCashBean.value =
                    CurrentCashBean(TextFormatter.formatFloor(endCash.toDouble()).toDouble(), true)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.start()
    }

    private fun updateCashText(cashTextView: TextView, animation: ValueAnimator) {
        // animatedValue is a Float here, and it is turned into text and back to a double before
        // formatting.
        val cash = animation.animatedValue.toString().toDouble()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cash)
        cashTextView.text = TextFormatter.formatFloor(cash) + ""
    }

    /**
     * Same linear 1000 ms count as the cash counter, but with ints and no end listener. Callers
     * set haveYuanBaoNum themselves, as refreshYuanBao does right after starting it.
     */
    private fun animateYuanBaoNumber(startCount: Int, endCount: Int, countTextView: TextView) {
        countTextView.clearAnimation()

        val animator = ValueAnimator.ofInt(startCount, endCount)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            updateTextValue(countTextView, it)
        }
        animator.start()
    }

    private fun updateTextValue(countTextView: TextView, animation: ValueAnimator) {
        val obj = animation.animatedValue.toString()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + obj)
        countTextView.text = obj
    }

    private fun updateTaskProgressView() {

        // Does nothing unless the today-progress block is visible. That is why updateTodayViews
        // sets its visibility before calling here.
        if (mViewBind.layoutTodayProgress.visibility == View.VISIBLE) {

            val todayTaskTotalCount = taskReceiveAdapter.data.size
            totalShowAmount = 0.0
            for (item in taskReceiveAdapter.data) {
                totalShowAmount += item.showAmount
            }

            // Only status 3 counts as complete. With no tasks, 0 equals 0, so the all-done state
            // is shown and the progress grid is hidden below.
            val todayTaskCompleteCount =
                taskReceiveAdapter.data.filter { it.status == 3 }.size
            if (todayTaskCompleteCount == todayTaskTotalCount) {
                mViewBind.tvTodayAmount.invisible()
                mViewBind.tvTodayAmountUnit.invisible()
                mViewBind.tvTodayAmountLabel.invisible()
                mViewBind.tvTodayAllDone.visible()
                mViewBind.pbTodayProgress.progress = 0
            } else {
                mViewBind.tvTodayAllDone.invisible()
                mViewBind.tvTodayAmount.text = TextFormatter.formatAmount(totalShowAmount.toString())
                mViewBind.tvTodayAmount.visible()
                mViewBind.tvTodayAmountUnit.visible()
                mViewBind.tvTodayAmountLabel.visible()
                mViewBind.pbTodayProgress.progress = todayTaskCompleteCount
            }
            mViewBind.pbTodayProgress.max = todayTaskTotalCount
            // The same count text, for example "2/5", is also rebuilt below with the completed
            // part highlighted in tvTodayProgressText.
            mViewBind.tvTodayProgressCount.text = "$todayTaskCompleteCount/$todayTaskTotalCount"


            // The grid is skipped for an empty list because a GridLayoutManager needs a span count
            // of at least 1.
            if (todayTaskTotalCount != 0) {
                mViewBind.rvTodayProgress.visibility = View.VISIBLE
                mViewBind.rvTodayProgress.layoutManager = GridLayoutManager(
                    context,
                    todayTaskTotalCount
                )
                mViewBind.rvTodayProgress.adapter = todayProgressAdapter
                todayProgressFlags?.clear()
                // One flag per task, 1 for the first completed-count cells. For example, 5 tasks
                // with 2 done gives a 5-column grid with flags [1,1,0,0,0].
                for (index in 0 until todayTaskTotalCount) {
                    if (index < todayTaskCompleteCount) {
                        todayProgressFlags?.add(1)
                    } else {
                        todayProgressFlags?.add(0)
                    }
                }
                todayProgressAdapter.oΟOoο(todayProgressFlags)
                todayProgressAdapter.notifyDataSetChanged()
            } else {
                mViewBind.rvTodayProgress.visibility = View.GONE
            }
            val text =
                "${todayTaskCompleteCount}/${todayTaskTotalCount}"
            mViewBind.tvTodayProgressText.text = TextStyleUtils.highlight(
                text,
                "${todayTaskCompleteCount}",
                Color.parseColor(StringDecoder.decode("", ""))
            )
        }
    }

    private fun onTargetProgress(theFragment: NewTaskTwoFragment, it: Int) {
        LogUtils.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + theFragment.currentProgress + StringDecoder.decode("", "") + it
        )
        // Only stores the target. onResume compares it with currentProgress and refetches when
        // they differ.
        theFragment.targetProgress = it
    }

    private lateinit var todayProgressAdapter: TaskTodayProgressAdapter

    private fun updateCashBalance(theFragment: NewTaskTwoFragment, cashBean: CurrentCashBean) {
        val cashValue = cashBean.money
        // The money value is written as is. The same label is also rewritten in place by the cash
        // count animation.
        theFragment.mViewBind.tvTotalCash.text = "$cashValue"+""
    }

    private fun onLoginInfoChanged(theFragment: NewTaskTwoFragment, loginEvent: UserLoginInfo) {
        theFragment.taskViewModel.getTaskConfigNew()
    }

    private fun onTaskTemplateChanged(theFragment: NewTaskTwoFragment, template: TaskTemplateNewBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + template)
        if (template != null) {
            theFragment.videoTaskSwitch = template.videoTaskSwitch == 1
            theFragment.dailyVideoShowNumMax = template.dailyVideoShowNumMax
            // The stored timestamp defaults to the current server time, so a first run counts as
            // today and nothing is reset. When the stored day is not today, the daily video
            // counter goes back to 0. Either way, the timestamp is then overwritten with the
            // server time.
            if (!TimeUtils.isToday(
                    KvCache.getLongWithDefault(
                        StringDecoder.decode("", ""),
                        AdConfigManager.getServerTime()
                    )
                )
            ) {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                KvCache.putInt(StringDecoder.decode("", ""), 0)
            }
            KvCache.putLong(
                StringDecoder.decode("", ""),
                AdConfigManager.getServerTime()
            )
            theFragment.updateVideoTaskView()
            theFragment.updateTodayViews(
                template.todayProgressSwitch == 1,
                template.dailyCashSwitch == 1
            )
        }
    }

    /**
     * While the video task is enabled, the remaining count is max minus the cached count. For
     * example, 5 minus 2 gives a hint with "3" highlighted. The progress bar has max 1: it shows
     * full while ads remain and empty once the count reaches the max.
     */
    private fun updateVideoTaskView() {
        if (videoTaskSwitch) {
            mViewBind.layoutVideoTask.visibility = View.VISIBLE
            val videoAdCount = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val leftCount = dailyVideoShowNumMax - videoAdCount
            val leftStr = "$leftCount"
            val str = StringDecoder.decode("", "") + leftCount + StringDecoder.decode("", "")
            mViewBind.tvVideoTaskTips.text = TextStyleUtils.highlight(
                str,
                leftStr,
                Color.parseColor(StringDecoder.decode("", ""))
            )
            // The badge, icon and button states change only when a positive max is known. With max
            // 0, only the hint text is updated.
            if (dailyVideoShowNumMax > 0 && videoAdCount >= 0) {
                mViewBind.pbVideoTask.max = 1
                if (videoAdCount >= dailyVideoShowNumMax) {
                    mViewBind.tvVideoTaskBadge.gone()
                    mViewBind.ivVideoTaskIcon.gone()
                    mViewBind.pbVideoTask.progress = 0
                    mViewBind.btnVideoReward.setBackgroundResource(R.drawable.btn_task_recive_video_complete)
                } else {
                    mViewBind.pbVideoTask.progress = 1
                    mViewBind.tvVideoTaskBadge.visible()
                    mViewBind.tvVideoTaskDesc.text = ""
                    mViewBind.btnVideoReward.setBackgroundResource(R.drawable.btn_task_recive_video)
                }
                mViewBind.tvVideoTaskReward.text = StringDecoder.decode("", "")
            }
        } else {
            mViewBind.layoutVideoTask.visibility = View.GONE
        }
    }

    /**
     * todaySwitch shows or hides the title and the progress block together. The daily-cash label
     * is shown only when the cached flag (defaulting to true) and cashSwitch are both set. The
     * progress view is redrawn after the block becomes visible, because updateTaskProgressView
     * checks that visibility.
     */
    private fun updateTodayViews(todaySwitch: Boolean, cashSwitch: Boolean) {
        mViewBind.tvTodayTitle.visibleOrGone(todaySwitch)
        mViewBind.layoutTodayProgress.visibleOrGone(todaySwitch)
        if (todaySwitch) { // 显示当日任务进度
            mViewBind.layoutTodayCash.visibleOrGone(todaySwitch)
            val hasClicked = KvCache.getBoolean(StringDecoder.decode("", ""), true)
            if (hasClicked && cashSwitch) {
                mViewBind.tvDailyCash.visibility = View.VISIBLE
            }
            updateTaskProgressView()
        } else { // 隐藏当日任务进度
            mViewBind.layoutTodayCash.visibleOrGone(false)
            mViewBind.tvDailyCash.visibleOrGone(false)
        }
    }

    /**
     * Counts the ingot label from the shown baseline to the reported total. The baseline is moved
     * at once, and the account info is then refetched.
     */
    private fun refreshYuanBao(
    theFragment: NewTaskTwoFragment,
    videoReport: VideoReportResponse
    ) {
        val current = theFragment.haveYuanBaoNum
        val end = videoReport.userHaveYuanbao
        val textView = theFragment.mViewBind.tvYuanBaoNum
        theFragment.animateYuanBaoNumber(current, end, textView)
        theFragment.haveYuanBaoNum = videoReport.userHaveYuanbao
        theFragment.userInfoModel.getUserAccountInfo()
    }

    /**
     * Same timed launch as the red-packet countdown, over layoutIngotRain toward ivIngotTarget.
     * Its onFinish clears the ingot views and hides ivIngotStart without the background scale
     * animation.
     */
    private fun startIngotCountdown(startValue: Int) {
        try {
            object : CountDownTimer(2525, 138) {
                var mRemainIndex: Int = mViewBind.layoutIngotRain.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        val num = mRemainIndex
                        if (num >= 0) {
                            val childAt = mViewBind.layoutIngotRain.getChildAt(num)
                            animateIngotFly(mViewBind.layoutIngotRain, childAt as ImageView,
                                mViewBind.ivIngotTarget, num, startValue)
                            mRemainIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    //动画结束时关闭
                    activity?.run {
                        if (!isFinishing) {
                            mViewBind.ivIngotStart.visibility = View.INVISIBLE
                            mViewBind.layoutIngotRain.removeAllViews()
                        }
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Stacks ten ingot images at ivIngotStart's window position, raised by half its measured
     * height. The countdown then launches them one per tick, so earlier rain views are removed
     * first.
     */
    private fun showIngotRain(startValue: Int) {
        val theFragment = this
        mViewBind.layoutIngotRain.removeAllViews()
        val origin = IntArray(2)
        mViewBind.ivIngotStart.getLocationInWindow(origin)
        for (index in 0 until 10) {
            val view = ImageView(theFragment.context)
            view.setBackgroundResource(R.drawable.home_ingots)
            view.x = origin[0].toFloat()
            view.y = origin[1].toFloat() - mViewBind.ivIngotStart.measuredHeight / 2
            mViewBind.layoutIngotRain.addView(view)
        }
        startIngotCountdown(startValue)
    }

    private fun showRedPacketRain() {
        mViewBind.layoutRedPacketRain.removeAllViews()
        val origin = IntArray(2)
        mViewBind.ivRedPacketStart.getLocationInWindow(origin)
        for (index in 0 until 10) {
            val view = ImageView(context)
            view.setBackgroundResource(R.drawable.home_red_reward_packed)
            view.x = origin[0].toFloat()
            // When the ingot row is visible, red packets start 80dp to the right so the two rains
            // do not overlap. showRewardPanel must already have set that visibility, as
            // onVideoReport does by calling it first.
            val baseOffset = if (mViewBind.layoutIngotReward.visibility == View.VISIBLE) {
                DimensionUtil.dp2px(context, 80f)
            } else 0
            view.x = origin[0].toFloat() + baseOffset.toFloat()
            view.y = origin[1].toFloat()
            mViewBind.layoutRedPacketRain.addView(view)
        }
        startRedPacketCountdown()
    }

    /**
     * Plays the exit animation and sets the view to GONE only when it ends. The view stays visible
     * while the animation runs.
     */
    private fun hideRewardTips(answerView: View) {
        val anim = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim_end
        )
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                answerView.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        answerView.startAnimation(anim)
    }

    private fun onRefreshTrigger(theFragment: NewTaskTwoFragment, triggerEvent: Boolean?) {
        theFragment.taskViewModel.getTaskConfigNew()
    }

    /**
     * onSkipReward reports type 2 and requests a follow-up place-7 ad with scene 4, whose reward
     * onAdRewardResponse handles in its scene-4 branch. onDoubleReward re-posts the stored video
     * report, so onVideoReport plays the reward animation.
     */
    private fun showDoubleRewardDialog(adReward: AdRewardResponse) {
        currentCash = AppStateHelper.getTotalCash()
        DoubleRewardDialog(
            requireContext(),
            currentCash,
            adReward.yuanBao,
            object : DoubleRewardDialog.RewardCallback {
                override fun onSkipReward() {
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adReward.scene)
                    currentCash = AppStateHelper.getTotalCash()
                    homeViewModel.shortVideo2Report(
                        currentCash,
                        adReward.yuanBao,
                        haveYuanBaoNum,
                        2,
                        false
                    )
                    requestAdByPlace(7, adTaskId, 4)
                    YoYoApplication.instance.setHomePress(HomePress.ad_double)
                    AppStatsUtil.onEvent(EventKeys.TASK_DOUBLE_REWARD)
                }

                override fun onDoubleReward() {
                    homeViewModel.videoReportAlt.value = videoReportResponse
                }
            }).show()
    }

    /**
     * Keeps the original order but moves status-3 tasks to the end. The other tasks are stably
     * sorted by status, highest first, so statuses [1,2,3,2] become [2,2,1,3]. The first task in
     * status 2 or 1 gets showHandAnimator set, and no task's flag is cleared here.
     */
    fun refreshCompletedTasks() {
        // First get all data
        val allData = taskReceiveAdapter.data
        val newList = ArrayList<TaskConfigNewListBean>()
        for (item in allData) {
            if (item.status != 3) {
                newList.add(item)
            }
        }

        //不要排序 直接添加
        val allData1 = taskReceiveAdapter.data
        val newList1 = ArrayList<TaskConfigNewListBean>()
        for (item in allData1) {
            if (item.status == 3) {
                newList1.add(item)
            }
        }

        // 已完成的任务排在最后
        val sortedList = newList.sortedWith(compareByDescending { it.status }) + newList1

        for (item in sortedList) {
            if (item.status == 2||item.status==1) {
                item.showHandAnimator = true
                break
            }
        }

        // Transfer data to adapter
        taskReceiveAdapter.oΟOoο(sortedList)
        taskReceiveAdapter.notifyDataSetChanged()
    }

    /**
     * Nested callbacks, AdCallbackHandler and FinishAnimationListener, reach the fragment's
     * private ad id, view models, focus id and hideRewardTips through these helpers.
     */
    companion object {
        fun getAdTaskId(fragment: NewTaskTwoFragment): Int = fragment.adTaskId
        fun getHomeViewModelOf(fragment: NewTaskTwoFragment): RequestHomeViewModel = fragment.homeViewModel
        fun getTaskViewModelOf(fragment: NewTaskTwoFragment): RequestTaskViewModel2 = fragment.taskViewModel
        fun setFocusTaskId(fragment: NewTaskTwoFragment, taskId: Int) {
            fragment.focusTaskId = taskId
        }
        fun onReceiveClick(fragment: NewTaskTwoFragment, view: View) = fragment.hideRewardTips(view)
    }

    /**
     * Click function that switches the app tab to HOME and marks homeTabShown.
     */
    internal object HomeTabOpener : (View) -> Unit {
        override fun invoke(view: View) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.HOME
            appViewModel().homeTabShown.value = true
        }
    }

    /**
     * Receives the ad SDK's results for one request. index is the scene passed to requestAd and is
     * forwarded to reportAdReward.
     */
    class AdCallbackHandler(
        private val adTaskId: Int,
        private val fragment: NewTaskTwoFragment,
        private val index: Int
    ) : AdHelper.AdBannerCallback {

        override fun onEcpmReceived(ecpm: EcpmBean) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onAdDismissed(ecpm: EcpmBean, rewarded: Boolean) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rewarded)
            var helper = AppStateHelper
            val ctx = YoYoApplication.instance.applicationContext
            // If the ad left the app in the background, the app is brought back to the front
            // before any reward handling.
            if (!helper.isAppInForeground(ctx)) {
                helper.bringAppToFront(YoYoApplication.instance.applicationContext)
            }
            // Only a rewarded ad from placement 7 counts. A matching adTaskId means the standalone
            // video reward, which reports the ad reward and adds one to the daily counter (for
            // example 2 becomes 3). Any other id is a task ad, which reports that task and records
            // it as focusTaskId.
            if (rewarded && ecpm.adPlacement == 7) {
                LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (adTaskId == getAdTaskId(fragment)) {
                    LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    getHomeViewModelOf(fragment).reportAdReward(ecpm, index)
                    var cache = KvCache
                    val rewarded = cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                    cache.putInt(StringDecoder.decode("", ""), rewarded + 1)
                    AppStatsUtil.trackEvent(EventKeys.AD_REWARD_SUCCESS)
                } else {
                    getTaskViewModelOf(fragment).reportTaskNew(adTaskId)
                    setFocusTaskId(fragment, adTaskId)
                }
            }
        }

        override fun onAdClosed() {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val toastText = StringDecoder.decode("", "")
            // The toast text is styled by highlightWithSize at size 24 and shown through
            // ToastLayoutHelper.
            val styledText = TextFormatter.highlightWithSize(
                toastText,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                24
            )
            ToastLayoutHelper.showRewardToast(null, styledText, 7)
        }

        override fun onAdClick2() {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onAdFailed(errorMsg: String?) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMsg)
            // The SDK's error message is appended to the toast. A null message appears as "null"
            // through Kotlin string concatenation.
            ToastUtils.showShort(StringDecoder.decode("", "") + errorMsg)
        }
    }

    /**
     * Removes the animated view from its layout when the animation ends, but only when mode is 0
     * and the layout is not null. Callers pass the child index as mode, so only the view at index
     * 0 removes itself and the rest wait for removeAllViews.
     */
    class RemoveViewAnimatorListener(
        private val mode: Int,
        private val layout: RelativeLayout?,
        private val view: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (mode == 0 && layout != null) {
                layout.removeView(view)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Same removal rule as RemoveViewAnimatorListener. This copy is attached to the red-packet
     * flights.
     */
    class RemoveViewAnimatorListenerAlt(
        private val mode: Int,
        private val layout: RelativeLayout?,
        private val view: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (mode == 0 && layout != null) {
                layout.removeView(view)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * After the enter animation ends, waits 1800 ms and then hides the tips view through the outer
     * companion's onReceiveClick, which calls hideRewardTips.
     */
    class FinishAnimationListener(
        private val view: View,
        private val fragment: NewTaskTwoFragment
    ) : Animation.AnimationListener {

        companion object {
            private fun finishAnimation(fragment: NewTaskTwoFragment, view: View) {
                onReceiveClick(fragment, view)
            }
        }

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            view.postDelayed({ finishAnimation(fragment, view) }, 1800L)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Click function that opens the MINE tab, requests a refresh of it and plays sound effect 4.
     */
    internal object MineTabOpener : (View) -> Unit {
        override fun invoke(view: View) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.MINE
            appViewModel().refreshMine.value = true
            SoundManager.playEffect(4)
        }
    }

    /**
     * Records a tracking event, opens the MINE tab, marks mineTabShown and plays sound effect 4.
     */
    internal object MineTabOpenerWithTrack : (View) -> Unit {
        override fun invoke(view: View) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.MINE
            appViewModel().mineTabShown.value = true
            SoundManager.playEffect(4)
        }
    }

    /**
     * Calls the producer, casts its result to ViewModelStoreOwner and returns that owner's store.
     * A result that is not an owner throws ClassCastException.
     */
    class OwnerStoreProducer(
        private val ownerProducer: Function0<*>
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }

    /**
     * Same as OwnerStoreProducer: the producer's result must be a ViewModelStoreOwner, whose store
     * is returned.
     */
    class OwnerStoreProducerAlt(
        private val ownerProducer: Function0<*>
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }
}
