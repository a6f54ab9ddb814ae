/*
 * Shows the WeChat withdrawal-welfare task screen: a list of task groups, an animated balance, a
 * title and banner, and the handling for leaving the screen. Task data comes from the fragment
 * arguments or from appViewModel.taskUpdates after homeViewModel.getWxTaskNew(), and every arrival
 * goes through bindTasks, which marks items, refreshes the adapter and animates the balance from
 * the last shown value. The adapter's item click claims a reward through requestReward, while its
 * reward action plays an ad. When that ad's reward is verified, the item id is kept in
 * pendingItemId so the next task update opens the progress dialog for it. taskData,
 * selectedTaskIndex and pendingItemId are the state these callbacks share.
 */
package com.peltenia.ptphoto.ui.fragment.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.ReceiveWxBean
import com.peltenia.ptphoto.data.model.bean.TaskBean
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.databinding.FragmentWithdrawalWelfareNewBinding
import com.peltenia.ptphoto.ui.adapter.WithdrawalWelfareNewAdapter
import com.peltenia.ptphoto.ui.widget.dialog.LeaveWalfareDialog
import com.peltenia.ptphoto.ui.widget.dialog.WechatWithdrawTaskProgressDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.state.WithdrawalWelfareViewModel
import toast.core.MessageHelper
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick
import java.util.ArrayList

class WithdrawalWelfareNewFragment : BaseFragment1<WithdrawalWelfareViewModel, FragmentWithdrawalWelfareNewBinding>() {
    /**
     * Last bean passed to bindTasks; read by the leave dialog, the explain image and
     * showTaskProgressDialog.
     */
    private var taskData: WxTaskNewBean? = null
    /**
     * Index into taskData.tasks of the group whose reward ad was last started; set in onReward and
     * read by showTaskProgressDialog.
     */
    private var selectedTaskIndex = 0
    /**
     * Item id whose ad reward was verified, or 0 for none; set in onAdDismissed and cleared once
     * the progress dialog is built.
     */
    private var pendingItemId: Int = 0

    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()

    private lateinit var adapter: WithdrawalWelfareNewAdapter
    private var taskList: ArrayList<TaskBean>? = null
    private var progressDialog: WechatWithdrawTaskProgressDialog? = null

    /**
     * Start value for the next balance animation, e.g. a balance of 1.5 after showing 0 animates
     * 0→1.5, and a later 2.0 animates 1.5→2.0.
     */
    private var displayedMoney = 0f //当前显示的余额
    private var moneyAnimator: ValueAnimator? = null

    override fun createObserver() {
        //通知广播更新界面
        appViewModel.taskUpdates.observe(this) { newTaskBean: WxTaskNewBean? ->
            newTaskBean?.let { bindTasks(it) }
            // Runs after bindTasks so the dialog reads the item's refreshed progress; if the
            // dialog returns early, the id stays pending for the next update.
            if (pendingItemId > 0) {
                showTaskProgressDialog(pendingItemId)
            }
        }
        // 微信登录回调
        appViewModel.wxLoginCode.observeInFragment(this) { oauthCode ->
            loginViewModel.bindWx(oauthCode, false)
        }
        // Any user-info change reloads the task data; the info value itself is not used.
        appViewModel.userInfoEvent.observeInFragment(this) { info ->
            homeViewModel.getWxTaskNew()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnclick(mViewBind.ivBack) {
            // Ignores taps that come within 1000 ms of the previous throttled action.
            if(TimeUtil.shouldThrottle(1000L)){
                return@setOnclick
            }

            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            // One-shot flag defaulting to true: the first exit shows the leave dialog and clears
            // the flag, and later exits navigate directly. If extractTipsTextImg is null, no
            // dialog shows and this press does not navigate, but the flag is still cleared.
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)) {
                taskData?.extractTipsTextImg?.let {
                    LeaveWalfareDialog(
                        requireContext(),
                        it
                    ) {
                        nav().navigateUp()
                        appViewModel.backEvent.value = true
                    }
                        .show()
                }
                KvCache.putBoolean(StringDecoder.decode("", ""),false)
            } else {
                nav().navigateUp()
                appViewModel.backEvent.value = true
            }
        }

        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

        addBackPressedListener()

        // Only the initial, empty list handed to the adapter; later data arrives through
        // adapter.updateList.
        taskList = arrayListOf()
        adapter = WithdrawalWelfareNewAdapter(taskList!!)
        mViewBind.rvTask.setupRecyclerView(LinearLayoutManager(context), adapter)
        val listener = object : WithdrawalWelfareNewAdapter.OnActionListener {
            override fun onItemClick(itemId: Int, taskIndex: Int) {
                requestReward(itemId)
            }

            override fun onHandClick() {
                if (TimeUtil.shouldThrottle(1000L)){
                    return
                }
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                // The login result comes back as appViewModel.wxLoginCode, which createObserver
                // passes to bindWx.
                WechatLogin.loginWithWechat(requireActivity())
            }

            override fun onReward(itemId: Int, taskIndex: Int) {

                val nowTime = System.currentTimeMillis()
                // 30-second cooldown kept in KvCache: with a stored time t, a press at t+12,000 ms
                // is rejected with a message, and a press at t+30,000 ms passes and overwrites t.
                // The time is stored before the ad is shown.
                if (nowTime - KvCache.getLong(StringDecoder.decode("", "")) < 30_000) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    return
                }
                KvCache.putLong(StringDecoder.decode("", ""), System.currentTimeMillis())

                // The same 18 is compared with ecpmBean.adPlacement in onAdDismissed to accept the
                // reward.
                showRewardAd(18, itemId)
                selectedTaskIndex = taskIndex
            }

            override fun onGoHome() {
                nav().navigateUp()
                appViewModel.tabEvent.value = Tab.HOME
            }
        }
        adapter.setActionListener(listener)

        // An argument bean fills the screen before the network result arrives.
        val serializable = arguments?.getSerializable(StringDecoder.decode("", ""))
        if (serializable != null) {
            bindTasks(serializable as WxTaskNewBean)
        }
        homeViewModel.getWxTaskNew()
        // Uses taskData as it stands here, which only an argument bean can have set.
        Glide.with(this).load(taskData?.officialExplainImg)
            .into(mViewBind.ivExplain)
    }

    /**
     * In open groups, openIndex becomes the first group that has a claimable item (not received,
     * progress ≥ total), highLight goes on the first unfinished unreceived item, and showHand goes
     * on the first claimable item. Example: open group A [received, 3/5] and open group B [5/5
     * unreceived] give openIndex 1, A's 3/5 highlighted and the hand on B's item. Flags are set on
     * the bean's own item objects.
     */
    private fun bindTasks(bean: WxTaskNewBean) {
        val tasks = arrayListOf<TaskBean>()
        var openIndex = -1
        var foundOpen = false
        var foundDone = false
        if (bean.tasks != null) {
            for (task in bean.tasks) {
                if (task.open) {
                    if (openIndex == -1) {
                        val item = task.items.firstOrNull { !it.received && it.taskProgress >= it.totalTaskNum }
                        if (item != null) {
                            openIndex = bean.tasks.indexOf(task)
                        }
                    }
                    if (!foundOpen) {
                        val item = task.items.firstOrNull { !it.received && it.taskProgress < it.totalTaskNum }
                        if (item != null) {
                            foundOpen = true
                            item.highLight = true
                        }
                    }

                    if (!foundDone) {
                        for (item in task.items) {
                            if (!item.received && item.taskProgress >= item.totalTaskNum) {
                                item.showHand = true
                                foundDone = true
                                break
                            }
                        }
                    }
                }
            }

            // Second pass: if nothing is claimable, the hand goes to the first unfinished item of
            // the first open group that has one; every group, open or not, is copied into the
            // list.
            for (task in bean.tasks) {
                if (task.open && !foundDone) {
                    val first = task.items.firstOrNull { !it.received && it.taskProgress < it.totalTaskNum }
                    if (first != null) {
                        first.showHand = true
                        foundDone = true
                    }
                }
                tasks.add(task)

            }
        }
        taskData = bean
        val l = System.currentTimeMillis()
        //绑定数据
        adapter.updateList(tasks)
        // The range excludes -1, so the list scrolls only when a claimable group was found.
        if (openIndex in 0..<adapter.data.size) {
            mViewBind.rvTask.scrollToPosition(openIndex)
        }

        mViewBind.tvTitle.text = TextFormatter.highlightBold(
            bean.titleCopywriting,
            bean.titleTintCopywriting,
            StringDecoder.decode("", "")
        )

        // 更新余额
        animateMoney(displayedMoney, bean.wxMoneyHave.toFloat())
        appViewModel.walletMoney.value = bean.wxMoneyHave
        displayedMoney = bean.wxMoneyHave.toFloat()

        // Balance 0.8 with lotteryAmount 1.0 shows the highlighted banner copy; at 1.0 or more it
        // shows titleExtractCopywriting.
        if (bean.wxMoneyHave < bean.lotteryAmount) {
            mViewBind.tvBanner.text = TextFormatter.highlightBold(bean.bannerCopywriting, bean.bannerTintCopywriting, StringDecoder.decode("", ""))
        } else {
            mViewBind.tvBanner.text = bean.titleExtractCopywriting
        }
    }

    private fun requestReward(itemId: Int) {
        // Each call observes a new LiveData with the fragment as owner; the toast shows when the
        // claim result arrives.
        homeViewModel.receiveWxTaskNew(itemId).observe(this) { bean ->
            showReceiveToast(bean)
        }
    }

    private fun showRewardAd(platform: Int, itemId: Int) {
        // Does nothing when no config matches or its adId is 0 or less.
        AdConfigManager.getInstance().findAdConfig(platform)
            ?.let {
                if (it.adId > 0) {
                    AdHelper.showAdById(activity, it.adPlace, object : AdHelper.AdBannerCallback {
                        override fun onEcpmReceived(ecpmBean: EcpmBean) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                        override fun onAdClosed() {
                        }
                        override fun onAdFailed(error: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error)
                        }



                        override fun onAdDismissed(ecpmBean: EcpmBean, isRewardVerify: Boolean) {
                            // 广告关闭后若应用在后台则切回前台
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                            // Returns the app to the foreground if the ad left it in the
                            // background.
                            AppStateHelper.apply {
                                if (!isAppInForeground(YoYoApplication.getInstance().applicationContext)) {
                                    bringAppToFront(YoYoApplication.getInstance().applicationContext)
                                }
                            }
                            // Only a verified reward from placement 18 reports the item and marks
                            // it pending; the dialog then waits for the next taskUpdates emission.
                            if (isRewardVerify && (ecpmBean.adPlacement == 18)) {
                                homeViewModel.welfareAdReport(itemId)
                                pendingItemId = itemId
                            }
                        }

                        override fun onAdClick2() {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    })
                }

            }
    }

    private fun showReceiveToast(bean: ReceiveWxBean?) {
        MessageHelper.showCustomToast(R.layout.custom_center_toast_welfare)
        MessageHelper.showRewardMoney(bean!!.rewardMoney)
        SoundManager.playSound(18)
    }


    private fun animateMoney(from: Float, to: Float) {
        // One-second linear count-up; text is written only while resumed, and the end callback
        // writes the exact target and sets homeRefresh.
        moneyAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue.toString().toDouble()
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
                if (isResumed) {
                    mViewBind.tvMoney.text = String.format(StringDecoder.decode("", ""), value) + ""
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束时强制更新UI
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (isResumed){
                        mViewBind.tvMoney.text = String.format(StringDecoder.decode("", ""), to)+""
                        appViewModel.homeRefresh.value = true
                    }

                }
                override fun onAnimationCancel(animation: Animator) {
                    // 如果动画被取消，也显示最终值
                    if (isResumed){
                        mViewBind.tvMoney.text = String.format(StringDecoder.decode("", ""), to)+""
                    }
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks this screen in the application-wide homePress field each time it resumes.
        YoYoApplication.getInstance().homePress = HomePress.wechat_gift_main_fragment
    }

    override fun onStop() {
        super.onStop()
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Listeners are removed before cancel and end, so stopping writes no text and does not set
        // homeRefresh.
        moneyAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
            end()
        }
    }

    /**
     * Finds the item in the group at selectedTaskIndex and returns early if data, group, item or a
     * positive total is missing. Total 5 with progress 3 gives needStep 2, and progress ≥ total
     * sets finish so confirm claims the reward.
     */
    private fun showTaskProgressDialog(itemId: Int) {
        var finish = false
        var needStep = 0
        val data = taskData ?: return
        val tasks = data.tasks ?: return
        if(tasks.isEmpty() || !tasks[selectedTaskIndex].open) return
        val task = tasks[selectedTaskIndex]//点击的任务
        if(task.items.isEmpty()) return
        val item = task.items.firstOrNull{it.id == itemId }
        if (item == null || item.totalTaskNum <=0) return
        val money = item.rewardMoney
        if (item.taskProgress >= item.totalTaskNum) {
            finish = true
            needStep = 0
        }else{
            needStep = item.totalTaskNum - item.taskProgress
        }
        pendingItemId = 0
        // Dismisses any previous dialog, so at most one stays on screen.
        progressDialog?.dismiss()
        progressDialog = WechatWithdrawTaskProgressDialog(
            requireContext(),
            finish,
            "$money",
            needStep,
            object : WechatWithdrawTaskProgressDialog.TaskProgressCallback {
                override fun confirm() {
                    if (finish) {
                        requestReward(itemId)
                    }
                }

                override fun close() {}
            })
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        progressDialog?.show()
    }

    /**
     * Same exit logic as the back icon, minus the throttle; the callback starts enabled and is
     * tied to the fragment's lifecycle, so it takes system back presses only while the fragment is
     * at least started.
     */
    fun addBackPressedListener() {
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)) {
                        taskData?.extractTipsTextImg?.let {
                            LeaveWalfareDialog(
                                requireContext(),
                                it
                            ) {
                                nav().navigateUp()
                                appViewModel.backEvent.value = true
                            }
                                .show()
                        }
                        KvCache.putBoolean(StringDecoder.decode("", ""),false)
                    } else {
                        nav().navigateUp()
                        appViewModel.backEvent.value = true
                    }
                }
            }

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
