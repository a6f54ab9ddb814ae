package com.peltenia.ptphoto.ui.fragment.home

import android.graphics.Color
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.widget.dialog.CheckInRedPacketResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.CoinRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiHomeCoinRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.u3bfoOu39fO
import org.json.JSONObject

class WifiWzHomeFragment :
    BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {
    private var coinReward = 0.0
    private var dragOffsetX = 0f
    private var isAdLoading = false
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var cashReward = 0.0
    private var mediaPlayer: MediaPlayer? = null
    private var isDoubleReward = false
    private var isCountingDown = false
    private var countDownSupport: u39fu39fou39f0? = null
    private var isFirstResume = false
    private var dragOffsetY = 0f
    private var job: u3bfoOu39fO? = null
    private var isWithdrawing = false
    private val pageTag = StringDecoder.decode("", "")
    private var pageName: String? = null

    private fun startChildRemovalTimer() {
        try {
            // 创建倒计时器实例
            val countDownTimer = object : CountDownTimer(2525L, 138L) {
                // 跟踪子元素的索引，从最后一个开始
                private var childIndex = (mViewBind as FragmentWifiWzHomeBinding).coinContainer.childCount - 1

                /**
                 * 每个周期处理一个子元素
                 */
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // 从最后一个子元素开始依次处理
                        if (childIndex >= 0) {  // 确保索引范围在有效子元素之间
                            // 获取当前索引位置的子元素
                            val childImage = (mViewBind as FragmentWifiWzHomeBinding).coinContainer?.getChildAt(childIndex) as ImageView

                            openRewardTips(this@WifiWzHomeFragment, (mViewBind as FragmentWifiWzHomeBinding).coinContainer, childImage, (mViewBind as FragmentWifiWzHomeBinding).rewardLayout, childIndex)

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
        val dialog = WifiRedPacketLotteryResultDialog(
            requireContext(),
            amount,
            StringDecoder.decode("", ""),
            object : WifiRedPacketLotteryResultDialog.ResultCallback {
                override fun onConfirm() {
                    openWithdrawPage(this@WifiWzHomeFragment, StringDecoder.decode("", ""), amount)
                }
            }
        )
        dialog.show()
    }

    /**
     * 支付宝授权结果处理
     */
    private fun onAliSignResult(fragment: WifiWzHomeFragment, bean: AliSignBean) {
        AlipayAuthHelper.startAuth(fragment.requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                fragment.getCurrentDialog()?.dismiss()
                getRequestViewModel(fragment).bindAlipay(result?.authCode.toString(), 2)
            }

            override fun onError(code: String, message: String) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        })
    }

    private fun showWxWithdrawLoading(amount: String) {
        val loadingDialog = Ref.ObjectRef<Any?>()
        loadingDialog.element = WifiRedPacketLotteryLoadWXWithdrawlDialog(
            requireContext(),
            amount
        )
        (loadingDialog.element as WifiRedPacketLotteryLoadWXWithdrawlDialog).show()
        RxTimer.timer(3000).subscribe({
            onLoadingTimeout(loadingDialog, this@WifiWzHomeFragment, amount, it)
        }, {
            ignoreException7(it)
        })
    }

    private fun updateTaskProgress(data: AddTaskProgressBean) {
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
        KvCache.instance.let {
            it.putInt(StringDecoder.decode("", ""), data.taskProgress)
            it.putInt(StringDecoder.decode("", ""), data.taskRequirement)
        }
    }

    /**
     * 延迟1秒后执行后续处理
     */
    private fun postRefreshWithDelay(isSuccess: Boolean = false) {
        RxTimer.timer(1000L).subscribe({
            showRewardVideoFail(this@WifiWzHomeFragment, isSuccess, it)
        }, {
            ignoreException4(it)
        })
    }

    /**
     * 拖拽；未拖拽时抬起视为点击
     */
    private fun handleTouch(
        isDragging: Ref.BooleanRef
    ): View.OnTouchListener {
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
                        ignoreException8(it)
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

        val dialog = WifiHomeCoinRewardDoubleDialog(
            requireContext(),
            rewardCount,
            amount,
            fromDoubleReward,
            object : WifiHomeCoinRewardDoubleDialog.RewardCallback {
                override fun onRewardResult(isSuccess: Boolean) {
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
                        addRewardCoins(this@WifiWzHomeFragment, 100)
                    }
                }

                override fun onCloseClicked() {
                    addRewardCoins(this@WifiWzHomeFragment, 100)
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
        addRewardCoins(fragment, 99)
    }

    private fun ignoreException31(throwable: Throwable) {}


    // 设置限时任务
    private fun setLimitedTimeTask(fragment: WifiWzHomeFragment, cacheData: LimitedTimeTaskBean?) {
        if (null != cacheData) {
            fragment.limitedTimeTask = cacheData
        }
    }

    private fun onWifiRefresh(
        fragment: WifiWzHomeFragment,
        ignored: Boolean?
    ) {
        fragment.getWifiViewModel().refreshData()
    }

    /**
     * 任务进度结果处理
     */
    private fun onTaskProgressResult(
        fragment: WifiWzHomeFragment,
        bean: AddTaskProgressBean?
    ) {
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
            if (response.rewardMoney > 0.0) {
                fragment.showCheckInConfirm(response.rewardMoney, fragment.pageName)
            } else {
                val dialog = Ref.ObjectRef<Any?>()
                dialog.element = CheckInRedPacketResultDialog(fragment.requireContext(),
                    response.rewardRedBag.toString())
                (dialog.element as CheckInRedPacketResultDialog).show()
                fragment.getHomeModel().refreshData()
                RxTimer.timer(1500).subscribe({
                    onCheckInRedPacketResult(dialog, fragment, response, it)
                }, {
                    ignoreException3(it)
                })
            }
        }
    }
}
