package com.peltenia.ptphoto.ui.fragment.me.wifi

import androidx.fragment.app.viewModels
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlResultBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var pendingCount = 0
    private var taskProgress: AddTaskProgressBean? = null
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    private var hasLoaded = false
    private var withdrawAdapter: WifiWithdrawAdapter? = null
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var bonusAmount: Double = 0.0
    private var balance: Double = 0.0
    private var cashTaskCount: Int = 0
    private var withdrawCount: Int = 0
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var payType: Int = 0
    private var currentAmountText: String? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var currentProgress: Int = 0
    private var cashAmount: Double = 0.0
    private var taskStatus: Int = 0
    private var goldAmount: Double = 0.0
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var currentLevel: Int = 0
    private var conditionShown = false
    private var fee: Double = 0.0
    private var firstLoad = false
    private var cardType: Int = 0
    private var requestDisposable: Disposable? = null
    private var actionType: Int = 0
    private var selectedMoney: Double = 0.0
    private var videoReport: VideoReportResponse? = null
    private var redPacketDialog: WifiRedPacktLotteryDialog? = null
    private var dialogShowing: Boolean = false
    private var adCount: Int = 0
    private var hasReward = false
    private var lowScore: Double = 0.0
    private var isLoadingReward = false
    private var withdrawEnabled = false
    private var isAnimating: Boolean = false
    private var withdrawAmount: Double = 0.0
    private var coinCount: Int = 0
    private var rewardLevel: Int = 0
    private var autoWithdraw = false
    private var adStep: Int = 0
    private var rewardAmount: Double = 0.0
    private var currentTurn: Int = 0
    private var retryCount: Int = 0
    private var videoCount: Int = 0
    private var lotteryShown = false
    private val configKey = StringDecoder.decode("", "")

    private val requestMineViewModel by viewModels<RequestMineViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()
    private val wifiViewModel by viewModels<RequestWifiViewModel>()
    private val paramMap: MutableMap<String, String> = HashMap()
    private val homeViewModel by viewModels<RequestHomeViewModel>()

    init {
        // The decoded value is not kept
        StringDecoder.decode("", "")
    }

    private val loginViewModel by viewModels<RequestLoginViewModel>()

    private var isFirstLoad = true
    private var autoLoginPending = true
    private var prizeAmountText: String = StringDecoder.decode("", "")
    private var lastMessage: String = ""
    private var lastCode: Int = 1
    private var adVideoFlag: Boolean = true

    companion object {

        private fun onWithdrawResult(owner: WifiWithdrawlFragment, data: OneWithdrawlResultBean?) {
            owner.selectTypeDialog?.dismiss()
            owner.userInfoViewModel.getUserAccountInfo()
            owner.requestMineViewModel.requestMineWithdrawTwoConfig()
            owner.wifiViewModel.requestCommonWithdrawlUserData()
        }

        // Closes the loading dialog once the timer fires and goes on with the lottery result
        private fun dismissLotteryDialog(
            dialog: Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>,
            owner: WifiWithdrawlFragment,
            scene: String,
            dialogLoadTime: Long
        ) {
            dialog.element.dismiss()
            owner.reportWithdrawResult(scene)
        }

        private fun onLotteryResult(owner: WifiWithdrawlFragment, data: WifiLotteResultBean?) {
            if (data != null) {
                owner.prizeAmountText = data.prizeDrawAmount.toString()
            }
            owner.wifiViewModel.requestCommonWithdrawlUserData()
        }

        private fun onWithdrawStatus(owner: WifiWithdrawlFragment, data: OneWithdrawlStatusBean?) {
            if (data != null) {
                owner.taskStatus = data.taskStatus
                KvCache.instance.putInt(StringDecoder.decode("", ""), owner.taskStatus)
            }
            owner.requestMineViewModel.requestMineWithdrawTwoConfig()
        }

        private fun onDialogFlagChanged(owner: WifiWithdrawlFragment, enabled: Boolean) {
            if (enabled && owner.currentLevel == 0) {
                RxTimer.timer(500L).subscribe(
                    { showPendingDialog(owner, it) },
                    { handleTimerError(it) }
                )
            }
        }
    }

    private fun showRedPacketLottery(scene: String) {
        val dialog = Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>()

        dialog.element = WifiRedPacketLotteryLoadWithdrawlDialog(requireContext(), scene).also {
            it.show()
        }
        RxTimer.timer(3000L).subscribe(
            { dialogLoadTime -> dismissLotteryDialog(dialog, this, scene, dialogLoadTime) },
            { handleLotteryError(it) }
        )
    }

    private fun showCashRewardDouble(scene: String) {
        val dialog = WifiCashRewardDoubleDialog(
            requireContext(),
            scene,
            object : WifiCashRewardDoubleDialog.DoubleRewardCallback {
                override fun onOpenDoubleReward() {
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.timer(1000L).subscribe({
                        showRewardAction(104, 0)
                    }, {

                    })
                }

                override fun onCloseClick() {
                    if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                        handleLowGiftYuanBao(lowGiftBean!!)
                    } else {
                        showRewardAction(105, 0)
                    }
                }
            })
        dialog.show()
        wifiViewModel.requestAddTaskProgress()
    }

    private fun showWifiCashRewardDialog() {
        val dialog = WifiCashRewardDialog(
            requireContext(),
            object : WifiCashRewardDialog.RewardDialogCallback {
                override fun onOpenClick() {
                    rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                    rewardLoadDialog?.show()
                    RxTimer.timer(1000L).subscribe( { showRewardAction(103, 0) }, { })
                }

                override fun onCloseClick() {
                    showRewardAction(105, 0)
                }
            })
        dialog.show()
    }

    private fun onUserInfoLoaded(data: UserInfoVo22) {
        userInfoViewModel.getUserAccountInfo()
        wifiViewModel.requestCommonWithdrawlUserData()
    }
}
