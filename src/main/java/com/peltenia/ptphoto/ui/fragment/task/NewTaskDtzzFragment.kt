/*
 * Shows the task list and its rewards. Tapping a row's action button dispatches on the task's
 * status. Status 2 either reports the task at once or, when the task asks for an ad, shows a
 * reward ad first. Status 1 hands the tapped view to another handler. The separate watch-video
 * button shows a reward ad tagged with rewardSeed instead of a task id. Each task report updates
 * the reward and cash texts and plays the reward-tips animation.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.FragmentTaskBinding
import com.peltenia.ptphoto.ui.adapter.TaskReceiveAdapter2
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestTaskViewModel2
import com.peltenia.ptphoto.viewmodel.state.TaskViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 任务页（鸿蒙/EMUI13）：任务列表，去完成回首页，领取直接上报或先看激励视频（AdCallback）
 */
class NewTaskDtzzFragment : BaseFragment1<TaskViewModel, FragmentTaskBinding>() {

    private val taskViewModel: RequestTaskViewModel2 by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()

    private lateinit var taskAdapter: TaskReceiveAdapter2

    // 看视频领元宝（不属于任何任务）的广告标记
    private val rewardSeed = -1089
    private var selectedTaskId = 0

    fun getRewardSeed() = rewardSeed
    fun getHomeViewModelOf() = homeViewModel
    fun getTaskViewModelOf() = taskViewModel
    fun setSelectedTaskId(taskId: Int) {
        selectedTaskId = taskId
    }

    override fun initView(savedInstanceState: Bundle?) {
        taskAdapter = TaskReceiveAdapter2(arrayListOf())
        mViewBind.rvTask.setupRecyclerView(LinearLayoutManager(context), taskAdapter)
        taskAdapter.addChildClickViewIds(R.id.sll_go_answer)
        // Only sll_go_answer is registered, so this handler fires only for that child. Statuses
        // other than 1 and 2 do nothing.
        taskAdapter.setOnItemChildClickListener { _, view, position ->
            val task = taskAdapter.data[position]
            when (task.status) {
                2 -> if (task.adRequest == 1) showRewardAd(task.id, 0) else taskViewModel.reportTaskNew(task.id)
                1 -> NewTaskDtzzFragmentCreateObserver13(view)
            }
        }
        setOnclickNoRepeat(mViewBind.btnWatchVideo) { showRewardAd(rewardSeed, 0) }
    }

    override fun createObserver() {
        taskViewModel.taskConfigList.observe(this) { taskAdapter.setList(it) }
        taskViewModel.taskReport.observe(this) {
            // Only the reward text gets a leading plus sign; the cash text shows the plain
            // formatted amount.
            mViewBind.tvRewardAmount.text = "+${TextFormatter.formatAmount(it.rewardAmount)}"
            mViewBind.tvCash.text = TextFormatter.formatAmount(it.haveCash)
            showRewardTips(mViewBind.rewardTipsLayout)
        }
    }

    override fun lazyLoadData() {
        taskViewModel.getTaskConfigNew()
    }

    private fun showRewardAd(taskId: Int, index: Int) {
        // Ad config 7 must exist and have a positive adId, otherwise the tap does nothing; for
        // example, adId 0 returns before any ad. The ad is shown at the config's adPlace, not at
        // 7.
        val adConfig = AdConfigManager.getInstance().findAdConfig(7)?.takeIf { it.adId > 0 } ?: return
        AdHelper.showAdById(activity, adConfig.adPlace, AdCallback(taskId, this, index))
    }

    private fun showRewardTips(view: View) {
        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        anim.setAnimationListener(DelayedActionAnimationListener(view, this))
        view.startAnimation(anim)
    }

    fun onRewardTipsClick(view: View) {
        view.visibility = View.GONE
    }
}
