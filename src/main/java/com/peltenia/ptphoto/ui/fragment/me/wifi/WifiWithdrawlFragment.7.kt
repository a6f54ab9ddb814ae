package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiOneWithdrawlRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWXWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWXWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var actionType = 0
    private var cashAmount = 0.0
    private var currentAmountText: String? = null
    private var amount = 0.0
    private var coinCount = 0
    private var cashTaskCount = 0
    private var selectedGiftId = 0
    private var selectedSubmissionId = 0

    private var isLoadingReward = false
    private var adStep = 0
    private var coinReservedAmount = 0.0
    private var canAdvance = false
    private var requestDisposable: Disposable? = null
    private var dialogShowing = false
    private var dialogLevel = 0
    private var firstLoad = false
    private var currentRewardLevel = 0

    // ==== Dialogs ====
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null

    private var goldAmount = 0.0
    private var currentProgress = 0
    private var hasReward = false
    private var canAutoWithdraw = false

    private var selectedItemLabel: String? = null
    private var withdrawLabel: String? = null
    private var refreshAllowed = false

    private var videoReport: VideoReportResponse? = null

    private var redPacketDialog: WifiRedPacktLotteryDialog? = null
    private var taskProgress: AddTaskProgressBean? = null
    private var withdrawAdapter: WifiWithdrawAdapter? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var isLoadingConfig = false
    private var autoWithdraw = false

    private var lowScore = 0.0

    // ---------------- 懒加载 ViewModel -----------------
    private lateinit var configViewModel: Lazy<RequestMineViewModel>
    private lateinit var userInfoViewModel: Lazy<MineViewModel>
    private lateinit var userInfoModelLazy: Lazy<RequestUserInfoModel>
    private lateinit var wifiViewModel: Lazy<RequestWifiViewModel>

    /**
     * 展示红包抽奖结果弹窗。
     */
    private fun showLotteryResult(amount: String, title: String, level: Int) {
        WifiRedPacketLotteryResultDialog(requireContext(), title, amount,
            object : WifiRedPacketLotteryResultDialog.Callback {
                override fun onClose() {
                    actionType = level
                    showWithdrawTypeDialog(amount, title)
                }
            }
        ).show()
    }

    private fun showWxWithdrawResult(prizeName: String) {
        var typeLabel = ""
        when (actionType) {
            1 -> {
                typeLabel = StringDecoder.decode("", "")
            }
            2 -> {
                typeLabel = StringDecoder.decode("", "")
            }
            3 -> {
                typeLabel = StringDecoder.decode("", "")
            }
        }

        WifiRedPacketLotteryWXWithdrawlResultDialog(
            requireContext(),
            prizeName,
            typeLabel,
            object : WifiRedPacketLotteryWXWithdrawlResultDialog.Callback {
                override fun onClose() {
                }
            }
        ).show()

        // 上报提现结果埋点
        val record = JSONObject()
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        record.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        when (actionType) {
            0 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            1 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            2 -> record.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        record.put(StringDecoder.decode("", ""), prizeName)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), record)
    }

    private fun showWithdrawConditionDialog(progress: Int, target: Int, conditionType: Int) {
        WithdrawlConditionDialog(requireContext(), progress, target, conditionType,
            object : WithdrawlConditionDialog.Callback {
                override fun onConfirm() {
                }
            }
        ).show()
    }

    /**
     * 按广告位配置加载激励视频；没有配置时关闭加载弹窗。
     */
    private fun loadRewardAd(adServiceId: Int, rewardLevel: Int, rewardType: Int, isExtra: Boolean, source: Int) {
        val bean: AdConfigBean? = AdConfigManager.getInstance().getAdConfig(adServiceId)
        if (bean == null) {
            rewardLoadDialog?.dismiss()
        }
        if (bean != null && bean.adId > 0) {
            AdHelper.showRewardVideo(activity, bean.adPlace, object : AdHelper.RewardVideoCallback {
                override fun onReward() {
                }
            })
        }
    }

    /**
     * 播放数字上涨动画，动画结束显示真正 amount 余额并触发钱包余额刷新事件。
     *
     * @param lastAmount 上次金额（起点）
     * @param amount 当前金额（终点）
     * @param view 展示金额的控件
     */
    private fun animateAmount(lastAmount: Float, amount: Float, view: TextView) {
        view.clearAnimation()
        val valueAnimator = ValueAnimator.ofFloat(lastAmount, amount)
        valueAnimator.duration = 1000L
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation: ValueAnimator -> applyAnimatedValue(view, animation) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(the: Animator) {}
            override fun onAnimationEnd(the: Animator) {
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyView.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyBg.visibility = View.GONE
                (mViewBind as FragmentWifiWithdrawlBinding).cashFlyText.visibility = View.GONE
                val kept = TextFormatter.formatFloor(amount)
                val retainedAmount = kept.toDouble()
                yoYoApplication().currentCashData().setValue(CurrentCashBean(retainedAmount, true))
                view.text = kept
            }

            override fun onAnimationCancel(the: Animator) {}
            override fun onAnimationRepeat(the: Animator) {}
        })
        valueAnimator.start()
    }

    private fun getRequestMineViewModel(): RequestMineViewModel = configViewModel.value

    private fun onWxWithdrawLoadFinished(loadDialog: WifiRedPacketLotteryLoadWXWithdrawlDialog, prizeName: String) {
        loadDialog.dismiss()
        showWxWithdrawResult(prizeName)
    }

    private fun showRedPacketLottery(activityReward: LowGiftYuanBaoBean?) {
        if (activityReward == null) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        if (redPacketDialog != null) {
            redPacketDialog!!.dismiss()
        }
        redPacketDialog = WifiRedPacktLotteryDialog(requireContext(), activityReward,
            object : WifiRedPacktLotteryDialog.LotteryCallback {
                override fun onResult(amount: Int) {
                    setSelectedIndex(2)
                    showMessage(getPendingMessage())
                }

                override fun onClose() {
                    openLotteryQuitDialog()
                }
            })
        redPacketDialog?.show()
        obtainWifiViewModel().requestLotteryStatus()
    }

    private fun showRewardLoad() {
        WifiOneWithdrawlRewardLoadDialog(requireContext(), object : WifiOneWithdrawlRewardLoadDialog.Callback {
            override fun onComplete() {
                advanceStep(94, 0)
            }
        }).show()
        obtainWifiViewModel().requestRewardLoadStatus()
    }

    private fun applyPrizeResult(result: WithdrawlRandowResultBean?) {
        if (result != null) {
            lowScore = result.getPrizeDrawAmount()
        }
    }

    companion object {

        /**
         * 将提现条件配置中的各项数值写入 KV。
         */
        private fun reportConditionStats(response: WithdrawlConditionBean?) {
            if (response == null) return
            val cache = KvCache
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.videoNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.correctAnswerNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.onlineTime)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractOnlineTime)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractCorrectAnswerNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.dramaUnlockNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.afterExtractDramaUnlockNum)
            cache.putInt(StringDecoder.decode("", ""), response.extractCheckConfigVO.autoAnswersNum)
        }
    }
}
