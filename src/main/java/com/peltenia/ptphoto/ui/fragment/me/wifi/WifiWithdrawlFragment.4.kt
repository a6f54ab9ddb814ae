package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.BaseDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WifiWithdrawlFragment:
    BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var lowScore: Double = 0.0
    private var fee: Double = 0.0
    private var cashTaskCount: Int = 0
    private var bonusAmount2: Double = 0.0
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var randomWithdrawDialog: WifiRandomWithdrawlDialog? = null
    private var amount: Double = 0.0
    private var redPacketDialog: WifiRedPacktLotteryDialog? = null
    private var autoWithdraw: Boolean = false
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var cashAmount: Double = 0.0
    private val configKey = StringDecoder.decode("",
        ""
    )
    private var balance: Double = 0.0
    private var pendingCount: Int = 0
    private var adVideoFlag: Boolean = false
    private val wifiViewModel by viewModels<RequestWifiViewModel>()
    private var currentProgress: Int = 0
    private val mineViewModel by viewModels<RequestMineViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val paramMap: MutableMap<String, String> = mutableMapOf()
    private var actionType: Int = 0
    private var currentTurn: Int = 0
    private var pendingCount2: Int = 0
    private var pendingStatus: Int = 0
    private var adStep = 0
    private var adRewardResponse: AdRewardResponse? = null
    private var dialogShowing: Boolean = false

    private var lastCode: Int = 0
    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var videoReport: VideoReportResponse? = null
    private var lastUserId: String? = null
    private var emptyText: String? = null
    private var adCount: Int = 0
    private var conditionShown: Boolean = false
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var hasLoaded: Boolean = false
    private var withdrawAdapter: WifiWithdrawAdapter? =null
    private var hasReward: Boolean = false
    private var taskStatus: Int = 0
    private var currentAmountText: String? = null
    private var bonusAmount: Double = 0.0

    private var retryCount: Int = 0

    private fun getRequestMineViewModel(): RequestMineViewModel {
        return mineViewModel
    }

    private fun requestRtaStatus(id: String) {

    }


    private fun getUserInfoViewModel(): RequestUserInfoModel {
        return userInfoViewModel
    }

    private fun startCountdownTicker() {
    }

    private fun obtainWifiViewModel(): RequestWifiViewModel{
        return wifiViewModel
    }

    private fun requestWithdraw(toDouble: Double, pageCount: Int, withdrawResult:Int, value: Int) {
        var countdownType: Int = if (autoWithdraw && value == 1){
            1
        }else{
            0
        }
        val withdrawType = pageCount
        var withdrawType2 = withdrawType
        // Type 7 becomes type 8 when the low-gift activity is on or the cached flag is set
        if (withdrawType2 == 7) {
            val lowBean = lowGiftBean
            val activitySwitch =
                if (lowBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                    1
                } else {
                    0
                }
            if (activitySwitch == 1 || KvCache.instance.getBoolean(StringDecoder.decode("",
                    ""
                ))) {
                withdrawType2 = 8
            }
        }
        val task = Ref.BooleanRef().apply { element = true }
        RxTimer.timer(500).subscribe(
            { onLotteryTick(task, this@WifiWithdrawlFragment, it) },
            { onLotteryError(it) }
        )
        val props1 = JSONObject()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",
            ""
        ), props1)
        // One shared holder for the withdraw type, passed to every result the observer receives
        val withdrawTypeRef = Ref.IntRef().apply { element = withdrawType2 }
        getUserInfoViewModel().withdraw(toDouble, withdrawType2, value, countdownType,withdrawResult)
            .observe(this@WifiWithdrawlFragment) {
                onWithdrawResult(task, withdrawTypeRef, this@WifiWithdrawlFragment, toDouble, value, withdrawResult, it)
            }
    }

    private fun showRewardLoad() {

    }

    fun requestRewardPage(pageCount: Int, i: Int) {

    }

    private fun hideRewardImages() {
        u3bfOu3bfu39f0.ΟoΟΟo(configKey, StringDecoder.decode("",
            ""
        ))
        var binding: FragmentWifiWithdrawlBinding = getMViewBind()
        binding.ivRewardFirst.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(binding.ivRewardFirst)
        getMViewBind().ivRewardSecond.visibility = View.GONE
        ViewAnimations.instance.stopAnimation(getMViewBind().ivRewardSecond)
    }

    private fun onUserInfoLoaded(vo: UserInfoVo22) {
    }

    override fun onBack() {
        if (adVideoFlag){
            requestPercentageBonus(1, 2)
        }else{
            requestPercentageBonus(1, 1)
        }
    }
    companion object{
        private fun showRewardFailDialog(fragment: WifiWithdrawlFragment, it: Long) {
            if (!fragment.hasLoaded){
                var context: Context = fragment.requireContext()
                var adCount: Int = fragment.adCount
                var callback2: RewardVideoFailDialog.Callback2 =
                    object : RewardVideoFailDialog.Callback2 {
                        override fun onRestoreVideoClick() {
                            fragment.requestRewardPage(getPageCount(fragment), 0)
                        }

                        override fun onCloseClick() {
                        }
                    }
                RewardVideoFailDialog(context, adCount, false, callback2).show()
            }
        }

        private fun openAliSignPay(fragment: WifiWithdrawlFragment, aliSignBean: AliSignBean) {
            AlipayAuthHelper.authenticate(fragment.requireActivity(), aliSignBean.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        var dialog: BaseDialog? = getSelectTypeDialog(fragment)
                        dialog?.dismiss()
                        getLoginViewModel(fragment).requestAuth(result?.authCode.toString(), 2)
                    }

                    override fun onError(code: String, message: String) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("",
                            ""
                        ))
                    }
                })
        }

        private fun onUserLoginInfo(fragment: WifiWithdrawlFragment, data: UserLoginInfo) {
            var kvCache: KvCache = KvCache.instance
            var string: String = kvCache.getStringOrEmpty(StringDecoder.decode("",
                ""
            ))
            val formatted = StringDecoder.decode("",
                ""
            ) + string
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",
                ""
            ), formatted)
            if (fragment.adVideoFlag) {
                if (fragment.actionType == 1) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.lowScore.toString())
                        getWifiViewModel(fragment).requestRandomWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 2) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestOneWithdrawlReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.fee.toString())
                        getWifiViewModel(fragment).requestOneWithdrawlReward(1,2)
                    }
                } else if (fragment.actionType == 3) {
                    if (fragment.lastCode == 1) {
                        getWifiViewModel(fragment).requestPrizeReward(2,2)
                    } else {
                        fragment.showRedPacketLottery2(fragment.lastUserId)
                        getWifiViewModel(fragment).requestPrizeReward(1,2)
                    }
                } else {
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().refreshMine()
                        fragment.onUserInfoLoaded(
                            kvCache.getObject(
                                StringDecoder.decode("",
                                    ""
                                ), UserInfoVo22::class.java
                            )
                        )
                        var userInfoVo22: UserInfoVo22? = data.userInfoVo
                        setUserId(
                            fragment,
                            userInfoVo22?.id.toString()
                        )
                        fragment.currentTurn = data.userLevel
                        fragment.pendingStatus = data.userRightAnswerDay
                        fragment.currentProgress = data.userContinuationLoginDay
                        fragment.getUserInfoViewModel().refreshUserInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery2(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 2)
                    }
                }
            }  else {
                if (fragment.actionType == 1) {
                    fragment.showRedPacketLottery(fragment.lowScore.toString())
                    getWifiViewModel(fragment).requestRandomWithdrawlReward(1,1)
                } else if (fragment.actionType == 2) {
                    fragment.showRedPacketLottery(fragment.fee.toString())
                    getWifiViewModel(fragment).requestOneWithdrawlReward(1,1)
                } else if (fragment.actionType == 3) {
                    fragment.showRedPacketLottery(fragment.lastUserId)
                    getWifiViewModel(fragment).requestPrizeReward(1,1)
                } else {
                    if (fragment.actionType == 4) {
                        fragment.getRequestMineViewModel().refreshMine()
                        fragment.onUserInfoLoaded(
                            kvCache.getObject(
                                StringDecoder.decode("",
                                    ""
                                ), UserInfoVo22::class.java
                            )
                        )
                        val userInfoVo = data.userInfoVo
                        setUserId(
                            fragment,
                            userInfoVo?.id.toString()
                        )
                        fragment.currentTurn = data.userLevel
                        fragment.pendingStatus = data.userRightAnswerDay
                        fragment.currentProgress = data.userContinuationLoginDay
                        fragment.getUserInfoViewModel().refreshUserInfo()
                        getWifiViewModel(fragment).requestCommonWithdrawlUserData()
                    } else if (fragment.actionType == 5) {
                        fragment.showRedPacketLottery(fragment.cashAmount.toString())
                        getWifiViewModel(fragment).requestCommonWithdrawl(fragment.cashAmount, 1)
                    }
                }
            }
            fragment.getUserInfoViewModel().refreshUserInfo()
            getWifiViewModel(fragment).requestCommonWithdrawlUserData()
        }

        private fun onVideoReportLoaded(fragment: WifiWithdrawlFragment, data: VideoReportResponse) {
            fragment.videoReport = data
            fragment.bonusAmount2 = AppStateHelper.instance.getStoredAmount()
            if (!fragment.dialogShowing) {
                fragment.showCashRewardDialog(TextFormatter.instance.formatFloor(data.addScoreTwo), 2)
                fragment.getUserInfoViewModel().refreshUserInfo()
                return
            }
            val adData = fragment.adRewardResponse
            if (adData != null) {
                fragment.getUserInfoViewModel().refreshUserInfo()
                val videoData = fragment.videoReport
                requireNotNull(videoData)
                fragment.showCashRewardDialog(videoData.addScoreTwo.toString(), 1)
                fragment.dialogShowing = false
            }
        }

        private fun showPendingDialog(fragment: WifiWithdrawlFragment, it: Long) {
            var randomWithdrawDialog: WifiRandomWithdrawlDialog? =
                fragment.randomWithdrawDialog
            if (randomWithdrawDialog != null) {
                var isShowing: Boolean = randomWithdrawDialog.isShowing()
                if (!isShowing) {
                    var randomWithdrawDialog2: WifiRandomWithdrawlDialog? =
                        fragment.randomWithdrawDialog
                    randomWithdrawDialog2?.show()
                }
            }
        }

        private fun onLowGiftBeanLoaded(fragment: WifiWithdrawlFragment, it: LowGiftYuanBaoBean?) {
            if (it != null && fragment.lowGiftBean == null) {
                fragment.lowGiftBean = it
            }
        }

        private fun onRewardStateChanged(fragment: WifiWithdrawlFragment, it: Boolean?) {
            getWifiViewModel(fragment).requestCommonWithdrawlUserData()
        }

        fun setRewardPoints(fragment: WifiWithdrawlFragment,i: Double) {
            fragment.amount = i
        }

        fun getRewardPoints(fragment: WifiWithdrawlFragment): Double {
            return fragment.amount
        }

        fun getRewardScore(fragment: WifiWithdrawlFragment): Double {
            return fragment.fee
        }

        fun getVideoScore(fragment: WifiWithdrawlFragment): Double {
            return fragment.lowScore
        }

        fun getRewardRank(fragment: WifiWithdrawlFragment): Int {
            return fragment.cashTaskCount
        }

        fun getRedPacketDialog(fragment: WifiWithdrawlFragment): WifiRedPacktLotteryDialog? {
            return fragment.redPacketDialog
        }

        fun getWifiViewModel(fragment: WifiWithdrawlFragment): RequestWifiViewModel {
            return fragment.obtainWifiViewModel()
        }

        fun getWithdrawCount2(fragment: WifiWithdrawlFragment): Int {
            return fragment.pendingCount2
        }

        fun setShowRewardDialog(fragment: WifiWithdrawlFragment, status: Boolean){
            fragment.hasReward = status
        }

        fun setUserIdText(fragment: WifiWithdrawlFragment, s: String){
            fragment.requestRtaStatus(s)
        }

        fun reloadWithdrawState(fragment: WifiWithdrawlFragment){
            fragment.showRewardLoad()
        }

        fun reloadWithdrawStateAll(fragment: WifiWithdrawlFragment){
            fragment.startCountdownTicker()
        }

        fun setUserId(fragment: WifiWithdrawlFragment,id: String){
            fragment.currentAmountText = id
        }

    }
}
